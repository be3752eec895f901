/*
 * Requests the content category list for a user id and category id from the shared API service,
 * and returns the Flowable composed with RxScheduler.Flo_io_main() for HomePresenter to subscribe
 * to.
 */
package com.torvero.xueweile.ui.fragment.model;

import com.torvero.xueweile.retrofit.ApiUtil;
import com.torvero.xueweile.retrofit.BaseEntity;
import com.torvero.xueweile.retrofit.RxScheduler;
import com.torvero.xueweile.ui.fragment.contract.HomeContract;

import io.reactivex.Flowable;

import java.util.List;

public class HomeModel implements HomeContract.Model {
    @Override
    public Flowable<BaseEntity<List<String>>> content_cate(String user_id, String cate_id) {
        return ApiUtil.getApiService().content_cate(user_id, cate_id).compose(RxScheduler.Flo_io_main());
    }
}
