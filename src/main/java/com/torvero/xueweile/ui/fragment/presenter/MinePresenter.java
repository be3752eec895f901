/*
 * Refreshes the current user's info through MineInfoModel. On success it hands the JSONObject
 * first to the app-wide presenter's login and then to the view.
 */
package com.torvero.xueweile.ui.fragment.presenter;

import com.torvero.xueweile.common.BasePresenter;
import com.torvero.xueweile.common.app.MyApp;
import com.torvero.xueweile.ui.fragment.contract.MineContract;
import com.torvero.xueweile.ui.mine.model.MineInfoModel;
import com.torvero.xueweile.utils.baseutils.AppManager;
import com.torvero.xueweile.utils.baseutils.MyToast;

public class MinePresenter extends BasePresenter<MineContract.View> implements MineContract.Presenter {
    MineInfoModel infoModel = new MineInfoModel();

    @Override
    public void user_info() {
        mView.showLoading();
        // The current user id fills both parameters of MineInfoModel.user_info.
        infoModel.user_info(MyApp.getAppPresenter().getUserId(), MyApp.getAppPresenter().getUserId())
                .as(mView.bindAutoDispose()).subscribe(
                entity -> {
                    if (entity.getStatus() == 1) {
                        // login runs before userInfoSucc, so the app-wide presenter receives the
                        // data before the view does.
                        MyApp.getAppPresenter().login(entity.getData());
                        mView.userInfoSucc(entity.getData());
                    } else {
                        mView.showFaild(entity.getStatus(), entity.getMsg());
                    }
                    mView.hideLoading();
                }, e -> {
                    // A stream error is shown as a toast on the top activity with the error text,
                    // rather than through showFaild.
                    MyToast.show(AppManager.getInstance().getTopActivity(), "" + e.getMessage());
                    mView.hideLoading();
                });
    }

}
