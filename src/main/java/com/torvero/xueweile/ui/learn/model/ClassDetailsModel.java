/*
 * Supplies two requests from the shared API service, each composed with RxScheduler.Flo_io_main.
 * One fetches a single course as a ClassBean, and one calls shop_collect and returns a raw
 * fastjson JSONObject.
 */
package com.torvero.xueweile.ui.learn.model;

import com.alibaba.fastjson.JSONObject;
import com.torvero.xueweile.bean.ClassBean;
import com.torvero.xueweile.retrofit.ApiUtil;
import com.torvero.xueweile.retrofit.BaseEntity;
import com.torvero.xueweile.retrofit.RxScheduler;
import com.torvero.xueweile.ui.learn.contract.ClassDetailsContract;

import io.reactivex.Flowable;

public class ClassDetailsModel implements ClassDetailsContract.Model {

    @Override
    public Flowable<BaseEntity<ClassBean>> course_detail(String course_id, String uid) {
        return ApiUtil.getApiService()
                .course_detail(course_id, uid)
                .compose(RxScheduler.Flo_io_main());
    }

    @Override
    public Flowable<BaseEntity<JSONObject>> shop_collect(String uid, String shop_id) {
        return ApiUtil.getApiService()
                .shop_collect(uid, shop_id)
                .compose(RxScheduler.Flo_io_main());
    }
}
