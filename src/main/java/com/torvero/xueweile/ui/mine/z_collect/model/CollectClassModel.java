/*
 * Fetches a user's collected courses or goods page by page from the API service. Each Flowable
 * gets the shared RxScheduler.Flo_io_main transformer before it is returned to the presenter.
 */
package com.torvero.xueweile.ui.mine.z_collect.model;

import com.torvero.xueweile.bean.CourseBean;
import com.torvero.xueweile.bean.GoodsBean;
import com.torvero.xueweile.retrofit.ApiUtil;
import com.torvero.xueweile.retrofit.BaseEntity;
import com.torvero.xueweile.retrofit.BaseListEntity;
import com.torvero.xueweile.retrofit.RxScheduler;
import com.torvero.xueweile.ui.mine.z_collect.contract.CollectClassContract;

import io.reactivex.Flowable;

public class CollectClassModel implements CollectClassContract.Model {

    @Override
    public Flowable<BaseEntity<BaseListEntity<CourseBean>>> user_collect(String userId,String typeStr, int page) {
        // Arguments pass straight through to the service; nothing is subscribed here, so the
        // caller owns the subscription.
        return ApiUtil.getApiService().user_collect(userId,typeStr,page)
                .compose(RxScheduler.Flo_io_main());
    }

    @Override
    public Flowable<BaseEntity<BaseListEntity<GoodsBean>>> user_collect2(String userId, String typeStr, int page) {
        return ApiUtil.getApiService().user_collect2(userId,typeStr,page)
                .compose(RxScheduler.Flo_io_main());
    }
}
