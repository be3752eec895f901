/*
 * Maps the four checkout operations straight onto the API service: single-item order, cart order
 * creation, cart order update and integral_pay. Each method adds only
 * compose(RxScheduler.Flo_io_main()), so argument checking and response handling sit with the
 * caller.
 */
package com.torvero.xueweile.ui.goods.model;

import com.alibaba.fastjson.JSONObject;
import com.torvero.xueweile.retrofit.ApiUtil;
import com.torvero.xueweile.retrofit.BaseEntity;
import com.torvero.xueweile.retrofit.RxScheduler;
import com.torvero.xueweile.ui.goods.contract.GoodsOrderContract;

import io.reactivex.Flowable;

public class GoodsOrderModel implements GoodsOrderContract.Model {


    @Override
    public Flowable<BaseEntity<JSONObject>> creat_order(String address_id, String goods_id, String num) {
        return ApiUtil.getApiService()
                .creat_order(address_id,goods_id,num)
                .compose(RxScheduler.Flo_io_main());
    }

    @Override
    public Flowable<BaseEntity<JSONObject>> create_cart_order(String cart_ids) {
        // cart_ids is forwarded as one String, exactly as given.
        return ApiUtil.getApiService()
                .create_cart_order(cart_ids)
                .compose(RxScheduler.Flo_io_main());
    }

    @Override
    public Flowable<BaseEntity<JSONObject>> update_cart_order(String cart_ids, String address_id, String coupon_id, String invoice_id, String shipping_code) {
        // All five values go through in the order the service method declares them. Because they
        // are all Strings, swapping two of them would still compile but would send the wrong
        // fields.
        return ApiUtil.getApiService()
                .update_cart_order(cart_ids,address_id,coupon_id,invoice_id,shipping_code)
                .compose(RxScheduler.Flo_io_main());
    }

    @Override
    public Flowable<BaseEntity<JSONObject>> integral_pay(String order_id, String user_id, String pay_password) {
        // pay_password is passed through without change.
        return ApiUtil.getApiService()
                .integral_pay(order_id,user_id,pay_password)
                .compose(RxScheduler.Flo_io_main());
    }
}
