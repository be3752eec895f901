/*
 * Defines a paged course-table request across three roles. The model fetches a wrapped list using
 * the user id, table id and page. The presenter takes only the table id and page. The view
 * receives the unwrapped list.
 */
package com.torvero.xueweile.ui.learn.fragment.contract;

import com.torvero.xueweile.bean.ClassListBean;
import com.torvero.xueweile.common.BaseContract;
import com.torvero.xueweile.retrofit.BaseEntity;
import com.torvero.xueweile.retrofit.BaseListEntity;

import io.reactivex.Flowable;

public interface ClassListContract {

    interface Model extends BaseContract.Model {
        Flowable<BaseEntity<BaseListEntity<ClassListBean>>> course_tables(String uid, String course_table_id, String page);

    }

    interface View extends BaseContract.Baseview {
        void course_tablesSucc(BaseListEntity<ClassListBean>Data);

    }

    interface Presenter  {
        /**
         * The user id is absent here because the implementing presenter reads it from the app
         * presenter itself.
         */
        void course_tables(String course_table_id, String page);
    }

}
