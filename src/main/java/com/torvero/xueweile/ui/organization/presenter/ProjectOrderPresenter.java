/*
 * Sends two order requests for the current user through ClassOrderModel. pay carries amount, pay
 * type and note, and content_order carries only the item and pay type. Both call showLoading, then
 * deliver the data to the matching success callback on status 1 or the status and message to
 * showFaild otherwise. Loading is cleared in every branch.
 */
package com.torvero.xueweile.ui.organization.presenter;

import android.util.Log;

import com.torvero.xueweile.common.BasePresenter;
import com.torvero.xueweile.common.app.MyApp;
import com.torvero.xueweile.ui.learn.model.ClassOrderModel;
import com.torvero.xueweile.ui.organization.contract.ProjectOrderContract;

public class ProjectOrderPresenter extends BasePresenter<ProjectOrderContract.View> implements ProjectOrderContract.Presenter {
    ClassOrderModel model = new ClassOrderModel();
    @Override
    public void pay(String itemId, String money, String payType, String note) {
        mView.showLoading();
        // The user id is the second argument of pay but the first of content_order, so the
        // argument lists of the two calls differ.
        model.pay(itemId, MyApp.getAppPresenter().getUserId(), money, payType, note)
                .as(mView.bindAutoDispose())
                .subscribe(entity -> {
                    if(entity.getStatus() == 1) {
                        mView.paySucc(entity.getData());
                    }else{
                        mView.showFaild(entity.getStatus(),entity.getMsg());
                    }
                    mView.hideLoading();
                }, e -> {
                    // A thrown error reaches the view as showFaild with status 0 and an empty
                    // message before it is logged.
                    mView.showFaild(0, "");
                    Log.e("wjw",""+e.getMessage());
                    mView.hideLoading();
                });
    }

    @Override
    public void content_order(String itemId, String payType) {
        mView.showLoading();

        model.content_order(MyApp.getAppPresenter().getUserId(), itemId, payType)
                .as(mView.bindAutoDispose())
                .subscribe(entity -> {
                    if(entity.getStatus() == 1) {
                        mView.content_orderSucc(entity.getData());
                    }else{
                        mView.showFaild(entity.getStatus(),entity.getMsg());
                    }
                    mView.hideLoading();
                }, e -> {
                    mView.showFaild(0, "");
                    Log.e("wjw",""+e.getMessage());
                    mView.hideLoading();
                });
    }
}
