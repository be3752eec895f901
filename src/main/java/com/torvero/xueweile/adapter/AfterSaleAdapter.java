/*
 * Fills each adapter_aftersale row from a SalesBean with a status label, spec text, cover image,
 * quantity, price and order number, and routes detail taps to the screen's child-click listener.
 */
package com.torvero.xueweile.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvero.xueweile.R;
import com.torvero.xueweile.bean.SalesBean;
import com.torvero.xueweile.utils.AppUtil;
import com.torvero.xueweile.utils.GlideUtil;

public class AfterSaleAdapter extends BaseQuickAdapter<SalesBean, BaseViewHolder> {

    public AfterSaleAdapter() {
        super(R.layout.adapter_aftersale);
    }

    @Override
    protected void convert(BaseViewHolder helper, SalesBean item) {
        String state;
        int textColor = Color.parseColor("#333333");
        // Only is_back 2 counts as finished: type 1 shows refund success, type 2 shows return
        // success. Any other pair, for example type 1 with is_back 1, shows the orange in-progress
        // label.
        if (item.getType() == 1 && item.getIs_back() == 2) {
            state = "退款成功";
        } else if (item.getType() == 2 && item.getIs_back() == 2) {
            state = "退货成功";
        } else {
            state = "处理中";
            textColor = Color.parseColor("#FF9B34");
        }
        String spec = "";
        // When AppUtil.isNoEmpty accepts spec_name, both spec names are shown two spaces apart.
        // Otherwise spec_name is shown alone, followed by two spaces.
        if (AppUtil.isNoEmpty(item.getSpec_name())) {
            spec = item.getSpec_name_one() + "  " + item.getSpec_name();
        } else {
            spec = item.getSpec_name() + "  ";
        }
        GlideUtil.loadNormalImage(item.getCover_img(), (ImageView) helper.getView(R.id.iv_icon));
        helper.setText(R.id.tv_name, item.getGoods_name())
                .setText(R.id.tv_spec, spec)
                .setText(R.id.tv_spec2, "数量：" + item.getNum())
                .setText(R.id.tv_price, "¥" + item.getMoney())
                .setText(R.id.tv_orderNum, "订单编号：" + item.getOrder_num())
                .setText(R.id.tv_state, state)
                .setTextColor(R.id.tv_state, textColor);
        helper.addOnClickListener(R.id.tv_details);
    }

}
