/*
 * Runs a keyword search for organizations through the API service. It returns one page of results
 * as a Flowable, composed with RxScheduler.Flo_io_main().
 */
package com.torvero.xueweile.ui.organization.model;

import com.torvero.xueweile.bean.OrganizationListBean;
import com.torvero.xueweile.retrofit.ApiUtil;
import com.torvero.xueweile.retrofit.BaseEntity;
import com.torvero.xueweile.retrofit.BaseListEntity;
import com.torvero.xueweile.retrofit.RxScheduler;
import com.torvero.xueweile.ui.organization.contract.OrganizationSearchResultContract;

import io.reactivex.Flowable;

public class OrganizationSearchResultModel implements OrganizationSearchResultContract.Model {
    public OrganizationSearchResultModel(){

    }

    @Override
    public Flowable<BaseEntity<BaseListEntity<OrganizationListBean>>> org_type_search(String uid, String keyword, String page) {

        // uid, keyword and page are passed in the order they arrive. page is already a String, so
        // callers must convert it themselves.
        return ApiUtil.getApiService()
                .org_type_search(uid, keyword, page)
                .compose(RxScheduler.Flo_io_main());
    }
}
