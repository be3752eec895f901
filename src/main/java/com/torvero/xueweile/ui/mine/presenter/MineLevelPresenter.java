/*
 * Loads the signed-in user's level data and profile through two models and passes each result or
 * failure to the bound view. Both requests take the user id from the app-wide presenter, end with
 * the view via bindAutoDispose, and treat status 1 as success. userInfo shows the loading
 * indicator and leaves it up on success, while levels never shows it but hides it on every
 * outcome.
 */
package com.torvero.xueweile.ui.mine.presenter;

import com.torvero.xueweile.common.BasePresenter;
import com.torvero.xueweile.common.app.MyApp;
import com.torvero.xueweile.ui.mine.contract.MineLevelContract;
import com.torvero.xueweile.ui.mine.model.MineInfoModel;
import com.torvero.xueweile.ui.mine.model.MineLevelModel;
import com.torvero.xueweile.utils.baseutils.AppManager;
import com.torvero.xueweile.utils.baseutils.MyToast;

public class MineLevelPresenter extends BasePresenter<MineLevelContract.View> implements MineLevelContract.Presenter {
    MineLevelModel model = new MineLevelModel();
    MineInfoModel infoModel = new MineInfoModel();


    @Override
    public void levels() {
        // No showLoading here, so this call only ends an indicator that some earlier call showed.
        model.levels(MyApp.getAppPresenter().getUserId())
                .as(mView.bindAutoDispose())
                .subscribe(entity -> {
                    mView.hideLoading();
                    if (entity.getStatus() == 1) {
                        mView.levelsSucc(entity.getData());

                    } else {
                        mView.showFaild(entity.getStatus(), entity.getMsg());
                    }
                }, (Throwable e) -> {
                    // A transport error goes to a toast on the top activity; the "" prefix turns a
                    // null message into the text "null" instead of throwing.
                    MyToast.show(AppManager.getInstance().getTopActivity(), "" + e.getMessage());
                    mView.hideLoading();
                });
    }

    @Override
    public void userInfo() {
        mView.showLoading();
        // The current user id is sent as both arguments, so the profile asked for is the caller's
        // own.
        infoModel.user_info(MyApp.getAppPresenter().getUserId(), MyApp.getAppPresenter().getUserId())
                .as(mView.bindAutoDispose())
                .subscribe(entity -> {
                    // Success leaves the loading indicator showing; only the failure branches
                    // below hide it.
                    if (entity.getStatus() == 1) {
                        mView.userInfoSucc(entity.getData());

                    } else {
                        mView.hideLoading();
                        mView.showFaild(entity.getStatus(), entity.getMsg());

                    }
                }, (Throwable e) -> {
                    MyToast.show(AppManager.getInstance().getTopActivity(), "" + e.getMessage());
                    mView.hideLoading();
                });

    }

}
