/*
 * Requests one project's detail from the API service and returns it as a Flowable composed with
 * RxScheduler.Flo_io_main().
 */
package com.torvero.xueweile.ui.organization.model;

import com.torvero.xueweile.bean.ProjectBean;
import com.torvero.xueweile.retrofit.ApiUtil;
import com.torvero.xueweile.retrofit.BaseEntity;
import com.torvero.xueweile.retrofit.RxScheduler;
import com.torvero.xueweile.ui.organization.contract.ProjectDetailsContract;

import io.reactivex.Flowable;

public class ProjectDetailsModel implements ProjectDetailsContract.Model {
    public ProjectDetailsModel(){

    }


    @Override
    public Flowable<BaseEntity<ProjectBean>> item_detail(String id, String uid, String e) {
        // The three Strings pass through in order. ProjectDetailsPresenter fills e with its
        // isJionVip value as text.
        return ApiUtil.getApiService()
                .item_detail(id, uid, e)
                .compose(RxScheduler.Flo_io_main());
    }
}
