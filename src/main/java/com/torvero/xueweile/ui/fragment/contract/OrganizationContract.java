/*
 * Contract for the organization screen: the presenter loads a filtered, paged organization list,
 * types by level and banners. The view has one callback per result, with separate callbacks for
 * level-1 and other type levels. Filters reach the model as a string map.
 */
package com.torvero.xueweile.ui.fragment.contract;

import com.torvero.xueweile.bean.BannerBean;
import com.torvero.xueweile.bean.OrganizationListBean;
import com.torvero.xueweile.bean.OrganizationTypeBean;
import com.torvero.xueweile.common.BaseContract;
import com.torvero.xueweile.retrofit.BaseEntity;
import com.torvero.xueweile.retrofit.BaseListEntity;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.List;

public interface OrganizationContract {
    interface Presenter {
        /**
         * In OrganizationPresenter, empty strings and an order of 0 leave their keys out of the
         * request map, while page is always sent.
         */
        void org_type_index(String typeId, String two_type_id, int order, String longitude, String latitude, int page);

        void org_type_types(int level);

        void banner_index(int type);
    }

    interface View extends BaseContract.Baseview {

        void org_type_indexSucc(BaseListEntity<OrganizationListBean> data);

        /**
         * org_type_types sends level 1 results here and results for any other level to
         * org_type_types2Succ.
         */
        void org_type_types1Succ(List<OrganizationTypeBean> data);

        void org_type_types2Succ(List<OrganizationTypeBean> data);

        void banner_indexSucc(List<BannerBean> data);

    }

    interface Model extends BaseContract.Model {
        /**
         * 机构列表
         */
        Flowable<BaseEntity<BaseListEntity<OrganizationListBean>>> org_type_index(HashMap<String, String> hashMap);

        /**
         * 机构分类
         */
        Flowable<BaseEntity<List<OrganizationTypeBean>>> org_type_types(String level);

    }
}
