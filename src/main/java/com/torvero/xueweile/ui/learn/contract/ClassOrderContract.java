/*
 * Sets out the course-order screen's roles. The presenter places an order, loads info and pays,
 * and the view receives each reply as raw JSON. The model turns ordering and paying into Flowables
 * of wrapped replies, and each of these also takes an app user id.
 */
package com.torvero.xueweile.ui.learn.contract;

import com.alibaba.fastjson.JSONObject;
import com.torvero.xueweile.common.BaseContract;
import com.torvero.xueweile.retrofit.BaseEntity;

import io.reactivex.Flowable;

public interface ClassOrderContract {
    interface View extends BaseContract.Baseview {
        void content_orderSucc(JSONObject json);
        void infoSucc(JSONObject json);
        void paySucc(JSONObject json);
    }

    interface Presenter {
        void content_order(String order_type, String type_id);
        void info();
        void pay(String order_id, String money, String balance, String pay_type);
    }

    interface Model extends BaseContract.Model {

        Flowable<BaseEntity<JSONObject>> content_order(String app_user_id, String order_type, String type_id);
        Flowable<BaseEntity<JSONObject>> pay(String app_user_id, String order_id, String money, String balance, String pay_type);
    }
}
