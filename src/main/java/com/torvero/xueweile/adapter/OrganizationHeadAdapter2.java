/*
 * Binds organization types to header cells that show an uncropped icon and the type name. Tapping
 * a cell opens ClassifyMidActivity for that type.
 */
package com.torvero.xueweile.adapter;

import android.support.v7.widget.AppCompatTextView;
import android.widget.ImageView;

import com.torvero.xueweile.R;
import com.torvero.xueweile.bean.OrganizationTypeBean;
import com.torvero.xueweile.common.ListBaseAdapter;
import com.torvero.xueweile.common.SuperViewHolder;
import com.torvero.xueweile.ui.organization.ClassifyMidActivity;
import com.torvero.xueweile.utils.GlideUtil;

public class OrganizationHeadAdapter2 extends ListBaseAdapter<OrganizationTypeBean> {



    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {


        OrganizationTypeBean item = getDataList().get(position);

        GlideUtil.loadNormalImage(item.getIcon(),(ImageView) holder.getView(R.id.iv_icon));
        ((AppCompatTextView) holder.getView(R.id.tv_title)).setText(item.getType_name());


        // The screen receives the id as text, then the name, then the type's child list.
        holder.itemView.setOnClickListener(v -> ClassifyMidActivity.start(mContext,""+item.getId(),item.getType_name(),item.get_child()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_organizationhead2;
    }
}
