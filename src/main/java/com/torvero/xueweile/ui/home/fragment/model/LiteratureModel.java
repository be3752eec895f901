/*
 * Implements the literature model by passing each request to the API service from ApiUtil and
 * composing the result with RxScheduler.Flo_io_main. It keeps no state, so one instance can serve
 * every request from its presenter.
 */
package com.torvero.xueweile.ui.home.fragment.model;

import com.alibaba.fastjson.JSONObject;
import com.torvero.xueweile.bean.HomeBean;
import com.torvero.xueweile.bean.HomeCateBean;
import com.torvero.xueweile.retrofit.ApiUtil;
import com.torvero.xueweile.retrofit.BaseEntity;
import com.torvero.xueweile.retrofit.BaseListEntity;
import com.torvero.xueweile.retrofit.RxScheduler;
import com.torvero.xueweile.ui.home.fragment.contract.LiteratureContract;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.List;

public class LiteratureModel  implements LiteratureContract.Model {

    @Override
    public Flowable<BaseEntity<List<HomeCateBean>>> content_cate_index(HashMap<String, String> params) {

        // The map is passed through unchanged; the presenter fills in type and, when present, uid.
        return ApiUtil.getApiService()
                .content_cate_index(params)
                .compose(RxScheduler.Flo_io_main());
    }

    @Override
    public Flowable<BaseEntity<BaseListEntity<HomeBean>>> literature_index(HashMap<String, String> params) {
        return ApiUtil.getApiService()
                .literature_index(params)
                .compose(RxScheduler.Flo_io_main());
    }

    @Override
    public Flowable<BaseEntity<BaseListEntity<HomeBean>>> life_search(HashMap<String, String> params) {
        return ApiUtil.getApiService()
                .life_search(params)
                .compose(RxScheduler.Flo_io_main());
    }

    @Override
    public Flowable<BaseEntity<JSONObject>> dynamic_like(int cid,int status) {
        // status goes out as its decimal string, for example 1 becomes "1", while cid stays an
        // int.
        return ApiUtil.getApiService()
                .dynamic_like(cid,status+"")
                .compose(RxScheduler.Flo_io_main());
    }



}
