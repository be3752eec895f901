/*
 * Searches organizations by keyword for the current user, one page at a time. On status 1 it
 * delivers the page to the view's org_type_indexSucc; otherwise it sends the server's status and
 * message to showFaild.
 */
package com.torvero.xueweile.ui.organization.presenter;

import com.torvero.xueweile.common.BasePresenter;
import com.torvero.xueweile.common.app.MyApp;
import com.torvero.xueweile.ui.organization.contract.OrganizationSearchResultContract;
import com.torvero.xueweile.ui.organization.model.OrganizationSearchResultModel;
import com.torvero.xueweile.utils.baseutils.MyLog;

public class OrganizationSearchResultPresenter extends BasePresenter<OrganizationSearchResultContract.View> implements OrganizationSearchResultContract.Presenter {
    OrganizationSearchResultModel model = new OrganizationSearchResultModel();
    @Override
    public void org_type_index(String keyword, int page) {
        mView.showLoading();

        // The request made here is org_type_search. page is sent as text, so page 1 becomes "1".
        model.org_type_search(MyApp.getAppPresenter().getUserId(), keyword, ""+page)
                .as(mView.bindAutoDispose())
                .subscribe(entity -> {
                    if(entity.getStatus() == 1) {
                        mView.org_type_indexSucc(entity.getData());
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
