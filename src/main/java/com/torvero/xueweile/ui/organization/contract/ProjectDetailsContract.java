/*
 * Declares the MVP contract for fetching one project: the presenter takes an id and an int type,
 * the model takes a token plus string id and type, and the view receives the unwrapped
 * ProjectBean.
 */
package com.torvero.xueweile.ui.organization.contract;

import com.torvero.xueweile.bean.ProjectBean;
import com.torvero.xueweile.common.BaseContract;
import com.torvero.xueweile.retrofit.BaseEntity;

import io.reactivex.Flowable;

public interface ProjectDetailsContract {
    interface Model extends BaseContract.Model {
        Flowable<BaseEntity<ProjectBean>> item_detail(String token, String id, String type);
    }

    interface View extends BaseContract.Baseview {
        void item_detailSucc(ProjectBean bean);
    }

    interface Presenter {
        void item_detail(String id, int type);
    }
}
