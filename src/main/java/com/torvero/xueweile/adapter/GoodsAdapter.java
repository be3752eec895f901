/*
 * Binds each GoodsBean into a list cell: it sets the cell's side margins by position, loads the
 * cover image, shows the name and a price, and opens the goods details screen on tap. The
 * isIntegral flag, set through setIntegral, switches the price between a points suffix and a yuan
 * prefix, and the same flag is passed on to the details screen.
 */
package com.torvero.xueweile.adapter;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvero.xueweile.R;
import com.torvero.xueweile.bean.GoodsBean;
import com.torvero.xueweile.ui.goods.GoodsDetailsActivity;
import com.torvero.xueweile.utils.AppUtil;
import com.torvero.xueweile.utils.GlideUtil;

public class GoodsAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {

    boolean isIntegral = false;

    public GoodsAdapter() {
        super(R.layout.adapter_goods);
    }

    public void setIntegral(boolean integral) {
        isIntegral = integral;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsBean item) {
        ConstraintLayout cl_main = helper.getView( R.id.cl_main );
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) cl_main.getLayoutParams();
        // Margins change only when exactly one header is present. Rows up to position 4 put the
        // 12dp outer margin on odd positions, and later rows put it on even positions. For
        // example, position 3 gets left 12dp and right 5.5dp, and position 6 also gets left 12dp
        // and right 5.5dp. With any other header count, the existing params are written back
        // unchanged.
        if (getHeaderLayoutCount() == 1) {
            if (helper.getLayoutPosition() > 4) {
                if (helper.getLayoutPosition() % 2 == 0) {
                    layoutParams.setMargins( AppUtil.dip2px(mContext, 12), AppUtil.dip2px(mContext, 10), AppUtil.dip2px(mContext, 5.5f), 0);
                } else {
                    layoutParams.setMargins( AppUtil.dip2px(mContext, 5.5f), AppUtil.dip2px(mContext, 10), AppUtil.dip2px(mContext, 12), 0);
                }
            } else {
                if (helper.getLayoutPosition() % 2 == 1) {
                    layoutParams.setMargins(AppUtil.dip2px(mContext, 12), AppUtil.dip2px(mContext, 10), AppUtil.dip2px(mContext, 5.5f), 0);
                } else {
                    layoutParams.setMargins(AppUtil.dip2px(mContext, 5.5f), AppUtil.dip2px(mContext, 10), AppUtil.dip2px(mContext, 12), 0);
                }
            }
        }
        cl_main.setLayoutParams(layoutParams);

        GlideUtil.loadNormalImage(item.getCover_img(), (ImageView) helper.getView( R.id.iv_icon ) );

        helper.setText(R.id.tv_name, item.getName() + "")
                .setText( R.id.tv_price, isIntegral ? item.getPrice()+"积分" : "¥" + item.getPrice());

        // The lambda reads isIntegral when the tap happens, not when the row is bound, so a later
        // setIntegral call affects rows that are already shown.
        helper.itemView.setOnClickListener( v -> GoodsDetailsActivity.start(mContext, isIntegral, item.getId()+""));
    }
}
