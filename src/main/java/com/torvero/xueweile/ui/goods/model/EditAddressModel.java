/*
 * Forwards the create and edit address option maps to the API service. It returns the resulting
 * Flowables after applying RxScheduler.Flo_io_main() with compose.
 */
package com.torvero.xueweile.ui.goods.model;

import com.alibaba.fastjson.JSONObject;
import com.torvero.xueweile.retrofit.ApiUtil;
import com.torvero.xueweile.retrofit.BaseEntity;
import com.torvero.xueweile.retrofit.RxScheduler;
import com.torvero.xueweile.ui.goods.contract.EditAddressContract;

import io.reactivex.Flowable;

import java.util.HashMap;

public class EditAddressModel implements EditAddressContract.Model {

    @Override
    public Flowable<BaseEntity<JSONObject>> create_address(HashMap<String, String> options) {
        // options is passed through as the caller built it, and no keys are added or checked here.
        return ApiUtil.getApiService()
                .create_address(options)
                .compose(RxScheduler.Flo_io_main());
    }

    @Override
    public Flowable<BaseEntity<JSONObject>> edit_address(HashMap<String, String> options) {
        // Any record id has to be inside options already.
        return ApiUtil.getApiService()
                .edit_address(options)
                .compose(RxScheduler.Flo_io_main());
    }
}
