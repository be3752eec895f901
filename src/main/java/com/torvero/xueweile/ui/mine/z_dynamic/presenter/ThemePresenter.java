/*
 * Loads the list of themes and creates new ones through ThemeModel. Both methods show loading,
 * treat a status of 1 as success and call theme_listSucceed or create_themeSucceed with the data,
 * and otherwise report the status and message through showFaild. On a stream error they only log
 * the message, so the view gets no failure callback. Loading is hidden on every outcome.
 */
package com.torvero.xueweile.ui.mine.z_dynamic.presenter;

import com.torvero.xueweile.common.BasePresenter;
import com.torvero.xueweile.ui.mine.z_dynamic.contract.ThemeContract;
import com.torvero.xueweile.ui.mine.z_dynamic.model.ThemeModel;
import com.torvero.xueweile.utils.baseutils.MyLog;

public class ThemePresenter extends BasePresenter<ThemeContract.View> implements ThemeContract.Presenter {

    ThemeModel model;

    public ThemePresenter() {
        model = new ThemeModel();
    }

    @Override
    public void theme_list() {
        mView.showLoading();
        model.theme_list()
                .as(mView.bindAutoDispose())
                .subscribe(res -> {
                    if (res.getStatus() == 1) {
                        mView.theme_listSucceed(res.getData());
                    } else {
                        mView.showFaild(res.getStatus(), res.getMsg());
                    }
                    // Runs after both branches, so loading is hidden whether or not the status was
                    // 1.
                    mView.hideLoading();
                }, e -> {
                    MyLog.e(e.getMessage() + "");
                    mView.hideLoading();
                });
    }

    @Override
    public void create_theme(String theme_name) {
        mView.showLoading();
        // The name is passed through as given; no emptiness check is made here.
        model.create_theme(theme_name)
                .as(mView.bindAutoDispose())
                .subscribe(res -> {
                    if (res.getStatus() == 1) {
                        mView.create_themeSucceed(res.getData());
                    } else {
                        mView.showFaild(res.getStatus(), res.getMsg());
                    }
                    mView.hideLoading();
                }, e -> {
                    MyLog.e(e.getMessage() + "");
                    mView.hideLoading();
                });
    }

}
