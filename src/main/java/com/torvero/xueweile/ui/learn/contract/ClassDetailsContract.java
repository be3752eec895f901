/*
 * Sets out the course-detail screen's roles. The presenter starts a detail load or a collect
 * request. The model returns each as a Flowable of a wrapped server reply. The view receives the
 * parsed course or the raw JSON reply.
 */
package com.torvero.xueweile.ui.learn.contract;

import com.alibaba.fastjson.JSONObject;
import com.torvero.xueweile.bean.ClassBean;
import com.torvero.xueweile.common.BaseContract;
import com.torvero.xueweile.retrofit.BaseEntity;

import io.reactivex.Flowable;

public interface ClassDetailsContract {
    interface View extends BaseContract.Baseview {
        void course_detailSucc(ClassBean bean);

        void shop_collectSucc(JSONObject json);
    }

    interface Presenter {
        void course_detail(String course_id);

        void shop_collect(String type, String detail_id);
    }

    interface Model extends BaseContract.Model {
        /**
         * Also takes an app user id that the presenter's course_detail lacks, so the presenter
         * must supply it.
         */
        Flowable<BaseEntity<ClassBean>> course_detail(String app_user_id, String course_id);

        Flowable<BaseEntity<JSONObject>> shop_collect(String type, String detail_id);
    }
}
