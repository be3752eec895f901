/*
 * Declares the order details contract as three request pairs: show, confirm and evaluate. Each
 * takes an order_id and goes through a Model method returning a Flowable of
 * BaseEntity<JSONObject>. Each ends in a View callback that takes the raw JSONObject payload.
 */
package com.torvero.xueweile.ui.mine.z_order.contract;

import com.alibaba.fastjson.JSONObject;
import com.torvero.xueweile.common.BaseContract;
import com.torvero.xueweile.retrofit.BaseEntity;

import io.reactivex.Flowable;

public interface OrderDetailsContract {
    interface View extends BaseContract.Baseview {
        void orderShowSucc(JSONObject jsonObject);
        void confirm_orderSucc(JSONObject jsonObject);
        void orderEvaluateSucc(JSONObject jsonObject);
    }
    interface Presenter {
        void orderShow(String order_id);
        void confirm_order(String order_id);
        /**
         * evaluate_level is an int passed on to the Model's orderEvaluate with the same signature
         * shape.
         */
        void orderEvaluate(String order_id, int evaluate_level);
    }
    interface Model extends BaseContract.Model {
        Flowable<BaseEntity<JSONObject>> orderShow(String order_id);
        Flowable<BaseEntity<JSONObject>> confirm_order(String order_id);
        Flowable<BaseEntity<JSONObject>> orderEvaluate(String order_id, int evaluate_level);
    }
}
