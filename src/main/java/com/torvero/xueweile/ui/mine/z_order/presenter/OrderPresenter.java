/*
 * Loads the paged order index and runs the cancel flow for it through one OrderModel. Cancelling
 * takes two calls: cancel_reason fetches the reasons, then cancel_order sends the order number
 * with the chosen remark. Both take an int code that is never sent to the model but is handed back
 * unchanged to the view's success callback, letting the view match each reply to the call that
 * made it.
 */
package com.torvero.xueweile.ui.mine.z_order.presenter;

import com.torvero.xueweile.common.BasePresenter;
import com.torvero.xueweile.ui.mine.z_order.contract.OrderContract;
import com.torvero.xueweile.ui.mine.z_order.model.OrderModel;
import com.torvero.xueweile.utils.baseutils.MyLog;

public class OrderPresenter extends BasePresenter<OrderContract.View> implements OrderContract.Presenter {
    OrderModel model = new OrderModel();


    @Override
    public void order_index(int pagesize, int maxid) {
        mView.showLoading();
        model.order_index(pagesize, maxid).as(mView.bindAutoDispose()).subscribe(entity -> {
            if (entity.getStatus() == 1) {

                mView.order_indexSucc(entity.getData());

            } else {
                mView.showFaild(entity.getStatus(),entity.getMsg());
            }

            mView.hideLoading();

        }, e -> {
            // Stream errors in the index load, unlike the two cancel calls, reach the view as
            // status 0 before being logged.
            mView.showFaild(0,"");
            MyLog.e("" + e.getMessage());
            mView.hideLoading();

        });

    }

    @Override
    public void cancel_reason(int code) {
        mView.showLoading();
        model.cancel_reason().as(mView.bindAutoDispose()).subscribe(entity -> {
            if (entity.getStatus() == 1) {

                // code is captured from the enclosing call; for example cancel_reason(3) ends in
                // cancel_reasonSucc(data, 3).
                mView.cancel_reasonSucc(entity.getData(),code);

            } else {
                mView.showFaild(entity.getStatus(),entity.getMsg());
            }

            mView.hideLoading();

        }, e -> {
            MyLog.e("" + e.getMessage());
            mView.hideLoading();

        });

    }

    @Override
    public void cancel_order(String order_num, String remark, int code) {
        mView.showLoading();
        model.cancel_order(order_num, remark).as(mView.bindAutoDispose()).subscribe(entity -> {
            if (entity.getStatus() == 1) {

                // The same pass-through of code applies here, and it is not sent with the cancel
                // request.
                mView.cancel_order(entity.getData(),code);

            } else {
                mView.showFaild(entity.getStatus(),entity.getMsg());
            }

            mView.hideLoading();

        }, e -> {
            MyLog.e("" + e.getMessage());
            mView.hideLoading();

        });

    }
}
