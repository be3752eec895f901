/*
 * Shows project cards with a thumbnail, title, intro and yuan price, and opens the project's
 * detail screen by id when a card is tapped.
 */
package com.torvero.xueweile.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvero.xueweile.R;
import com.torvero.xueweile.bean.ProjectBean;
import com.torvero.xueweile.ui.organization.ProjectDetailsActivity;
import com.torvero.xueweile.utils.AppUtil;
import com.torvero.xueweile.utils.GlideUtil;

public class ProjectAdapter extends BaseQuickAdapter<ProjectBean, BaseViewHolder> {

    public ProjectAdapter() {
        super(R.layout.adapter_project);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProjectBean item) {
        // thumb may hold several comma-separated URLs; only the first is shown, and nothing is
        // loaded when it is empty.
        if (AppUtil.isNoEmpty(item.getThumb())) {
            GlideUtil.loadNormalImage(item.getThumb().split(",")[0], (ImageView) helper.getView(R.id.iv_icon));
        }
        helper.setText(R.id.tv_title, "" + item.getTitle())
                .setText(R.id.tv_intro, "" + item.getIntro())
                .setText(R.id.tv_num, "¥" + item.getPrice());
        helper.itemView.setOnClickListener(v->{
            ProjectDetailsActivity.start(mContext,item.getId());
        });
    }
}
