/*
 * Implements password login by passing the request map as it is to the service's login endpoint
 * and returning the Flowable composed with RxScheduler.Flo_io_main(). SMSLoginModel.loginSMS calls
 * this same endpoint.
 */
package com.torvero.xueweile.ui.login.model;

import com.alibaba.fastjson.JSONObject;
import com.torvero.xueweile.retrofit.ApiUtil;
import com.torvero.xueweile.retrofit.BaseEntity;
import com.torvero.xueweile.retrofit.RxScheduler;
import com.torvero.xueweile.ui.login.contract.LoginContract;

import io.reactivex.Flowable;

import java.util.HashMap;

public class LoginModel implements LoginContract.Model {
    @Override
    public Flowable<BaseEntity<JSONObject>> login(HashMap<String, String> map) {
        return ApiUtil.getApiService().login(map).compose(RxScheduler.Flo_io_main());
    }
}
