/*
 * Wraps two order-related API calls. Each forwards its string arguments unchanged, composes the
 * result with RxScheduler.Flo_io_main, and returns an untyped JSONObject payload.
 */
package com.torvero.xueweile.ui.learn.model;

import com.alibaba.fastjson.JSONObject;
import com.torvero.xueweile.retrofit.ApiUtil;
import com.torvero.xueweile.retrofit.BaseEntity;
import com.torvero.xueweile.retrofit.RxScheduler;
import com.torvero.xueweile.ui.learn.contract.ClassOrderContract;

import io.reactivex.Flowable;

public class ClassOrderModel implements ClassOrderContract.Model {
    /**
     * The contract's pay maps to the service's pays_pay. All five values are forwarded in the
     * order they are declared.
     */
    @Override
    public Flowable<BaseEntity<JSONObject>> pay(String user_id, String point_amount, String user_coupon_id, String pay_type, String is_points) {
        return ApiUtil.getApiService()
                .pays_pay(user_id, point_amount, user_coupon_id, pay_type, is_points)
                .compose(RxScheduler.Flo_io_main());
    }

    /**
     * content_order forwards the course id, user id and coupon id unchanged, in that order.
     */
    @Override
    public Flowable<BaseEntity<JSONObject>> content_order(String course_id, String user_id, String user_coupon_id) {
        return ApiUtil.getApiService()
                .content_order(course_id, user_id, user_coupon_id)
                .compose(RxScheduler.Flo_io_main());
    }

}
