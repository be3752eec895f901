/*
 * Binds each order line: cover, name, both spec names, quantity, price in points or yuan, and a
 * points-deduction row. The on/off icon reflects item.flag, and taps on it go to the adapter's
 * child-click listener, so the caller toggles the flag and refreshes. The isIntegral flag switches
 * both the price format and whether the deduction row can appear.
 */
package com.torvero.xueweile.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvero.xueweile.R;
import com.torvero.xueweile.bean.GoodsOrderBean;
import com.torvero.xueweile.utils.GlideUtil;

/**
 * GoodsOrderAdapter
 */

public class GoodsOrderAdapter extends BaseQuickAdapter<GoodsOrderBean, BaseViewHolder> {

    boolean isIntegral = false;
    public GoodsOrderAdapter() {
        super(R.layout.adapter_goodsorder);
    }


    public void setIntegral(boolean integral) {
        isIntegral = integral;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsOrderBean item) {
        GlideUtil.loadNormalImage(item.cover_img, (ImageView) helper.getView(R.id.iv_icon));
        helper.setText(R.id.tv_name, "" + item.name)
                .setText(R.id.tv_spec, item.spec_name_one+"  "+item.spec_name )
                .setText(R.id.tv_num, "数量：" + item.num)
                .setText(R.id.tv_price, isIntegral ? item.price + "积分" : "￥" + item.price)
                .setText(R.id.tv_orderNum, "订单编号：2512558840")
                .setText(R.id.tv_integral1, item.integral+"积分抵扣")
                .setText(R.id.tv_integral2, "￥"+item.integral_money);

        // In points mode the deduction row is always hidden. Otherwise it is shown only when
        // is_integral equals 1, because setGone(id, true) makes the view visible and false hides
        // it.
        if (isIntegral){
            helper.setGone(R.id.ll_integral, false);
        }else{
            helper.setGone(R.id.ll_integral, item.is_integral==1);
        }
        helper.setImageResource(R.id.iv_off, item.flag ? R.mipmap.e_ic_on : R.mipmap.e_ic_off );

        helper.addOnClickListener( R.id.iv_off );
    }

}
