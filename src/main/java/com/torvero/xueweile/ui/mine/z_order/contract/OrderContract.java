/*
 * Declares the order screen contract for paged listing, cancel reasons and order cancelling. Each
 * Presenter request has a Model method that returns a Flowable of BaseEntity. The View gets the
 * inner payload through a matching success callback.
 */
package com.torvero.xueweile.ui.mine.z_order.contract;

import com.alibaba.fastjson.JSONObject;
import com.torvero.xueweile.bean.CancelOrderBean;
import com.torvero.xueweile.bean.OrderBean;
import com.torvero.xueweile.common.BaseContract;
import com.torvero.xueweile.retrofit.BaseEntity;
import com.torvero.xueweile.retrofit.BaseListEntity;

import io.reactivex.Flowable;

import java.util.List;

public interface OrderContract {
    interface View extends BaseContract.Baseview {
        void order_indexSucc(BaseListEntity<OrderBean> orderBeans);
        /**
         * The int type has no counterpart in the Model's cancel_reason. The presenter therefore
         * has to carry the value it was given through to this callback, so the View can tell which
         * request a reason list answers.
         */
        void cancel_reasonSucc(List<CancelOrderBean> list, int type);
        /**
         * 取消订单 成功
         */
        void cancel_order(JSONObject jsonObject, int type);
    }

    interface Presenter  {
        /**
         * status and page are handed to the Model's order_index with the same names and types, so
         * filtering and paging are decided by the caller.
         */
        void order_index(int status, int page);
        void cancel_reason(int type);
        /**
         * 取消订单
         */
        void cancel_order(String order_id, String reason, int type);
    }

    interface Model extends BaseContract.Model {
        Flowable<BaseEntity<BaseListEntity<OrderBean>>> order_index(int status, int page);
        Flowable<BaseEntity<List<CancelOrderBean>>> cancel_reason();
        /**
         * 取消订单
         * @param order_id 订单编号
         * @param reason 原因
         * @return JSONObject
         */
        Flowable<BaseEntity<JSONObject>> cancel_order(String order_id, String reason);
    }
}
