/*
 * Fetches the string list for one content category for the current user and passes it to the view,
 * with showLoading before the request and hideLoading after each outcome.
 */
package com.torvero.xueweile.ui.fragment.presenter;

import com.torvero.xueweile.common.BasePresenter;
import com.torvero.xueweile.common.app.MyApp;
import com.torvero.xueweile.ui.fragment.contract.HomeContract;
import com.torvero.xueweile.ui.fragment.model.HomeModel;
import com.torvero.xueweile.utils.baseutils.MyLog;

public class HomePresenter extends BasePresenter<HomeContract.View> implements HomeContract.Presenter {
    HomeModel model = new HomeModel();

    @Override
    public void content_cate(String cate_id) {
        mView.showLoading();
        // The model needs the user id as well as the category, so the id is read from MyApp's
        // presenter when the call is made.
        model.content_cate(MyApp.getAppPresenter().getUserId(), cate_id).as(mView.bindAutoDispose()).subscribe(
                entity -> {
                    // Only status 1 delivers data. Other statuses pass the server's code and
                    // message to showFaild.
                    if (entity.getStatus() == 1) {
                        mView.content_cateSucc(entity.getData());
                    } else {
                        mView.showFaild(entity.getStatus(), entity.getMsg());
                    }
                    mView.hideLoading();
                }, e -> {
                    // Errors reach the view as code 0 with an empty message, and the error text is
                    // only logged.
                    mView.showFaild(0, "");
                    MyLog.e("" + e.getMessage());
                    mView.hideLoading();
                });
    }
}
