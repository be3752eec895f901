/*
 * Declares the MVP contract for loading one organization: the presenter takes only an id, while
 * the model also takes a token and returns a Flowable whose BaseEntity wraps the OrganizationBean
 * given to the view.
 */
package com.torvero.xueweile.ui.organization.contract;

import com.torvero.xueweile.bean.OrganizationBean;
import com.torvero.xueweile.common.BaseContract;
import com.torvero.xueweile.retrofit.BaseEntity;

import io.reactivex.Flowable;

public interface OrganizationDetailsContract {
    interface Model extends BaseContract.Model {
        Flowable<BaseEntity<OrganizationBean>> org_type_detail(String token, String orgId);
    }

    interface View extends BaseContract.Baseview {
        void org_type_detailSucc(OrganizationBean bean);
    }

    interface Presenter {
        void org_type_detail(String id);
    }
}
