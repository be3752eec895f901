/*
 * Binds order beans to cards with one goods line, spec, quantity, price and order number. Each
 * bind hides every action button first, then shows only those the type allows, so recycled cards
 * never keep another order's buttons. Taps on the goods area, cancel and pay go to the adapter's
 * child-click listener.
 */
package com.torvero.xueweile.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvero.xueweile.R;
import com.torvero.xueweile.bean.OrderBean;
import com.torvero.xueweile.utils.AppUtil;
import com.torvero.xueweile.utils.GlideUtil;

public class OrderAdapter extends BaseQuickAdapter<OrderBean, BaseViewHolder> {


    public OrderAdapter() {
        super(R.layout.adapter_order);
    }

    /**
     * This field is read only at bind time, so a change affects rows bound afterwards. The default
     * 0 leaves every action hidden.
     */
    int type;

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderBean item) {


        helper.setGone(R.id.cl_goods, true);
        helper.setGone(R.id.rv_list, false);


        //规格
        String spec = "";
        // With a second spec name, the text is spec_name_one and spec_name joined by two spaces.
        // Without one, it is spec_name followed by two spaces.
        if (AppUtil.isNoEmpty(item.spec_name)) {
            spec = item.spec_name_one + "  " + item.spec_name;
        } else {
            spec = item.spec_name + "  ";
        }


        GlideUtil.loadNormalImage(item.cover_img,(ImageView) helper.getView(R.id.iv_icon));

        helper.setText(R.id.tv_name, "" + item.goods_name)//标题
                .setText(R.id.tv_spec, spec)
                .setText(R.id.tv_spec2, "数量：" + item.num)
                .setText(R.id.tv_price, "¥" + item.money)
                .setText(R.id.tv_orderNum, "订单编号：" + item.order_num);

        helper.setGone(R.id.tv_cancel, false).setGone(R.id.tv_pay, false).setGone(R.id.tv_afterSale, false)
                .setGone(R.id.tv_confirm, false).setGone(R.id.tv_evaluate, false).setGone(R.id.ll_bottom, false);


        helper.addOnClickListener(R.id.cl_goods).addOnClickListener(R.id.tv_cancel).addOnClickListener(R.id.tv_pay);

        // Only type 1 shows the bar, with cancel and pay. Types 2, 3 and 5 hide it again, and type
        // 4 or any other value keeps the hidden state from the reset above.
        switch (type) {
            case 1:
                helper.setGone(R.id.ll_bottom, true)
                        .setGone(R.id.tv_cancel, true)
                        .setGone(R.id.tv_pay, true);
                break;
            case 2:
                helper.setGone(R.id.ll_bottom, false);
                break;
            case 3:
                helper.setGone(R.id.ll_bottom, false);
                break;
            case 4:

                break;
            case 5:
                helper.setGone(R.id.ll_bottom, false);
                break;

        }
    }

    private OrderSonAdapter.onSwipeListener mOnSwipeListener;

    public void setOnListener(OrderSonAdapter.onSwipeListener onSwipeListener) {
        mOnSwipeListener = onSwipeListener;
    }

    public interface onSwipeListener {

        void onAfterSale(int position, int pos);

        void onConfirm(int position, int pos);

        void onEvaluate(int position, int pos);

    }

}
