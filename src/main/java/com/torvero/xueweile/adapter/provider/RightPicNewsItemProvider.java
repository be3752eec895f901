/*
 * Fills the right-image row: it always loads the middle image and shows the duration box only for
 * video items.
 */
package com.torvero.xueweile.adapter.provider;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.torvero.xueweile.R;
import com.torvero.xueweile.bean.News;
import com.torvero.xueweile.utils.GlideUtil;
import com.torvero.xueweile.utils.TimeUtils;

public class RightPicNewsItemProvider extends BaseNewsItemProvider {

    public RightPicNewsItemProvider(String mChannelCode) {
        super(mChannelCode);
    }

    @Override
    protected void setData(BaseViewHolder helper, News data) {
        if (data.has_video) {
            helper.setVisible(R.id.ll_duration, true);
            helper.setText(R.id.tv_duration, TimeUtils.secToTime(data.video_duration));
        } else {
            helper.setVisible(R.id.ll_duration, false);
        }
        // This image loads for every item, video or not, so middle_image must be present.
        GlideUtil.loadNormalImage(data.middle_image.url, (ImageView) helper.getView(R.id.iv_img));
    }

    @Override
    public int viewType() {
        return 300;
    }

    @Override
    public int layout() {
        return R.layout.item_pic_video_news;
    }
}
