/*
 * Implements the interests Model. It sends the interest ID string, named ids here, to the
 * service's org_property_interests endpoint and returns that Flowable composed with
 * RxScheduler.Flo_io_main().
 */
package com.torvero.xueweile.ui.login.model;

import com.alibaba.fastjson.JSONObject;
import com.torvero.xueweile.retrofit.ApiUtil;
import com.torvero.xueweile.retrofit.BaseEntity;
import com.torvero.xueweile.retrofit.RxScheduler;
import com.torvero.xueweile.ui.login.contract.InterestedContract;

import io.reactivex.Flowable;

public class InterestedModel implements InterestedContract.Model {

    @Override
    public Flowable<BaseEntity<JSONObject>> org_property_interests(String ids) {
        return ApiUtil.getApiService().org_property_interests(ids).compose(RxScheduler.Flo_io_main());


    }


}
