/*
 * Binds organization beans to rows showing a thumbnail, title, intro and a service-item count.
 * Tapping a row opens the organization detail screen with the bean's id as text and its title.
 */
package com.torvero.xueweile.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvero.xueweile.R;
import com.torvero.xueweile.bean.OrganizationListBean;
import com.torvero.xueweile.ui.organization.OrganizationDetailsActivity;
import com.torvero.xueweile.utils.GlideUtil;

public class OrganizationAdapter extends BaseQuickAdapter<OrganizationListBean, BaseViewHolder> {


    public OrganizationAdapter() {
        super(R.layout.adapter_organization);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrganizationListBean item) {


        GlideUtil.loadNormalImage(item.getThumb(),(ImageView) helper.getView(R.id.iv_icon));

        // Concatenating with an empty string turns a null field into the text "null" instead of
        // throwing.
        helper.setText(R.id.tv_title,""+item.getTitle())//标题
                .setText(R.id.tv_intro,""+item.getIntro())//简介
                .setText(R.id.tv_num,""+item.getItem_count()+"个服务项目");//数量

        helper.itemView.setOnClickListener(v -> OrganizationDetailsActivity.start(mContext,""+item.getId(),item.getTitle()));
    }
}
