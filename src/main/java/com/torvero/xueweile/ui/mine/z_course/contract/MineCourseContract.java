/*
 * Declares the course-list model, view and presenter roles. The model fetches one page of a user's
 * courses for a cat code, and the view receives the list through myCourseSucc.
 */
package com.torvero.xueweile.ui.mine.z_course.contract;

import com.torvero.xueweile.bean.CourseBean;
import com.torvero.xueweile.common.BaseContract;
import com.torvero.xueweile.retrofit.BaseEntity;
import com.torvero.xueweile.retrofit.BaseListEntity;

import io.reactivex.Flowable;

public interface MineCourseContract {

    interface Model extends BaseContract.Model {

        Flowable<BaseEntity<BaseListEntity<CourseBean>>> myCourse(String user_id,String cat,int page);
    }
    
    interface View extends BaseContract.Baseview {

        void myCourseSucc(BaseListEntity<CourseBean> data);
    }
    
    interface Presenter {

        void myCourse(String cat,int page);
    }
}
