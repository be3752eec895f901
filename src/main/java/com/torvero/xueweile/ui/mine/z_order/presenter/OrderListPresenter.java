/*
 * Backs an order list filtered by order status and the actions offered on each listed order:
 * cancel with a chosen reason, update a cart order's address and amounts, confirm, and rate. The
 * requests are spread over four models, each created and owned by this presenter, and each reply
 * goes to a view callback matching its request. Every request shows the loading indicator first
 * and reports non-1 statuses through showFaild.
 */
package com.torvero.xueweile.ui.mine.z_order.presenter;

import com.torvero.xueweile.common.BasePresenter;
import com.torvero.xueweile.ui.goods.model.GoodsOrderModel;
import com.torvero.xueweile.ui.mine.z_order.contract.OrderListContract;
import com.torvero.xueweile.ui.mine.z_order.model.OrderDetailsModel;
import com.torvero.xueweile.ui.mine.z_order.model.OrderListModel;
import com.torvero.xueweile.ui.mine.z_order.model.OrderModel;
import com.torvero.xueweile.utils.baseutils.MyLog;

public class OrderListPresenter extends BasePresenter<OrderListContract.View> implements OrderListContract.Presenter {
    /**
     * Supplies only the status-filtered list query.
     */
    OrderListModel model = new OrderListModel();
    /**
     * Supplies the cancel-reason list and the cancel request, the same two calls OrderPresenter
     * makes.
     */
    OrderModel orderModel = new OrderModel();
    /**
     * Supplies only the cart-order update.
     */
    GoodsOrderModel goodsOrderModel=new GoodsOrderModel();
    /**
     * Supplies confirm and evaluate, the same calls OrderDetailsPresenter makes.
     */
    OrderDetailsModel orderDetailsModel=new OrderDetailsModel();


    @Override
    public void order_show(String order_status) {
        mView.showLoading();
        // order_status is forwarded as a string without any check.
        model.order_show(order_status).as(mView.bindAutoDispose()).subscribe(entity -> {
            if (entity.getStatus()==1) {
                mView.order_showSucc(entity.getData());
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
    public void cancel_reason() {
        mView.showLoading();
        // The reason request carries no order number, so the order being cancelled has to be
        // supplied again to cancel_order.
        orderModel.cancel_reason().as(mView.bindAutoDispose()).subscribe(entity -> {
            if (entity.getStatus()==1) {
                mView.cancel_reasonSucc(entity.getData());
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
    public void cancel_order(String order_num, String remark) {
        mView.showLoading();
        orderModel.cancel_order(order_num, remark).as(mView.bindAutoDispose()).subscribe(entity -> {
            if (entity.getStatus()==1) {
                // The view's success callback for cancelling is named cancel_order, not
                // cancel_orderSucc.
                mView.cancel_order(entity.getData());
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
    public void update_cart_order(String order_number, String communications_address_id, String postage, String goods_price, String actual_payment) {
        mView.showLoading();
        goodsOrderModel.update_cart_order(order_number,communications_address_id,postage,goods_price,actual_payment).as(mView.bindAutoDispose()).subscribe(entity -> {
            if (entity.getStatus()==1) {
                mView.update_cart_orderSucc(entity.getData());
            }else {
                mView.showFaild(entity.getStatus(),entity.getMsg());
            }
            mView.hideLoading();

        }, e -> {
            // Only this request, of the six here, also reports stream errors to the view, as
            // status 0; the others just log and hide loading.
            mView.showFaild(0,"");
            MyLog.e(""+e.getMessage());
            mView.hideLoading();

        });



    }

    @Override
    public void confirm_order(String order_number) {
        mView.showLoading();
        // Uses the shared OrderDetailsModel confirm request rather than one on OrderListModel.
        orderDetailsModel.confirm_order(order_number).as(mView.bindAutoDispose()).subscribe(entity -> {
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

    @Override
    public void orderEvaluate(String order_number, int star) {
        mView.showLoading();
        // star goes to the model unchanged.
        orderDetailsModel.orderEvaluate(order_number, star).as(mView.bindAutoDispose()).subscribe(entity -> {
            if (entity.getStatus()==1) {
                mView.orderEvaluateSucc(entity.getData());
            }else {
                mView.showFaild(entity.getStatus(),entity.getMsg());
                mView.hideLoading();
            }


        }, e -> {
            MyLog.e(""+e.getMessage());
            mView.hideLoading();



        });
    }
}
