/*
 * Loads one project's detail for the current user, with isJionVip sent as text. On status 1 it
 * hands the result to the view; otherwise it hands the server's status and message to showFaild.
 * Loading is cleared in every branch.
 */
package com.torvero.xueweile.ui.organization.presenter;

import com.torvero.xueweile.common.BasePresenter;
import com.torvero.xueweile.common.app.MyApp;
import com.torvero.xueweile.ui.organization.contract.ProjectDetailsContract;
import com.torvero.xueweile.ui.organization.model.ProjectDetailsModel;
import com.torvero.xueweile.utils.baseutils.MyLog;

public class ProjectDetailsPresenter extends BasePresenter<ProjectDetailsContract.View> implements ProjectDetailsContract.Presenter {
    ProjectDetailsModel model = new ProjectDetailsModel();
    @Override
    public void item_detail(String id, int isJionVip) {
        mView.showLoading();
        // isJionVip becomes its decimal text in the model's third argument, so 1 is sent as "1"
        // and 0 as "0".
        model.item_detail(id, MyApp.getAppPresenter().getUserId(), ""+isJionVip)
                .as(mView.bindAutoDispose())
                .subscribe(entity -> {
                    if(entity.getStatus() == 1) {
                        mView.item_detailSucc(entity.getData());
                    }else{
                        mView.showFaild(entity.getStatus(),entity.getMsg());
                    }
                    mView.hideLoading();
                }, e -> {
                    // Errors are logged and reported to the view through showFaild,
                    // then hideLoading.
                    MyLog.e(""+e.getMessage());
                    // The exception text is passed to showFaild with status 0, whereas the other
                    // presenters here send an empty message or none.
                    mView.showFaild(0, ""+e.getMessage());
                    mView.hideLoading();
                });
    }
}
