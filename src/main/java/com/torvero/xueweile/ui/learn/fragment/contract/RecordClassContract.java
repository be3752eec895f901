/*
 * Defines two course listings: an index and a keyword search. The model declares only the search
 * request, so an implementing presenter must get index data from elsewhere. The view has one
 * callback for each listing's unwrapped list.
 */
package com.torvero.xueweile.ui.learn.fragment.contract;

import com.torvero.xueweile.bean.CourseBean;
import com.torvero.xueweile.common.BaseContract;
import com.torvero.xueweile.retrofit.BaseEntity;
import com.torvero.xueweile.retrofit.BaseListEntity;

import io.reactivex.Flowable;

import java.util.HashMap;

public interface RecordClassContract {
    interface Model extends BaseContract.Model {
        Flowable<BaseEntity<BaseListEntity<CourseBean>>> course_search(HashMap<String, String> post);

    }

    interface View extends BaseContract.Baseview {
        void course_index(BaseListEntity<CourseBean> Data);

        void course_search(BaseListEntity<CourseBean> Data);

    }

    interface Presenter {
        /**
         * In the shown presenter, zero for any of the four filter ints means that filter is left
         * out of the request.
         */
        void course_index(int course_id, int famous_id, int order, int is_subscribe, int page);

        /**
         * In the shown presenter, keywords is always sent, but category_ids and order are sent
         * only when non-zero.
         */
        void course_search(String keywords, int category_ids, int order, int page);

    }

}
