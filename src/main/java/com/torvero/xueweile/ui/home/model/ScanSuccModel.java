/*
 * Passes a scanned code and a token unchanged to the scan_login API. It returns a Flowable of the
 * wrapped JSONObject response, composed with RxScheduler.Flo_io_main, which the caller must
 * subscribe to.
 */
package com.torvero.xueweile.ui.home.model;

import com.alibaba.fastjson.JSONObject;
import com.torvero.xueweile.retrofit.ApiUtil;
import com.torvero.xueweile.retrofit.BaseEntity;
import com.torvero.xueweile.retrofit.RxScheduler;
import com.torvero.xueweile.ui.home.contract.ScanSuccContract;

import io.reactivex.Flowable;

public class ScanSuccModel  implements ScanSuccContract.Model {

    @Override
    public Flowable<BaseEntity<JSONObject>> scan_login(String code, String token) {
        return ApiUtil.getApiService()
                .scan_login(code,token)
                .compose(RxScheduler.Flo_io_main());
    }
}
