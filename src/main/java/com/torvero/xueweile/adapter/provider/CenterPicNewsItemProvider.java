/*
 * Fills the large-image row. A video item shows a play icon, its duration and the video's large
 * cover. Any other item shows its first image and, unless it has exactly one image, a
 * picture-group icon with the image count.
 */
package com.torvero.xueweile.adapter.provider;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.torvero.xueweile.R;
import com.torvero.xueweile.bean.News;
import com.torvero.xueweile.utils.GlideUtil;
import com.torvero.xueweile.utils.TimeUtils;
import com.torvero.xueweile.utils.UIUtils;

public class CenterPicNewsItemProvider extends BaseNewsItemProvider {

    public CenterPicNewsItemProvider(String mChannelCode) {
        super(mChannelCode);
    }

    @Override
    protected void setData(BaseViewHolder helper, News data) {
        TextView rightBottom = helper.getView(R.id.tv_bottom_right);
        if (data.has_video) {
            helper.setVisible(R.id.iv_play, true);
            rightBottom.setCompoundDrawables(null, null, null, null);
            helper.setText(R.id.tv_bottom_right, TimeUtils.secToTime(data.video_duration));
            GlideUtil.loadNormalImage(data.video_detail_info.detail_video_large_image.url, (ImageView) helper.getView(R.id.iv_img));
        } else {
            helper.setVisible(R.id.iv_play, false);
            // Only a count of exactly 1 clears the icon and the text. Any other count, including
            // 0, takes the else branch and shows the icon with that number.
            if (data.gallary_image_count == 1) {
                rightBottom.setCompoundDrawables(null, null, null, null);
                helper.setText(R.id.tv_bottom_right, "");
            } else {
                rightBottom.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.icon_picture_group), null, null, null);
                helper.setText(R.id.tv_bottom_right, data.gallary_image_count + UIUtils.getString(R.string.img_unit));
            }
            // Swaps the list-size path segment for the large one; a URL without list/300x196 loads
            // unchanged. image_list must have at least one entry.
            GlideUtil.loadNormalImage(data.image_list.get(0).url.replace("list/300x196", "large"), (ImageView) helper.getView(R.id.iv_img));
        }
    }

    @Override
    public int viewType() {
        // Must differ from the other providers' types, 100 and 300.
        return 200;
    }

    @Override
    public int layout() {
        return R.layout.item_center_pic_news;
    }
}
