/*
 * Fetches the platform protocol for a given type from the shared API service and applies
 * RxScheduler's transformer before handing the Flowable to the presenter. Nothing is requested
 * until the Flowable is subscribed.
 */
package com.torvero.xueweile.ui.web.model;

import com.alibaba.fastjson.JSONObject;
import com.torvero.xueweile.retrofit.ApiUtil;
import com.torvero.xueweile.retrofit.BaseEntity;
import com.torvero.xueweile.retrofit.RxScheduler;
import com.torvero.xueweile.ui.web.contract.WebContract;

import io.reactivex.Flowable;

public class WebModel implements WebContract.Model {
    @Override
    public Flowable<BaseEntity<JSONObject>> service(int type) {
        return ApiUtil.getApiService()
                .platform_protocol(type)
                .compose(RxScheduler.Flo_io_main());
    }
}
