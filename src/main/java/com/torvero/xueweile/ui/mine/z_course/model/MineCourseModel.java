/*
 * Fetches one page of a user's courses for a cat code from the service's my_index endpoint,
 * applying RxScheduler.Flo_io_main before handing the Flowable to the presenter.
 */
package com.torvero.xueweile.ui.mine.z_course.model;

import com.torvero.xueweile.bean.CourseBean;
import com.torvero.xueweile.retrofit.ApiUtil;
import com.torvero.xueweile.retrofit.BaseEntity;
import com.torvero.xueweile.retrofit.BaseListEntity;
import com.torvero.xueweile.retrofit.RxScheduler;
import com.torvero.xueweile.ui.mine.z_course.contract.MineCourseContract;

import io.reactivex.Flowable;

public class MineCourseModel implements MineCourseContract.Model {

    @Override
    public Flowable<BaseEntity<BaseListEntity<CourseBean>>> myCourse(String user_id,String cat,int page) {
        return ApiUtil.getApiService().my_index(user_id,cat,page)
                .compose(RxScheduler.Flo_io_main());
    }
}
