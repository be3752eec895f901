/*
 * Loads one organization's detail for the current user. On status 1 it passes the detail to the
 * view; otherwise it passes the server's status and message to showFaild. hideLoading follows in
 * every branch.
 */
package com.torvero.xueweile.ui.organization.presenter;

import com.torvero.xueweile.common.BasePresenter;
import com.torvero.xueweile.common.app.MyApp;
import com.torvero.xueweile.ui.organization.contract.OrganizationDetailsContract;
import com.torvero.xueweile.ui.organization.model.OrganizationDetailsModel;
import com.torvero.xueweile.utils.baseutils.MyLog;

public class OrganizationDetailsPresenter extends BasePresenter<OrganizationDetailsContract.View> implements OrganizationDetailsContract.Presenter {
    OrganizationDetailsModel model = new OrganizationDetailsModel();
    @Override
    public void org_type_detail(String id) {
        mView.showLoading();
        // The user id comes first here because OrganizationDetailsModel takes uid before id.
        model.org_type_detail(MyApp.getAppPresenter().getUserId(),id)
                .as(mView.bindAutoDispose())
                .subscribe(entity -> {
                    if(entity.getStatus() == 1) {
                        mView.org_type_detailSucc(entity.getData());
                    }else{
                        mView.showFaild(entity.getStatus(),entity.getMsg());
                    }
                    mView.hideLoading();
                }, e -> {
                    MyLog.e(""+e.getMessage());
                    mView.hideLoading();
                });
    }
}
