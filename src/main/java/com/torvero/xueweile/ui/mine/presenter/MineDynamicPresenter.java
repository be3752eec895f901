/*
 * Runs the dynamic feed actions for the current user: loading a feed page, two per-item actions
 * that take an id, recording a share, and liking through LiteratureModel. Each call shows loading,
 * subscribes via bindAutoDispose(), routes status 1 to the matching Succeed callback and other
 * statuses to showFaild, and then hides loading. The position argument is never sent to the
 * server; it is handed back to the success callback so the view can update that list row.
 */
package com.torvero.xueweile.ui.mine.presenter;

import com.torvero.xueweile.common.BasePresenter;
import com.torvero.xueweile.common.app.MyApp;
import com.torvero.xueweile.ui.home.fragment.model.LiteratureModel;
import com.torvero.xueweile.ui.mine.contract.MineDynamicContract;
import com.torvero.xueweile.ui.mine.model.MineDynamicModel;
import com.torvero.xueweile.utils.baseutils.AppManager;
import com.torvero.xueweile.utils.baseutils.MyLog;
import com.torvero.xueweile.utils.baseutils.MyToast;

public class MineDynamicPresenter extends BasePresenter<MineDynamicContract.View> implements MineDynamicContract.Presenter {

    MineDynamicModel model = new MineDynamicModel();
    /**
     * Borrowed from the home module only for dynamic_like, which takes an int id and a type code,
     * unlike this module's String-id calls.
     */
    LiteratureModel literatureModel = new LiteratureModel();

    @Override
    public void dynamic_index(int page) {
        mView.showLoading();
        // The model takes the page as a String, so the int is concatenated and page 3 is sent as
        // "3".
        model.dynamic_index(MyApp.getAppPresenter().getUserId(), page + "")
                .as(mView.bindAutoDispose())
                .subscribe(entity -> {
                    if (entity.getStatus() == 1) {
                        mView.dynamic_indexSucceed(entity.getData());
                    } else {
                        mView.showFaild(entity.getStatus(), entity.getMsg());
                    }
                    // hideLoading runs after either branch, so the view receives the result before
                    // the loading indicator is dismissed.
                    mView.hideLoading();
                }, e -> {
                    // A failed feed load reports status 0 with an empty message and only logs the
                    // real message, whereas the per-item actions below show it in a toast.
                    mView.showFaild(0, "");
                    MyLog.e("wjw", e.getMessage());
                    mView.hideLoading();
                });
    }

    @Override
    public void dynamic_attention(String dynamicId, int position) {
        mView.showLoading();
        model.dynamic_attention(dynamicId)
                .as(mView.bindAutoDispose())
                .subscribe(entity -> {
                    if (entity.getStatus() == 1) {
                        mView.dynamic_attentionSucceed(entity.getData(), position);
                    } else {
                        mView.showFaild(entity.getStatus(), entity.getMsg());
                    }
                    mView.hideLoading();
                }, e -> {
                    MyToast.show(AppManager.getInstance().getTopActivity(), e.getMessage() + "");
                    mView.hideLoading();
                });
    }

    @Override
    public void dynamic_focus(String dynamicId, int position) {
        mView.showLoading();
        model.dynamic_focus(dynamicId)
                .as(mView.bindAutoDispose())
                .subscribe(entity -> {
                    if (entity.getStatus() == 1) {
                        mView.dynamic_focusSucceed(entity.getData(), position);
                    } else {
                        mView.showFaild(entity.getStatus(), entity.getMsg());
                    }
                    mView.hideLoading();
                }, e -> {
                    MyToast.show(AppManager.getInstance().getTopActivity(), e.getMessage() + "");
                    mView.hideLoading();
                });
    }

    @Override
    public void dynamic_share_count(String dynamicId, int position) {
        mView.showLoading();
        model.dynamic_share_count(dynamicId)
                .as(mView.bindAutoDispose())
                .subscribe(entity -> {
                    if (entity.getStatus() == 1) {
                        mView.dynamic_share_countSucceed(entity.getData(), position);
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
    public void dynamic_like(int dynamicId, int type, int position) {
        mView.showLoading();
        literatureModel.dynamic_like(dynamicId, type)
                .as(mView.bindAutoDispose())
                .subscribe(entity -> {
                    if (entity.getStatus() == 1) {
                        mView.dynamic_likeSucceed(entity.getData(), position);
                    } else {
                        mView.showFaild(entity.getStatus(), entity.getMsg());
                    }
                    mView.hideLoading();
                }, e -> {
                    MyToast.show(AppManager.getInstance().getTopActivity(), "" + e.getMessage());
                    mView.hideLoading();
                });
    }
}
