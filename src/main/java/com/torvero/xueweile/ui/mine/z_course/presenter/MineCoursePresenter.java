/*
 * Fetches the signed-in user's course list, filtered by keyword and type, through the model and
 * hands it to the view. A loading indicator stays up until the request succeeds or fails.
 */
package com.torvero.xueweile.ui.mine.z_course.presenter;

import com.torvero.xueweile.common.BasePresenter;
import com.torvero.xueweile.common.app.MyApp;
import com.torvero.xueweile.ui.mine.z_course.contract.MineCourseContract;
import com.torvero.xueweile.ui.mine.z_course.model.MineCourseModel;
import com.torvero.xueweile.utils.baseutils.MyLog;

public class MineCoursePresenter extends BasePresenter<MineCourseContract.View> implements MineCourseContract.Presenter {
    MineCourseModel model = new MineCourseModel();

    @Override
    public void myCourse(String keyword, int type) {
        mView.showLoading();
        // The request uses the app-wide current user id, and bindAutoDispose ties the subscription
        // to the view's lifecycle.
        model.myCourse(MyApp.getAppPresenter().getUserId(), keyword, type)
                .as(mView.bindAutoDispose())
                .subscribe(baseEntity -> {
                    // Only status 1 counts as success; any other status goes to showFaild with the
                    // server's message.
                    if (baseEntity.getStatus() == 1) {
                        mView.myCourseSucc(baseEntity.getData());
                    }else {
                        mView.showFaild(baseEntity.getStatus(), baseEntity.getMsg());
                    }
                    mView.hideLoading();
                }, throwable -> {
                    // Network or parsing errors are reported with code 0 and logged.
                    mView.showFaild(0, throwable.getMessage());
                    MyLog.e(throwable.getMessage()+"");
                    mView.hideLoading();
                });
    }
}
