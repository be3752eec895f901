/*
 * Fetches one organization's detail from the API service as a Flowable of
 * BaseEntity<OrganizationBean>, composed with RxScheduler.Flo_io_main().
 */
package com.torvero.xueweile.ui.organization.model;

import com.torvero.xueweile.bean.OrganizationBean;
import com.torvero.xueweile.retrofit.ApiUtil;
import com.torvero.xueweile.retrofit.BaseEntity;
import com.torvero.xueweile.retrofit.RxScheduler;
import com.torvero.xueweile.ui.organization.contract.OrganizationDetailsContract;

import io.reactivex.Flowable;

public class OrganizationDetailsModel implements OrganizationDetailsContract.Model {
    public OrganizationDetailsModel(){

    }

    @Override
    public Flowable<BaseEntity<OrganizationBean>> org_type_detail(String uid, String id) {
        // Arguments go to the service as id, then uid, which is the reverse of this method's own
        // parameter order.
        return ApiUtil.getApiService()
                .org_type_detail(id, uid)
                .compose(RxScheduler.Flo_io_main());
    }
}
