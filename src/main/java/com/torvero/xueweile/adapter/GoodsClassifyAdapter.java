/*
 * Binds each category into a cell with a circular icon and a name, and opens the category screen
 * with that category's name and id as a string when tapped.
 */
package com.torvero.xueweile.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.torvero.xueweile.R;
import com.torvero.xueweile.bean.GoodsHomeBean;
import com.torvero.xueweile.common.ListBaseAdapter;
import com.torvero.xueweile.common.SuperViewHolder;
import com.torvero.xueweile.ui.goods.GoodsClassifyActivity;
import com.torvero.xueweile.utils.GlideUtil;

public class GoodsClassifyAdapter extends ListBaseAdapter<GoodsHomeBean.CategoriesBean> {

    @Override
    public int getLayoutId() {
        return R.layout.adapter_goodsclassify;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        // The cast is needed because getDataList is read here through the base adapter.
        GoodsHomeBean.CategoriesBean item = (GoodsHomeBean.CategoriesBean) getDataList().get(position);

        GlideUtil.loadCircleImage(item.getIcon(),(ImageView) holder.getView( R.id.iv_icon ) );
        ((TextView) holder.getView( R.id.tv_name )).setText(item.getName()+"");

        holder.itemView.setOnClickListener( v -> GoodsClassifyActivity.start(mContext, item.getName(), item.getId()+""));
    }
}
