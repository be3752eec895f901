/*
 * Sends a refund's parameter map through the ApiUtil service's sales_return and returns the
 * resulting Flowable with RxScheduler.Flo_io_main composed on.
 */
package com.torvero.xueweile.ui.mine.z_order.model;

import com.alibaba.fastjson.JSONObject;
import com.torvero.xueweile.retrofit.ApiUtil;
import com.torvero.xueweile.retrofit.BaseEntity;
import com.torvero.xueweile.retrofit.RxScheduler;
import com.torvero.xueweile.ui.mine.z_order.contract.RefundContract;

import io.reactivex.Flowable;

import java.util.HashMap;

public class RefundModel implements RefundContract.Model {
    public RefundModel() {
    }

    @Override
    public Flowable<BaseEntity<JSONObject>> sales_return(HashMap<String, String> params) {
        // The map is passed as is, so its keys and values must already be what the service
        // expects.
        return ApiUtil.getApiService().sales_return(
                params
        )
                .compose(RxScheduler.Flo_io_main());
    }
}
