/*
 * Forwards the three order details requests to the service from ApiUtil.getApiService(), passing
 * arguments unchanged. It composes RxScheduler.Flo_io_main onto each resulting Flowable before
 * returning it. The class keeps no state, so one instance can serve repeated calls.
 */
package com.torvero.xueweile.ui.mine.z_order.model;

import com.alibaba.fastjson.JSONObject;
import com.torvero.xueweile.retrofit.ApiUtil;
import com.torvero.xueweile.retrofit.BaseEntity;
import com.torvero.xueweile.retrofit.RxScheduler;
import com.torvero.xueweile.ui.mine.z_order.contract.OrderDetailsContract;

import io.reactivex.Flowable;

public class OrderDetailsModel implements OrderDetailsContract.Model {

    public OrderDetailsModel() {
    }

    @Override
    public Flowable<BaseEntity<JSONObject>> orderShow(String order_id) {
        return ApiUtil.getApiService().orderShow(order_id)
                .compose(RxScheduler.Flo_io_main());
    }

    @Override
    public Flowable<BaseEntity<JSONObject>> confirm_order(String order_id) {
        return ApiUtil.getApiService().confirm_order(order_id)
                .compose(RxScheduler.Flo_io_main());
    }

    @Override
    public Flowable<BaseEntity<JSONObject>> orderEvaluate(String order_id, int evaluate_level) {
        // evaluate_level is forwarded as given; no range check happens here.
        return ApiUtil.getApiService().orderEvaluate(order_id, evaluate_level)
                .compose(RxScheduler.Flo_io_main());
    }
}
