/*
 * Handles profile editing for the current user: uploading a picked image, saving edited fields,
 * and reloading the user's own info. Each call shows loading, subscribes via bindAutoDispose(),
 * sends status 1 data to the view and other statuses to showFaild, and turns request errors into a
 * toast. A successful reload also passes the result to MyApp.getAppPresenter().login() before the
 * view is told.
 */
package com.torvero.xueweile.ui.mine.presenter;

import com.luck.picture.lib.entity.LocalMedia;
import com.torvero.xueweile.common.BasePresenter;
import com.torvero.xueweile.common.app.MyApp;
import com.torvero.xueweile.ui.mine.contract.MineInfoContract;
import com.torvero.xueweile.ui.mine.model.MineInfoModel;
import com.torvero.xueweile.utils.baseutils.AppManager;
import com.torvero.xueweile.utils.baseutils.MyToast;

import java.util.HashMap;

public class MineInfoPresenter extends BasePresenter<MineInfoContract.View> implements MineInfoContract.Presenter {

    MineInfoModel infoModel = new MineInfoModel();

    @Override
    public void upload(LocalMedia media) {
        mView.showLoading();
        // Only the media's path is used, and MineInfoModel.upload receives nothing else from the
        // LocalMedia.
        infoModel.upload(media.getPath())
                .as(mView.bindAutoDispose())
                .subscribe(entity -> {
                    // Loading is hidden here before branching, while the other two methods hide it
                    // after the view callback.
                    mView.hideLoading();
                    if (entity.getStatus() == 1) {
                        mView.uploadSucc(entity.getData());
                    } else {
                        mView.showFaild(entity.getStatus(), entity.getMsg());
                    }
                }, e -> {
                    MyToast.show(AppManager.getInstance().getTopActivity(), "" + e.getMessage());
                    mView.hideLoading();
                });

    }

    @Override
    public void editUser(HashMap<String, String> map) {
        mView.showLoading();
        // The map goes to the edit call unchanged, so its keys and values must already be in the
        // form that call expects.
        infoModel.editUser(map)
                .as(mView.bindAutoDispose())
                .subscribe(entity -> {
                    if (entity.getStatus() == 1) {
                        mView.editUserSucceed(entity.getData());
                    } else {
                        mView.showFaild(entity.getStatus(), entity.getMsg());
                    }
                    mView.hideLoading();
                }, e -> {
                    MyToast.show(AppManager.getInstance().getTopActivity(), "" + e.getMessage());
                    mView.hideLoading();
                });
    }

    @Override
    public void user_infoUser() {
        mView.showLoading();
        infoModel.user_info(MyApp.getAppPresenter().getUserId(), MyApp.getAppPresenter().getUserId())
                .as(mView.bindAutoDispose())
                .subscribe(entity -> {
                    if (entity.getStatus() == 1){
                        // The app presenter's login is given the fresh data before the view
                        // callback runs, which keeps it in step with what the view shows.
                        MyApp.getAppPresenter().login(entity.getData());
                        mView.user_infoSucceed(entity.getData());
                    }else {
                        mView.showFaild(entity.getStatus(), entity.getMsg());
                    }
                    mView.hideLoading();
                }, e -> {
                    MyToast.show(AppManager.getInstance().getTopActivity(), "" + e.getMessage());
                    mView.hideLoading();
                });
    }
}
