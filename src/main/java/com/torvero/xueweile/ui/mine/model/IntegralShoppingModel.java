/*
 * Builds the two server calls of the points shop, a paged goods list for a user and a sign-in for
 * a user. Each is taken from ApiUtil.getApiService() and returned as a Flowable composed with
 * RxScheduler.Flo_io_main(). Nothing here subscribes, so IntegralShoppingPresenter starts each
 * request.
 */
package com.torvero.xueweile.ui.mine.model;

import com.alibaba.fastjson.JSONObject;
import com.torvero.xueweile.bean.GoodsBean;
import com.torvero.xueweile.retrofit.ApiUtil;
import com.torvero.xueweile.retrofit.BaseEntity;
import com.torvero.xueweile.retrofit.BaseListEntity;
import com.torvero.xueweile.retrofit.RxScheduler;
import com.torvero.xueweile.ui.mine.contract.IntegralShoppingContract;

import io.reactivex.Flowable;

/**
 * 积分商城
 */
public class IntegralShoppingModel implements IntegralShoppingContract.Model {
    @Override
    public Flowable<BaseEntity<BaseListEntity<GoodsBean>>> integral_goods(String userId, int page) {
        return ApiUtil.getApiService().integral_goods(userId, page).compose(RxScheduler.Flo_io_main());
    }

    @Override
    public Flowable<BaseEntity<JSONObject>> add_sign(String userId) {
        return ApiUtil.getApiService().add_sign(userId).compose(RxScheduler.Flo_io_main());
    }
}
