/*
 * Runs a course search using a parameter map built by the caller. The Flowable comes from the
 * shared API service, composed with RxScheduler.Flo_io_main.
 */
package com.torvero.xueweile.ui.learn.fragment.model;

import com.torvero.xueweile.bean.CourseBean;
import com.torvero.xueweile.retrofit.ApiUtil;
import com.torvero.xueweile.retrofit.BaseEntity;
import com.torvero.xueweile.retrofit.BaseListEntity;
import com.torvero.xueweile.retrofit.RxScheduler;
import com.torvero.xueweile.ui.learn.fragment.contract.RecordClassContract;

import io.reactivex.Flowable;

import java.util.HashMap;

public class RecordClassModel implements RecordClassContract.Model {
    /**
     * Which keys appear in post is decided entirely by the caller.
     */
    @Override
    public Flowable<BaseEntity<BaseListEntity<CourseBean>>> course_search(HashMap<String, String> post) {
        return ApiUtil.getApiService()
                .course_search(post)
                .compose(RxScheduler.Flo_io_main());
    }
}
