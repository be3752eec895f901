/*
 * Binds organization types to header cells that show a circular icon and the type name. Tapping a
 * cell opens ClassifyTopActivity for that type.
 */
package com.torvero.xueweile.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.torvero.xueweile.R;
import com.torvero.xueweile.bean.OrganizationTypeBean;
import com.torvero.xueweile.common.ListBaseAdapter;
import com.torvero.xueweile.common.SuperViewHolder;
import com.torvero.xueweile.ui.organization.ClassifyTopActivity;
import com.torvero.xueweile.utils.GlideUtil;

public class OrganizationHeadAdapter1 extends ListBaseAdapter<OrganizationTypeBean> {


    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        OrganizationTypeBean item = getDataList().get(position);

        GlideUtil.loadCircleImage(item.getIcon(), (ImageView) holder.getView(R.id.iv_icon));
        ((TextView) holder.getView(R.id.tv_name)).setText("" + item.getType_name());

        // The arguments go name first, then id as text, which is the reverse of the order
        // OrganizationHeadAdapter2 uses for its screen.
        holder.itemView.setOnClickListener(v -> ClassifyTopActivity.start(mContext, item.getType_name(), "" + item.getId()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_studyhead1;
    }
}
