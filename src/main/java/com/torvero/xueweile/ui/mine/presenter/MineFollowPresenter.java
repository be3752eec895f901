/*
 * Loads the current user's attention list by page and toggles attention on one listed user. The
 * toggle goes through MineDynamicModel.dynamic_attention rather than MineFollowModel. Both calls
 * subscribe via bindAutoDispose(), send status 1 to the view's Succ callbacks and other statuses
 * to showFaild, and hide loading after either outcome.
 */
package com.torvero.xueweile.ui.mine.presenter;

import com.torvero.xueweile.common.BasePresenter;
import com.torvero.xueweile.common.app.MyApp;
import com.torvero.xueweile.ui.mine.contract.MineFollowContract;
import com.torvero.xueweile.ui.mine.model.MineDynamicModel;
import com.torvero.xueweile.ui.mine.model.MineFollowModel;
import com.torvero.xueweile.utils.baseutils.AppManager;
import com.torvero.xueweile.utils.baseutils.MyLog;
import com.torvero.xueweile.utils.baseutils.MyToast;

public class MineFollowPresenter extends BasePresenter<MineFollowContract.View> implements MineFollowContract.Presenter {

    MineFollowModel model = new MineFollowModel();
    /**
     * Held only for attention(), which reuses the dynamic module's attention call with a user id.
     */
    MineDynamicModel dynamicModel = new MineDynamicModel();

    @Override
    public void myattention(int page) {
        mView.showLoading();
        model.myattention(MyApp.getAppPresenter().getUserId(), page)
                .as(mView.bindAutoDispose())
                .subscribe(entity -> {
                    if (entity.getStatus() == 1) {
                        mView.myattentionSucc(entity.getData());
                    } else {
                        mView.showFaild(entity.getStatus(), entity.getMsg());
                    }
                    mView.hideLoading();
                }, e -> {
                    // A failed page load reports status 0 with an empty message, and the actual
                    // message goes only to the log.
                    mView.showFaild(0, "");
                    MyLog.e("" + e.getMessage());
                    mView.hideLoading();
                });
    }

    @Override
    public void attention(String userId, int position) {
        mView.showLoading();
        dynamicModel.dynamic_attention(userId)
                .as(mView.bindAutoDispose())
                .subscribe(entity -> {
                    if (entity.getStatus() == 1){
                        // position is not sent to the server; it only tells the view which row the
                        // reply belongs to.
                        mView.attentionSucc(entity.getData(), position);
                    }else {
                        mView.showFaild(entity.getStatus(), entity.getMsg());
                    }
                    mView.hideLoading();
                }, e -> {
                    MyToast.show(AppManager.getInstance().getTopActivity(), e.getMessage() + "");
                    mView.hideLoading();
                });
    }
}
