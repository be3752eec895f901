/*
 * Sends four kinds of action on a dynamic item to the server and reports each result to the view.
 * Every method calls showLoading, then passes the request through mView.bindAutoDispose(). On
 * status 1 it calls the matching success callback with the response data and the caller's
 * position. On any other status it calls showFaild. hideLoading runs in every branch.
 */
package com.torvero.xueweile.ui.organization.fragment.presenter;

import com.torvero.xueweile.common.BasePresenter;
import com.torvero.xueweile.ui.home.fragment.model.LiteratureModel;
import com.torvero.xueweile.ui.mine.model.MineDynamicModel;
import com.torvero.xueweile.ui.organization.fragment.contract.DynamicContract;
import com.torvero.xueweile.utils.baseutils.AppManager;
import com.torvero.xueweile.utils.baseutils.MyToast;

public class DynamicPresenter extends BasePresenter<DynamicContract.View> implements DynamicContract.Presenter{
    /**
     * Serves the attention, focus and share-count requests, each keyed by a String dynamic id.
     */
    MineDynamicModel model = new MineDynamicModel();
    /**
     * Serves only dynamic_like, which takes an int uid and an int item id instead of a dynamic id.
     */
    LiteratureModel literatureModel = new LiteratureModel();
    @Override
    public void dynamic_attention(String dynamicId, int pos) {
        mView.showLoading();
        model.dynamic_attention(dynamicId)
                .as(mView.bindAutoDispose())
                .subscribe(entity -> {
                       // Only status 1 counts as success. pos is handed back untouched so the view
                       // can match the answer to its item.
                       if (entity.getStatus() == 1) {
                           mView.dynamic_attentionSucceed(entity.getData(),pos);
                       } else {
                           mView.showFaild(entity.getStatus(), entity.getMsg());
                       }
                       // hideLoading runs after either branch, so the indicator set by showLoading
                       // is cleared whatever the status.
                       mView.hideLoading();
                }, e -> {
                    // Errors are shown as a toast on the top activity rather than through
                    // showFaild. A null message becomes the text null through string
                    // concatenation.
                    MyToast.show(AppManager.getInstance().getTopActivity(), ""+e.getMessage());
                    mView.hideLoading();
                });
    }

    @Override
    public void dynamic_focus(String dynamicId, int pos) {
        mView.showLoading();
        model.dynamic_focus(dynamicId)
                .as(mView.bindAutoDispose())
                .subscribe(entity -> {
                    if (entity.getStatus() == 1) {
                        mView.dynamic_focusSucceed(entity.getData(),pos);
                    } else {
                        mView.showFaild(entity.getStatus(), entity.getMsg());
                    }
                    mView.hideLoading();
                }, e -> {
                    MyToast.show(AppManager.getInstance().getTopActivity(), ""+e.getMessage());
                    mView.hideLoading();
                });
    }
    @Override
    public void dynamic_share_count(String dynamicId, int pos) {
        mView.showLoading();
        model.dynamic_share_count(dynamicId)
                .as(mView.bindAutoDispose())
                .subscribe(entity -> {
                    if (entity.getStatus() == 1) {
                        mView.dynamic_share_countSucceed(entity.getData(),pos);
                    } else {
                        mView.showFaild(entity.getStatus(), entity.getMsg());
                    }
                    mView.hideLoading();
                }, e -> {
                    MyToast.show(AppManager.getInstance().getTopActivity(), ""+e.getMessage());
                    mView.hideLoading();
                });
    }
    @Override
    public void dynamic_like(int uid, int id,int pos) {
        mView.showLoading();
        // Same flow as the three methods above, but the request goes through LiteratureModel with
        // the caller's uid and item id.
        literatureModel.dynamic_like(uid, id)
                .as(mView.bindAutoDispose())
                .subscribe(entity -> {
                    if (entity.getStatus() == 1) {
                        mView.dynamic_likeSucceed(entity.getData(),pos);
                    } else {
                        mView.showFaild(entity.getStatus(), entity.getMsg());
                    }
                    mView.hideLoading();
                }, e -> {
                    MyToast.show(AppManager.getInstance().getTopActivity(), ""+e.getMessage());
                    mView.hideLoading();
                });
    }
}
