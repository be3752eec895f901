/*
 * Shows each cancel reason with a check image taken from the bean's flag: the pressed image when
 * true, the normal one otherwise. Selection lives in the beans, so after changing flag the list
 * must be refreshed.
 */
package com.torvero.xueweile.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvero.xueweile.R;
import com.torvero.xueweile.bean.CancelOrderBean;

public class CancelOrderAdapter extends BaseQuickAdapter<CancelOrderBean,BaseViewHolder> {

    public CancelOrderAdapter() {
        super(R.layout.adapter_cancelorder);
    }

    @Override
    protected void convert(BaseViewHolder helper, CancelOrderBean item) {
        helper.setText(R.id.tv_hint,item.getReason());
        if (item.flag){
            helper.setImageResource(R.id.iv_check,R.mipmap.e_ic_choose_pressed);
        }else {
            helper.setImageResource(R.id.iv_check,R.mipmap.e_ic_choose_normal);
        }
    }
}
