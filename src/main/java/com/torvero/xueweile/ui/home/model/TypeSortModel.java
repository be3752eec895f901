/*
 * Submits a category edit by passing id, type and title straight to the content_cate_edit API. It
 * returns a Flowable of the wrapped JSONObject response, composed with RxScheduler.Flo_io_main,
 * for the caller to subscribe to.
 */
package com.torvero.xueweile.ui.home.model;

import com.alibaba.fastjson.JSONObject;
import com.torvero.xueweile.retrofit.ApiUtil;
import com.torvero.xueweile.retrofit.BaseEntity;
import com.torvero.xueweile.retrofit.RxScheduler;
import com.torvero.xueweile.ui.home.contract.TypeSortContract;

import io.reactivex.Flowable;

public class TypeSortModel  implements TypeSortContract.Model {

    @Override
    public Flowable<BaseEntity<JSONObject>> content_cate_edit(String id,String type, String title) {
        return ApiUtil.getApiService()
                .content_cate_edit(id,type,title)
                .compose(RxScheduler.Flo_io_main());
    }
}
