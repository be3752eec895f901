/*
 * Implements SMS login with two service calls, each composed with RxScheduler.Flo_io_main().
 * sendSMS forwards mobile and scene, and loginSMS forwards its map.
 */
package com.torvero.xueweile.ui.login.model;

import com.alibaba.fastjson.JSONObject;
import com.torvero.xueweile.retrofit.ApiUtil;
import com.torvero.xueweile.retrofit.BaseEntity;
import com.torvero.xueweile.retrofit.RxScheduler;
import com.torvero.xueweile.ui.login.contract.SMSLoginContract;

import io.reactivex.Flowable;

import java.util.HashMap;

public class SMSLoginModel implements SMSLoginContract.Model {
    @Override
    public Flowable<BaseEntity<JSONObject>> sendSMS(String mobile, int scene) {
        return ApiUtil.getApiService().sendSMS(mobile, scene).compose(RxScheduler.Flo_io_main());
    }

    @Override
    public Flowable<BaseEntity<JSONObject>> loginSMS(HashMap<String, String> map) {
        // Calls the same login endpoint as LoginModel. The two flows make identical calls, so only
        // the contents of the map differ between them.
        return ApiUtil.getApiService().login(map).compose(RxScheduler.Flo_io_main());
    }
}
