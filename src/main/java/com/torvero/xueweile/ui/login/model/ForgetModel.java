/*
 * Implements the password-reset Model. The request map goes unchanged to the service's forget
 * endpoint, and the Flowable is composed with RxScheduler.Flo_io_main() before it is returned.
 */
package com.torvero.xueweile.ui.login.model;

import com.alibaba.fastjson.JSONObject;
import com.torvero.xueweile.retrofit.ApiUtil;
import com.torvero.xueweile.retrofit.BaseEntity;
import com.torvero.xueweile.retrofit.RxScheduler;
import com.torvero.xueweile.ui.login.contract.ForgetContract;

import io.reactivex.Flowable;

import java.util.HashMap;

public class ForgetModel implements  ForgetContract.Model {
    @Override
    public Flowable<BaseEntity<JSONObject>> forget(HashMap<String, String> map) {
        return  ApiUtil.getApiService().forget(map).compose(RxScheduler.Flo_io_main());
    }
}
