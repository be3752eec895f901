/*
 * Loads a class for the current user and collects or uncollects it, through ClassDetailsModel.
 * Both calls show loading first and hide it after either outcome. Status 1 passes the data to the
 * view's success method; any other status passes its status and msg to showFaild; a thrown error
 * reports status 0 with an empty message and is logged.
 */
package com.torvero.xueweile.ui.learn.presenter;

import com.torvero.xueweile.common.BasePresenter;
import com.torvero.xueweile.common.app.MyApp;
import com.torvero.xueweile.ui.learn.contract.ClassDetailsContract;
import com.torvero.xueweile.ui.learn.model.ClassDetailsModel;
import com.torvero.xueweile.utils.baseutils.MyLog;

/**
 * Class details presenter: loads the class for the current user and collects or uncollects it.
 */
public class ClassDetailsPresenter extends BasePresenter<ClassDetailsContract.View> implements ClassDetailsContract.Presenter {

    ClassDetailsModel model = new ClassDetailsModel();

    @Override
    public void course_detail(String course_id) {
        mView.showLoading();
        // The current user's id is sent with the course id.
        model.course_detail(MyApp.getAppPresenter().getUserId(), course_id)
                .as(mView.bindAutoDispose())
                .subscribe(entity -> {
                    if (entity.getStatus() == 1) {
                        mView.course_detailSucc(entity.getData());
                    } else {
                        mView.showFaild(entity.getStatus(), entity.getMsg());
                    }
                    // hideLoading comes after the view callback in both branches, so the loading
                    // view stays up while the result is shown.
                    mView.hideLoading();
                }, e -> {
                    mView.showFaild(0, "");
                    MyLog.e(e.getMessage() + "");
                    mView.hideLoading();
                });
    }

    @Override
    public void shop_collect(String type, String detail_id) {
        mView.showLoading();
        // Unlike course_detail, this call passes no user id of its own, only the type and
        // detail_id.
        model.shop_collect(type, detail_id)
                .as(mView.bindAutoDispose())
                .subscribe(entity -> {
                    if (entity.getStatus() == 1) {
                        mView.shop_collectSucc(entity.getData());
                    } else {
                        mView.showFaild(entity.getStatus(), entity.getMsg());
                    }
                    mView.hideLoading();
                }, e -> {
                    // A thrown error reports status 0 with an empty message, then the exception
                    // message is logged.
                    mView.showFaild(0, "");
                    MyLog.e(e.getMessage() + "");
                    mView.hideLoading();
                });
    }
}
