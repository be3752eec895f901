/*
 * Requests the shop home data for a user id from the shared API service and returns the Flowable
 * composed with RxScheduler.Flo_io_main(), so GoodsPresenter only subscribes.
 */
package com.torvero.xueweile.ui.fragment.model;

import com.torvero.xueweile.bean.GoodsHomeBean;
import com.torvero.xueweile.retrofit.ApiUtil;
import com.torvero.xueweile.retrofit.BaseEntity;
import com.torvero.xueweile.retrofit.RxScheduler;
import com.torvero.xueweile.ui.fragment.contract.GoodsContract;

import io.reactivex.Flowable;

public class GoodsModel implements GoodsContract.Model {
    @Override
    public Flowable<BaseEntity<GoodsHomeBean>> shop_home(String user_id) {
        return ApiUtil.getApiService().shop_home(user_id).compose(RxScheduler.Flo_io_main());
    }
}
