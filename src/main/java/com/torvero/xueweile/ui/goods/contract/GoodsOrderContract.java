/*
 * Declares checkout. It covers a single-item order, an order built from cart ids, updating a cart
 * order with address, coupon, invoice and shipping choices, and integral_pay. The Presenter also
 * loads addresses and user info, and the View gets separate success and failure callbacks for
 * payment.
 */
package com.torvero.xueweile.ui.goods.contract;

import com.alibaba.fastjson.JSONObject;
import com.torvero.xueweile.bean.AddrBean;
import com.torvero.xueweile.common.BaseContract;
import com.torvero.xueweile.retrofit.BaseEntity;

import io.reactivex.Flowable;

import java.util.List;

public interface GoodsOrderContract {
    interface Model extends BaseContract.Model {
        Flowable<BaseEntity<JSONObject>> creat_order(String address_id, String goods_id, String num);
        Flowable<BaseEntity<JSONObject>> create_cart_order(String cart_ids);

        Flowable<BaseEntity<JSONObject>> update_cart_order(String cart_ids,String address_id,String coupon_id,String invoice_id,String shipping_code);

        Flowable<BaseEntity<JSONObject>> integral_pay(String order_id, String user_id, String pay_password);

    }


    interface View extends BaseContract.Baseview {
        void creat_orderSucc(JSONObject data);

        void integral_paySucc(JSONObject data);
        void integral_payFail(JSONObject data);

        void create_cart_orderSucc(JSONObject data);

        void update_cart_orderSucc(JSONObject data);

        void address_listSucc(List<AddrBean> data);
        void userInfoSucc(JSONObject jobj,int pay_way);

    }

    interface Presenter {
        void creat_order(String address_id, String goods_id, String num);

        /**
         * user_id is not a parameter here, although the Model's integral_pay takes one, so the
         * Presenter has to supply it.
         */
        void integral_pay(String order_id,String pay_password);

        void create_cart_order(String cart_ids);

        void update_cart_order(String cart_ids,String address_id,String coupon_id,String invoice_id,String shipping_code);

        void address_list();

        /**
         * pay_way is passed in here and comes back as the second argument of userInfoSucc.
         */
        void userInfo(int pay_way);

    }
}
