/*
 * Implements the verification Model. Each method calls the matching method on the service from
 * ApiUtil.getApiService() and composes the result with RxScheduler.Flo_io_main() before returning
 * it. The Model keeps no state, so calls can come in any order.
 */
package com.torvero.xueweile.ui.login.model;

import com.alibaba.fastjson.JSONObject;
import com.torvero.xueweile.bean.OrgPropertyIndexBean;
import com.torvero.xueweile.bean.OrgPropertyTypesBean;
import com.torvero.xueweile.retrofit.ApiUtil;
import com.torvero.xueweile.retrofit.BaseEntity;
import com.torvero.xueweile.retrofit.RxScheduler;
import com.torvero.xueweile.ui.login.contract.AuthenticationContract;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.List;

public class AuthenticationModel implements AuthenticationContract.Model {
    @Override
    public Flowable<BaseEntity<JSONObject>> verify(HashMap<String, String> map) {
        // The map goes unchanged to user_auth_add, so the presenter alone decides the keys and
        // values sent.
        return ApiUtil.getApiService().user_auth_add(map).compose(RxScheduler.Flo_io_main());
    }

    @Override
    public Flowable<BaseEntity<  List<OrgPropertyIndexBean> >> org_property_index() {
        // Takes no arguments. The BaseEntity list type here must match the type the service method
        // returns, or this line does not compile.
        return ApiUtil.getApiService().org_property_index().compose(RxScheduler.Flo_io_main());
    }

    @Override
    public Flowable<BaseEntity<List<OrgPropertyTypesBean>>> org_property_types() {
        return ApiUtil.getApiService().org_property_types().compose(RxScheduler.Flo_io_main());
    }
}
