/*
 * Declares the MVP contract for organization search: the model returns a Flowable of a BaseEntity
 * wrapping a paged OrganizationListBean list, which the view receives unwrapped.
 */
package com.torvero.xueweile.ui.organization.contract;

import com.torvero.xueweile.bean.OrganizationListBean;
import com.torvero.xueweile.common.BaseContract;
import com.torvero.xueweile.retrofit.BaseEntity;
import com.torvero.xueweile.retrofit.BaseListEntity;

import io.reactivex.Flowable;

public interface OrganizationSearchResultContract {
    interface Model extends BaseContract.Model {
        Flowable<BaseEntity<BaseListEntity<OrganizationListBean>>> org_type_search(String token, String keyword, String page);
    }

    interface View extends BaseContract.Baseview {
        void org_type_indexSucc(BaseListEntity<OrganizationListBean> bean);

    }

    interface Presenter {
        /**
         * The presenter takes the page as an int while the model's org_type_search takes it as a
         * String, so the value must be converted between the two.
         */
        void org_type_index(String key, int page);
    }
}
