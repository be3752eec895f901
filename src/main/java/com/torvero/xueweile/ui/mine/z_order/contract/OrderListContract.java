/*
 * Declares the order list contract, where the View has a success callback for each of the six
 * Presenter requests: cart quantity update, cancel reasons, cancel, confirm, evaluate and show.
 * Each callback takes a JSONObject, except the cancel reason callback, which takes a
 * CancelOrderBean list. The Model declares only order_show, returning a Flowable of
 * BaseEntity<JSONObject>.
 */
package com.torvero.xueweile.ui.mine.z_order.contract;

import com.alibaba.fastjson.JSONObject;
import com.torvero.xueweile.bean.CancelOrderBean;
import com.torvero.xueweile.common.BaseContract;
import com.torvero.xueweile.retrofit.BaseEntity;

import io.reactivex.Flowable;

import java.util.List;

public interface OrderListContract {

    interface View extends BaseContract.Baseview {
        /**
         * 修改购物车数量  接口
         */
        void update_cart_orderSucc(JSONObject jsonObject);
        /**
         * 取消原因
         */
        void cancel_reasonSucc(List<CancelOrderBean> jsonObject);
        /**
         * 取消订单 成功
         */
        void cancel_order(JSONObject jsonObject);
        /**
         * 确认订单
         */
        void confirm_orderSucc(JSONObject jsonObject);
        /**
         * 评价成功
         */
        void orderEvaluateSucc(JSONObject jsonObject);
        /**
         * 订单信息
         */
        void order_showSucc(JSONObject jsonObject);
    }

    /**
     * Unlike OrderContract, cancel_reason and cancel_order take no type argument here, and the
     * View callbacks carry none either, so results are matched by callback alone.
     */
    interface Presenter {
        /**
         * 修改购物车数量  接口
         */
        void update_cart_order(String inquiry_price,String quantity, String inquiry_id, String inquiry_item_id, String cart_id);
        /**
         * 取消原因
         */
        void cancel_reason();
        /**
         * 取消订单
         * @param order_id 订单编号
         * @param reason 原因
         */
        void cancel_order(String order_id, String reason);
        /**
         * 确认订单
         */
        void confirm_order(String order_id);
        /**
         * 评价
         * @param order_id 订单id
         * @param evaluate_level 评价内容
         */
        void orderEvaluate(String order_id, int evaluate_level);
        /**
         * 订单信息
         * @param order_id 订单id
         */
        void order_show(String order_id);
    }

    /**
     * Only order_show is declared, so the other five Presenter operations have no matching Model
     * method in this contract.
     */
    interface Model extends BaseContract.Model {
        /**
         * 订单信息
         * @param order_id 订单id
         */
        Flowable<BaseEntity<JSONObject>> order_show(String order_id);
    }
}
