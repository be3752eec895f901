/*
 * Adapts StudyContract's requests to the API service by turning int arguments into strings through
 * concatenation with an empty string. Each Flowable is returned composed with
 * RxScheduler.Flo_io_main(). OrganizationPresenter also loads its banners through this model.
 */
package com.torvero.xueweile.ui.fragment.model;

import com.torvero.xueweile.bean.BannerBean;
import com.torvero.xueweile.bean.CourseBean;
import com.torvero.xueweile.bean.CourseCategoryBean;
import com.torvero.xueweile.bean.FamousBean;
import com.torvero.xueweile.retrofit.ApiUtil;
import com.torvero.xueweile.retrofit.BaseEntity;
import com.torvero.xueweile.retrofit.BaseListEntity;
import com.torvero.xueweile.retrofit.RxScheduler;
import com.torvero.xueweile.ui.fragment.contract.StudyContract;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.List;

public class StudyModel implements StudyContract.Model {
    @Override
    public Flowable<BaseEntity<List<BannerBean>>> banner_index(int type) {
        // type + "" gives the decimal text of the int, so 2 is sent as "2".
        return ApiUtil.getApiService().banner_index(type + "").compose(RxScheduler.Flo_io_main());
    }

    @Override
    public Flowable<BaseEntity<List<CourseCategoryBean>>> course_category(String user_id) {
        return  ApiUtil.getApiService().course_category(user_id).compose(RxScheduler.Flo_io_main());
    }

    @Override
    public Flowable<BaseEntity<BaseListEntity<FamousBean>>> course_famous(int type, int page) {
        // type and page are converted the same way, so type 1 and page 3 are sent as "1" and "3".
        return  ApiUtil.getApiService().course_famous(type + "",page+"").compose(RxScheduler.Flo_io_main());
    }

    @Override
    public Flowable<BaseEntity<BaseListEntity<CourseBean>>> course_index(HashMap<String, String> hashMap) {
        // The map is built by StudyPresenter.course_index, which leaves out any filter whose value
        // is 0.
        return  ApiUtil.getApiService().course_index(hashMap).compose(RxScheduler.Flo_io_main());
    }
}
