/*
 * Binds shopping-cart lines: image, name, the two spec names joined by two spaces, quantity,
 * price, and a check icon that follows the item's isCheck flag.
 */
package com.torvero.xueweile.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvero.xueweile.R;
import com.torvero.xueweile.bean.GoodsOrderBean;
import com.torvero.xueweile.utils.GlideUtil;

public class ShoppingCarAdapter extends BaseQuickAdapter<GoodsOrderBean, BaseViewHolder> {

    public ShoppingCarAdapter() {
        super(R.layout.adapter_shoppingcart);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsOrderBean item) {
        GlideUtil.loadNormalImage(item.cover_img, (ImageView) helper.getView(R.id.iv_icon));
        helper.setText(R.id.tv_name, "" + item.name)
                .setText(R.id.tv_spec, item.spec_name_one + "  " + item.spec_name)
                .setText(R.id.tv_spec2, "数量：" + item.num)
                .setText(R.id.tv_price, "￥" + item.price);
        // Registers iv_check as a child click, so taps reach the host's item-child click listener;
        // this adapter never changes isCheck itself.
        helper.addOnClickListener(R.id.iv_check);
        // The icon is chosen from isCheck on every bind, so changing the flag and refreshing the
        // row updates it.
        if(item.isCheck)helper.setImageResource(R.id.iv_check,R.mipmap.f_ic_9);
        else helper.setImageResource(R.id.iv_check,R.mipmap.f_ic_10);
    }
}
