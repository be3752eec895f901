/*
 * Binds expert rows showing a photo, the name followed by a slash, the sign and the description.
 * Concatenating "" turns each value into a String before setText.
 */
package com.torvero.xueweile.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvero.xueweile.R;
import com.torvero.xueweile.bean.FamousBean;
import com.torvero.xueweile.utils.GlideUtil;

@SuppressWarnings({"ALL", "UnnecessaryLocalVariable"})
public class ExpertAdapter extends BaseQuickAdapter<FamousBean, BaseViewHolder> {

    public ExpertAdapter() {
        super(R.layout.adapter_expert);
    }

    @Override
    protected void convert(BaseViewHolder helper, FamousBean item) {
        GlideUtil.loadNormalImage(item.getFace(), (ImageView) helper.getView(R.id.iv_head));
        helper.setText(R.id.tv_name, item.getName() + "" + "/")
                .setText(R.id.tv_job, item.getSign() + "")
                .setText(R.id.tv_intro, item.getDescription() + "");
    }
}
