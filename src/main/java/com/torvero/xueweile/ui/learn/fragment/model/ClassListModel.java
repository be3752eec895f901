/*
 * Fetches one page of course tables from the shared API service and composes the resulting
 * Flowable with RxScheduler.Flo_io_main. Scheduling is therefore fixed here and not chosen by
 * callers.
 */
package com.torvero.xueweile.ui.learn.fragment.model;

import com.torvero.xueweile.bean.ClassListBean;
import com.torvero.xueweile.retrofit.ApiUtil;
import com.torvero.xueweile.retrofit.BaseEntity;
import com.torvero.xueweile.retrofit.BaseListEntity;
import com.torvero.xueweile.retrofit.RxScheduler;
import com.torvero.xueweile.ui.learn.fragment.contract.ClassListContract;

import io.reactivex.Flowable;

public class ClassListModel implements ClassListContract.Model {

    @Override
    public Flowable<BaseEntity<BaseListEntity<ClassListBean>>> course_tables(String uid, String course_table_id, String page) {
        // The uid, table id and page pass through unchanged as strings, in the same order the
        // contract declares.
        return ApiUtil.getApiService()
                .course_tables(uid, course_table_id, page)
                .compose(RxScheduler.Flo_io_main());
    }
}
