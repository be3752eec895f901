/*
 * Drives the order details screen: it loads one order by its number, confirms it and submits a
 * star rating, each through one OrderDetailsModel. All three methods follow the same pattern: show
 * loading, subscribe, send status-1 replies to the matching success callback and others to
 * showFaild, then hide loading. Stream errors are only logged, so the view gets no failure
 * callback for them.
 */
package com.torvero.xueweile.ui.mine.z_order.presenter;

import com.torvero.xueweile.common.BasePresenter;
import com.torvero.xueweile.ui.mine.z_order.contract.OrderDetailsContract;
import com.torvero.xueweile.ui.mine.z_order.model.OrderDetailsModel;
import com.torvero.xueweile.utils.baseutils.MyLog;

public class OrderDetailsPresenter extends BasePresenter<OrderDetailsContract.View> implements OrderDetailsContract.Presenter {
    /**
     * One model instance serves all three requests.
     */
    OrderDetailsModel model=new OrderDetailsModel();

    @Override
    public void orderShow(String order_number) {
        mView.showLoading();
        model.orderShow(order_number).as(mView.bindAutoDispose()).subscribe(entity -> {
            // For example, a reply with status 0 and a message goes to showFaild with that status
            // and message, and the success callback is skipped.
            if (entity.getStatus()==1) {
                mView.orderShowSucc(entity.getData());
            }else {
                mView.showFaild(entity.getStatus(),entity.getMsg());
            }
            mView.hideLoading();

        }, e -> {
            MyLog.e(""+e.getMessage());
            mView.hideLoading();

        });
    }

    @Override
    public void confirm_order(String order_number) {
        mView.showLoading();
        model.confirm_order(order_number).as(mView.bindAutoDispose()).subscribe(entity -> {
            if (entity.getStatus()==1) {
                mView.confirm_orderSucc(entity.getData());
            }else {
                mView.showFaild(entity.getStatus(),entity.getMsg());
            }
            mView.hideLoading();

        }, e -> {
            MyLog.e(""+e.getMessage());
            mView.hideLoading();

        });
    }

    /**
     * star is passed to the model unchanged; no range check is made here.
     */
    @Override
    public void orderEvaluate(String order_number, int star) {
        mView.showLoading();
        model.orderEvaluate(order_number, star).as(mView.bindAutoDispose()).subscribe(entity -> {
            if (entity.getStatus()==1) {
                mView.orderEvaluateSucc(entity.getData());
            }else {
                mView.showFaild(entity.getStatus(),entity.getMsg());
            }
            mView.hideLoading();

        }, e -> {
            MyLog.e(""+e.getMessage());
            mView.hideLoading();

        });
    }
}
