/*
 * Drives the points-shop screen by loading the current user's own profile, paging through shop
 * goods and performing sign-in. Each call takes the user id from MyApp.getAppPresenter() and
 * subscribes through the view's bindAutoDispose(). A reply with status 1 goes to the matching view
 * success callback, and any other status goes to showFaild with the server's status and message.
 * Request errors either show a toast or call showFaild, and then hide loading.
 */
package com.torvero.xueweile.ui.mine.presenter;

import com.torvero.xueweile.common.BasePresenter;
import com.torvero.xueweile.common.app.MyApp;
import com.torvero.xueweile.ui.mine.contract.IntegralShoppingContract;
import com.torvero.xueweile.ui.mine.model.IntegralShoppingModel;
import com.torvero.xueweile.ui.mine.model.MineInfoModel;
import com.torvero.xueweile.utils.baseutils.AppManager;
import com.torvero.xueweile.utils.baseutils.MyToast;

public class IntegralShoppingPresenter extends BasePresenter<IntegralShoppingContract.View> implements IntegralShoppingContract.Presenter {
    /**
     * Reused here only for user_info, which is called with the current user's id as both
     * arguments.
     */
    MineInfoModel infoModel = new MineInfoModel();
    IntegralShoppingModel shoppingModel = new IntegralShoppingModel();

    @Override
    public void userInfo() {
        mView.showLoading();
        infoModel.user_info(MyApp.getAppPresenter().getUserId(), MyApp.getAppPresenter().getUserId())
                .as(mView.bindAutoDispose())
                .subscribe(entity -> {
                    if (entity.getStatus() == 1) {
                        mView.userInfoSucc(entity.getData());
                    } else {
                        mView.hideLoading();
                        mView.showFaild(entity.getStatus(), entity.getMsg());
                    }
                }, e -> {
                    // Concatenating with "" keeps the toast text non-null, so a null message shows
                    // as "null".
                    MyToast.show(AppManager.getInstance().getTopActivity(), "" + e.getMessage());
                    mView.hideLoading();
                });
    }

    @Override
    public void integral_goods(int page) {
        shoppingModel.integral_goods(MyApp.getAppPresenter().getUserId(), page)
                .as(mView.bindAutoDispose())
                .subscribe(entity -> {
                    mView.hideLoading();
                    if (entity.getStatus() == 1) {
                        mView.integral_goodsSucc(entity.getData());
                    } else {
                        mView.showFaild(entity.getStatus(), entity.getMsg());
                    }
                }, e -> {
                    // Errors without a server reply are reported as status 0, which differs from
                    // the success value 1.
                    mView.showFaild(0, e.getMessage());
                    mView.hideLoading();
                });

    }

    @Override
    public void add_sign() {
        mView.showLoading();
        shoppingModel.add_sign(MyApp.getAppPresenter().getUserId())
                .as(mView.bindAutoDispose())
                .subscribe(entity -> {
                    mView.hideLoading();
                    if (entity.getStatus() == 1) {
                        mView.add_signSucc(entity.getData());
                    } else {
                        mView.showFaild(entity.getStatus(), entity.getMsg());
                    }
                }, e -> {
                    MyToast.show(AppManager.getInstance().getTopActivity(), "" + e.getMessage());
                    mView.hideLoading();
                });
    }
}
