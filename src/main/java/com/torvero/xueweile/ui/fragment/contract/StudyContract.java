/*
 * Contract for the study screen: banners, course categories, paged FamousBean lists and a
 * filtered, paged course list. The presenter takes ints, the model takes strings or a string map,
 * and paged results arrive wrapped in BaseListEntity.
 */
package com.torvero.xueweile.ui.fragment.contract;

import com.torvero.xueweile.bean.BannerBean;
import com.torvero.xueweile.bean.CourseBean;
import com.torvero.xueweile.bean.CourseCategoryBean;
import com.torvero.xueweile.bean.FamousBean;
import com.torvero.xueweile.common.BaseContract;
import com.torvero.xueweile.retrofit.BaseEntity;
import com.torvero.xueweile.retrofit.BaseListEntity;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.List;

public interface StudyContract {
    interface Presenter{
        void banner_index(int type);
        void course_category();
        /**
         * StudyPresenter leaves any of the first four filters out of the request when it is 0, and
         * it always sends page.
         */
        void course_index(int category_ids,int famous_id,int cat,int live_status,int page );
        void course_famous(int type,int page);
    }

    interface View extends BaseContract.Baseview{
        void banner_indexSucc(List<BannerBean>list);
        void course_categorySucc(List<CourseCategoryBean>list);
        void course_famousSucc(BaseListEntity<FamousBean>list);
        /**
         * Receives the course_index results, even though the name lacks the Succ suffix used by
         * the other callbacks.
         */
        void course_index(BaseListEntity<CourseBean>data);

    }
    interface Model extends BaseContract.Model{
        Flowable<BaseEntity<List<BannerBean>>> banner_index(int type);
        Flowable<BaseEntity<List<CourseCategoryBean>>> course_category(String user_id);
        Flowable<BaseEntity<BaseListEntity<FamousBean>>> course_famous(int type,int page);
        Flowable<BaseEntity<BaseListEntity<CourseBean>>> course_index(HashMap<String,String>hashMap);

    }
}
