/*
 * Sends a scanned code to the scan_finds API and returns the response Flowable composed with
 * RxScheduler.Flo_io_main. The payload stays a fastjson JSONObject for the caller to read.
 */
package com.torvero.xueweile.ui.home.model;

import com.alibaba.fastjson.JSONObject;
import com.torvero.xueweile.retrofit.ApiUtil;
import com.torvero.xueweile.retrofit.BaseEntity;
import com.torvero.xueweile.retrofit.RxScheduler;
import com.torvero.xueweile.ui.home.contract.QRCodeContract;

import io.reactivex.Flowable;

public class QRCodeModel  implements QRCodeContract.Model {

    @Override
    public Flowable<BaseEntity<JSONObject>> scan_finds(String code) {
        return ApiUtil.getApiService()
                .scan_finds(code)
                .compose(RxScheduler.Flo_io_main());
    }


}
