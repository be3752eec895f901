/*
 * Implements the sign-up Model. It passes mobile, c_password, password and scene, in that order,
 * to the service's register method, and the returned Flowable is composed with
 * RxScheduler.Flo_io_main().
 */
package com.torvero.xueweile.ui.login.model;

import com.alibaba.fastjson.JSONObject;
import com.torvero.xueweile.retrofit.ApiUtil;
import com.torvero.xueweile.retrofit.BaseEntity;
import com.torvero.xueweile.retrofit.RxScheduler;
import com.torvero.xueweile.ui.login.contract.RegisterContract;

import io.reactivex.Flowable;

public class RegisterModel implements RegisterContract.Model {
    @Override
    public Flowable<BaseEntity<JSONObject>> register(String mobile, String c_password, String password, int scene) {
        return ApiUtil.getApiService().register(mobile, c_password, password, scene).compose(RxScheduler.Flo_io_main());
    }
}
