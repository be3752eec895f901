/*
 * Declares the MVP contract for a paged, filtered organization list: the presenter takes type,
 * keyword, page, coordinates as strings and page size, and the view receives a BaseListEntity of
 * OrganizationListBean.
 */
package com.torvero.xueweile.ui.organization.contract;

import com.torvero.xueweile.bean.OrganizationListBean;
import com.torvero.xueweile.common.BaseContract;
import com.torvero.xueweile.retrofit.BaseListEntity;

public interface ClassifyTopContract {
    interface Model extends BaseContract.Model {
    }

    interface View extends BaseContract.Baseview {

        void org_type_indexSucc(BaseListEntity<OrganizationListBean> bean);
    }

    interface Presenter {
        void org_type_index(String type, String keyword, int page, String lat, String lng, int psize);
    }
}
