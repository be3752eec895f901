/*
 * Wraps four service calls used by the dynamic feed: a paged feed for a user, two calls that each
 * take one id, and a share-count call for one dynamic. Each returns the service Flowable composed
 * with RxScheduler.Flo_io_main() without subscribing.
 */
package com.torvero.xueweile.ui.mine.model;

import com.alibaba.fastjson.JSONObject;
import com.torvero.xueweile.bean.DynamicBean;
import com.torvero.xueweile.retrofit.ApiUtil;
import com.torvero.xueweile.retrofit.BaseEntity;
import com.torvero.xueweile.retrofit.BaseListEntity;
import com.torvero.xueweile.retrofit.RxScheduler;
import com.torvero.xueweile.ui.mine.contract.MineDynamicContract;

import io.reactivex.Flowable;

public class MineDynamicModel implements MineDynamicContract.Model {
    /**
     * page arrives as a String and is passed on unchanged; MineDynamicPresenter builds it from an
     * int, so page 2 is sent as "2".
     */
    @Override
    public Flowable<BaseEntity<BaseListEntity<DynamicBean>>> dynamic_index(String userId, String page) {
        return ApiUtil.getApiService().dynamic_index(userId, page).compose(RxScheduler.Flo_io_main());
    }

    @Override
    public Flowable<BaseEntity<JSONObject>> dynamic_attention(String userId) {
        return ApiUtil.getApiService().dynamic_attention(userId).compose(RxScheduler.Flo_io_main());
    }

    @Override
    public Flowable<BaseEntity<JSONObject>> dynamic_focus(String userId) {
        return ApiUtil.getApiService().dynamic_focus(userId).compose(RxScheduler.Flo_io_main());
    }

    @Override
    public Flowable<BaseEntity<JSONObject>> dynamic_share_count(String dynamicId) {
        return ApiUtil.getApiService().dynamic_share_count(dynamicId).compose(RxScheduler.Flo_io_main());
    }
}
