/*
 * Implements the single order list Model method by fetching order_show from the ApiUtil service,
 * with the RxScheduler.Flo_io_main transformer composed on.
 */
package com.torvero.xueweile.ui.mine.z_order.model;

import com.alibaba.fastjson.JSONObject;
import com.torvero.xueweile.retrofit.ApiUtil;
import com.torvero.xueweile.retrofit.BaseEntity;
import com.torvero.xueweile.retrofit.RxScheduler;
import com.torvero.xueweile.ui.mine.z_order.contract.OrderListContract;

import io.reactivex.Flowable;

public class OrderListModel implements OrderListContract.Model {

    public OrderListModel() {
    }

    @Override
    public Flowable<BaseEntity<JSONObject>> order_show(String order_id) {
        // order_id is passed through unchanged; no null or empty check happens here.
        return ApiUtil.getApiService().order_show(order_id)
                .compose(RxScheduler.Flo_io_main());
    }
}
