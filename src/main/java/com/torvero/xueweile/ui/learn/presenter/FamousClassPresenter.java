/*
 * Loads one page of a famous teacher's classes through StudyModel and hands it to the view. Status
 * 1 sends the data to course_famousSucc; other statuses go to showFaild with the server status and
 * msg.
 */
package com.torvero.xueweile.ui.learn.presenter;

import com.torvero.xueweile.common.BasePresenter;
import com.torvero.xueweile.ui.fragment.model.StudyModel;
import com.torvero.xueweile.ui.learn.contract.FamousClassContract;
import com.torvero.xueweile.utils.baseutils.MyLog;

/**
 * Famous teachers list presenter. StudyModel serves course_famous, whose two values go out as the
 * page and the page size.
 */
public class FamousClassPresenter extends BasePresenter<FamousClassContract.View> implements FamousClassContract.Presenter {

    StudyModel model = new StudyModel();

    @Override
    public void course_famous(int famous_id, int page) {
        mView.showLoading();
        // famous_id and page are passed through unchanged.
        model.course_famous(famous_id, page)
                .as(mView.bindAutoDispose())
                .subscribe(entity -> {
                    if (entity.getStatus() == 1) {
                        mView.course_famousSucc(entity.getData());
                    } else {
                        mView.showFaild(entity.getStatus(), entity.getMsg());
                    }
                    mView.hideLoading();
                }, e -> {
                    // A thrown error reports status 0 with an empty message and logs the exception
                    // before the loading view is hidden.
                    mView.showFaild(0, "");
                    MyLog.e(e.getMessage() + "");
                    mView.hideLoading();
                });
    }
}
