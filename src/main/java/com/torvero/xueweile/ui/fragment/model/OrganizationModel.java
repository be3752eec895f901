/*
 * Wraps the two organization requests of the API service. Each returns a Flowable composed with
 * RxScheduler.Flo_io_main() for OrganizationPresenter to subscribe to. The list request passes on
 * the presenter's filter map unchanged, and the type request takes the level already turned into a
 * string.
 */
package com.torvero.xueweile.ui.fragment.model;

import com.torvero.xueweile.bean.OrganizationListBean;
import com.torvero.xueweile.bean.OrganizationTypeBean;
import com.torvero.xueweile.retrofit.ApiUtil;
import com.torvero.xueweile.retrofit.BaseEntity;
import com.torvero.xueweile.retrofit.BaseListEntity;
import com.torvero.xueweile.retrofit.RxScheduler;
import com.torvero.xueweile.ui.fragment.contract.OrganizationContract;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.List;

public class OrganizationModel implements OrganizationContract.Model {

    @Override
    public Flowable<BaseEntity<BaseListEntity<OrganizationListBean>>> org_type_index(HashMap<String, String> hashMap) {
        return ApiUtil.getApiService().org_type_index(hashMap).compose(RxScheduler.Flo_io_main());
    }

    @Override
    public Flowable<BaseEntity<List<OrganizationTypeBean>>> org_type_types(String level) {
        return ApiUtil.getApiService().org_type_types(level).compose(RxScheduler.Flo_io_main());
    }

}
