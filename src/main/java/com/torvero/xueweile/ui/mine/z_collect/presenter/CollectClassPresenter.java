/*
 * Loads a page of collected courses or goods for the current user and reports the result to the
 * view. Each call shows loading and asks CollectClassModel for the page. It ties the subscription
 * to the view's lifecycle through bindAutoDispose, then sends status 1 to the matching success
 * callback and any other status to showFaild. Loading is hidden on every path.
 */
package com.torvero.xueweile.ui.mine.z_collect.presenter;

import com.torvero.xueweile.common.BasePresenter;
import com.torvero.xueweile.common.app.MyApp;
import com.torvero.xueweile.ui.mine.z_collect.contract.CollectClassContract;
import com.torvero.xueweile.ui.mine.z_collect.model.CollectClassModel;
import com.torvero.xueweile.utils.baseutils.MyLog;

public class CollectClassPresenter extends BasePresenter<CollectClassContract.View> implements CollectClassContract.Presenter{

    CollectClassModel model = new CollectClassModel();
    
    @Override
    public void user_collect(String typeStr, int page) {
        mView.showLoading();
        // The user ID is read from the app presenter on each call rather than stored here.
        model.user_collect(MyApp.getAppPresenter().getUserId(),typeStr,page)
                .as(mView.bindAutoDispose())
                .subscribe(entity -> {
                    if (entity.getStatus() == 1) {
                        mView.user_collectSucc(entity.getData());
                    } else {
                        mView.showFaild(entity.getStatus(), entity.getMsg());
                    }
                    mView.hideLoading();
                    
                }, throwable -> {
                    // Errors arrive here without a server status, so 0 and an empty message are
                    // sent; appending an empty string keeps the log call working when the message
                    // is null.
                    mView.showFaild(0, "");
                    MyLog.e(throwable.getMessage() + "");
                    mView.hideLoading();
                });
    }

    @Override
    public void user_collect2(String typeStr, int page) {
        mView.showLoading();
        model.user_collect2(MyApp.getAppPresenter().getUserId(),typeStr,page)
                .as(mView.bindAutoDispose())
                .subscribe(entity -> {
                    if (entity.getStatus() == 1) {
                        mView.user_collectSucc2(entity.getData());
                    } else {
                        mView.showFaild(entity.getStatus(), entity.getMsg());
                    }
                    mView.hideLoading();
                    
                }, throwable -> {
                    mView.showFaild(0, "");
                    MyLog.e(throwable.getMessage() + "");
                    mView.hideLoading();
                });
    }
}
