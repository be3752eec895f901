/*
 * Implements the binding Model. It passes uid, openId, mobile and code, in that order, to the
 * service's binding method and composes the returned Flowable with RxScheduler.Flo_io_main().
 */
package com.torvero.xueweile.ui.login.model;

import com.alibaba.fastjson.JSONObject;
import com.torvero.xueweile.retrofit.ApiUtil;
import com.torvero.xueweile.retrofit.BaseEntity;
import com.torvero.xueweile.retrofit.RxScheduler;
import com.torvero.xueweile.ui.login.contract.BindingContract;

import io.reactivex.Flowable;

public class BindingModel implements BindingContract.Model {
    @Override
    public Flowable<BaseEntity<JSONObject>> binding(String uid, String openId, String mobile, String code) {
        return ApiUtil.getApiService().binding(uid,openId,mobile,code).compose(RxScheduler.Flo_io_main());
    }
}
