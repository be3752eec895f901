/*
 * Loads the shop home data for the current user and passes the outcome to the view, with
 * showLoading before the request and hideLoading in both the result and error handlers.
 */
package com.torvero.xueweile.ui.fragment.presenter;

import com.torvero.xueweile.common.BasePresenter;
import com.torvero.xueweile.common.app.MyApp;
import com.torvero.xueweile.ui.fragment.contract.GoodsContract;
import com.torvero.xueweile.ui.fragment.model.GoodsModel;
import com.torvero.xueweile.utils.baseutils.MyLog;

public class GoodsPresenter extends BasePresenter<GoodsContract.View> implements GoodsContract.Presenter {
    GoodsModel model = new GoodsModel();

    @Override
    public void shop_home() {
        mView.showLoading();
        // The user id is read from MyApp's presenter at call time, and as(mView.bindAutoDispose())
        // ties the subscription to the scope the view supplies.
        model.shop_home(MyApp.getAppPresenter().getUserId()).as(mView.bindAutoDispose()).subscribe(
                entity -> {
                    // A status of 1 counts as success. Any other status hands the server's code
                    // and message to showFaild.
                    if (entity.getStatus() == 1) {
                        mView.shop_homeSucc(entity.getData());
                    } else {
                        mView.showFaild(entity.getStatus(), entity.getMsg());
                    }
                    mView.hideLoading();
                }, e -> {
                    // A stream error reaches the view as code 0 with an empty message, and its
                    // text goes only to the log.
                    mView.showFaild(0, "");
                    MyLog.e("" + e.getMessage());
                    mView.hideLoading();
                });
    }
}
