/*
 * Binds the goods lines of an order, each with spec, quantity, price, order number and a bottom
 * bar of after-sale, confirm and evaluate buttons. The type set through setType, together with
 * each line's status and return flags, decides which buttons appear. Every bind hides all of them
 * first, so recycled rows start clean. Button taps go to onSwipeListener with the row's position.
 */
package com.torvero.xueweile.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvero.xueweile.R;
import com.torvero.xueweile.bean.OrderSonBean;
import com.torvero.xueweile.utils.AppUtil;
import com.torvero.xueweile.utils.GlideUtil;

public class OrderSonAdapter extends BaseQuickAdapter<OrderSonBean, BaseViewHolder> {


    public OrderSonAdapter() {
        super(R.layout.adapter_orderson);
    }

    /**
     * This field is public and can be set directly. Types 1 and 2, and any value outside 1 to 5,
     * keep the bar hidden.
     */
    public int type;

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderSonBean item) {

        //规格
        String spec = "";
        if (AppUtil.isNoEmpty(item.getSpec_name())) {
            spec = item.getSpec_name_one() + "  " + item.getSpec_name();
        } else {
            spec = item.getSpec_name() + "  ";
        }


        GlideUtil.loadNormalImage(item.getCover_img(),(ImageView) helper.getView(R.id.iv_icon));

        helper.setText(R.id.tv_name, "" + item.getGoods_name())//标题
                .setText(R.id.tv_spec, spec)
                .setText(R.id.tv_spec2, "数量：" + item.getNum())
                .setText(R.id.tv_price, "¥" + item.getMoney())
                .setText(R.id.tv_orderNum, "订单编号：" + item.getOrder_num());


        helper.setGone(R.id.tv_afterSale, false).setGone(R.id.tv_confirm, false)
                .setGone(R.id.tv_evaluate, false).setGone(R.id.ll_bottom, false);
        switch (type) {
            case 1:

                helper.setGone(R.id.ll_bottom, false);
                break;
            case 2:

                helper.setGone(R.id.ll_bottom, false);
                break;
            case 3:
                // Status 3 shows after-sale and confirm, 4 shows after-sale and evaluate, and 5
                // shows after-sale alone; other statuses hide the bar.
                if (item.getStatus() == 3) {
                    helper.setGone(R.id.ll_bottom, true).setGone(R.id.tv_afterSale, true).setGone(R.id.tv_confirm, true);
                } else if (item.getStatus() == 4) {
                    helper.setGone(R.id.ll_bottom, true).setGone(R.id.tv_afterSale, true).setGone(R.id.tv_evaluate, true);
                } else if (item.getStatus() == 5) {
                    helper.setGone(R.id.ll_bottom, true).setGone(R.id.tv_afterSale, true);
                } else {
                    helper.setGone(R.id.ll_bottom, false);
                }
                // The return flags then override after-sale for every status: it shows only when
                // is_back is 0 and is_backable is not 0. For example, status 3 with is_back 1
                // leaves the bar with only confirm.
                if (item.getIs_back() == 0 && item.getIs_backable() != 0) {
                    helper.setGone(R.id.tv_afterSale, true);
                } else {
                    helper.setGone(R.id.tv_afterSale, false);
                }
                break;
            case 4:
                // Only status 4 shows the bar here, with after-sale and evaluate; after-sale then
                // goes through the same return-flag check.
                if (item.getStatus() == 4) {
                    helper.setGone(R.id.ll_bottom, true).setGone(R.id.tv_afterSale, true).setGone(R.id.tv_evaluate, true);
                } else {
                    helper.setGone(R.id.ll_bottom, false);
                }
                if (item.getIs_back() == 0 && item.getIs_backable() != 0) {
                    helper.setGone(R.id.tv_afterSale, true);
                } else {
                    helper.setGone(R.id.tv_afterSale, false);
                }
                break;

            case 5:

                // Here the bar appears only for lines that can still be returned, and then it
                // holds just the after-sale button.
                if (item.getIs_back() == 0 && item.getIs_backable() != 0) {
                    helper.setGone(R.id.ll_bottom, true).setGone(R.id.tv_afterSale, true);
                } else {
                    helper.setGone(R.id.ll_bottom, false);
                }
                break;

        }


        // The position is read at tap time rather than at bind time, and taps are ignored while no
        // listener is set.
        helper.setOnClickListener(R.id.tv_confirm, view -> {
            if (mOnSwipeListener != null) {
                mOnSwipeListener.onConfirm(helper.getLayoutPosition());
            }

        }).setOnClickListener(R.id.tv_afterSale, view -> {
            if (mOnSwipeListener != null) {
                mOnSwipeListener.onAfterSale(helper.getLayoutPosition());//点击售后
            }

        }).setOnClickListener(R.id.tv_evaluate, view -> {
            if (mOnSwipeListener != null) {
                mOnSwipeListener.onEvaluate(helper.getLayoutPosition());//点击评价
            }

        });
    }


    private onSwipeListener mOnSwipeListener;

    public void setOnListener(onSwipeListener onSwipeListener) {
        mOnSwipeListener = onSwipeListener;
    }

    public interface onSwipeListener {

        void onAfterSale(int position);

        void onConfirm(int position);

        void onEvaluate(int position);

    }

}
