/*
 * Runs three requests for the class order screen: creating the order, reading the user's info, and
 * paying. Each shows loading first and hides it after either outcome. Status 1 sends the data to
 * the matching success method of the view; any other status sends status and msg to showFaild; a
 * thrown error reports status 0 with an empty message and logs the exception.
 */
package com.torvero.xueweile.ui.learn.presenter;

import com.torvero.xueweile.common.BasePresenter;
import com.torvero.xueweile.common.app.MyApp;
import com.torvero.xueweile.ui.learn.contract.ClassOrderContract;
import com.torvero.xueweile.ui.learn.model.ClassOrderModel;
import com.torvero.xueweile.ui.mine.model.MineInfoModel;
import com.torvero.xueweile.utils.baseutils.MyLog;

/**
 * Class order presenter: creates the order, pays it, and reads the user's points for the points
 * deduction. Like ProjectOrderPresenter, the user id goes first for content_order and second for
 * pay, as ClassOrderModel passes them on.
 */
public class ClassOrderPresenter extends BasePresenter<ClassOrderContract.View> implements ClassOrderContract.Presenter {

    ClassOrderModel model = new ClassOrderModel();
    /**
     * A second model serves the user info, so points are read through MineInfoModel, not
     * ClassOrderModel.
     */
    MineInfoModel infoModel = new MineInfoModel();

    @Override
    public void content_order(String order_type, String type_id) {
        mView.showLoading();
        // order_type and type_id follow the user id unchanged.
        model.content_order(MyApp.getAppPresenter().getUserId(), order_type, type_id)
                .as(mView.bindAutoDispose())
                .subscribe(entity -> {
                    if (entity.getStatus() == 1) {
                        mView.content_orderSucc(entity.getData());
                    } else {
                        mView.showFaild(entity.getStatus(), entity.getMsg());
                    }
                    mView.hideLoading();
                }, e -> {
                    mView.showFaild(0, "");
                    MyLog.e(e.getMessage() + "");
                    mView.hideLoading();
                });
    }

    @Override
    public void info() {
        mView.showLoading();
        // Both arguments of user_info are the current user's id.
        infoModel.user_info(MyApp.getAppPresenter().getUserId(), MyApp.getAppPresenter().getUserId())
                .as(mView.bindAutoDispose())
                .subscribe(entity -> {
                    if (entity.getStatus() == 1) {
                        // The user's info goes to infoSucc, from which the view reads the points
                        // for the deduction.
                        mView.infoSucc(entity.getData());
                    } else {
                        mView.showFaild(entity.getStatus(), entity.getMsg());
                    }
                    mView.hideLoading();
                }, e -> {
                    mView.showFaild(0, "");
                    MyLog.e(e.getMessage() + "");
                    mView.hideLoading();
                });
    }

    @Override
    public void pay(String order_id, String money, String balance, String pay_type) {
        mView.showLoading();
        // money, balance and pay_type are passed on as the strings given, with no checks here.
        model.pay(order_id, MyApp.getAppPresenter().getUserId(), money, balance, pay_type)
                .as(mView.bindAutoDispose())
                .subscribe(entity -> {
                    if (entity.getStatus() == 1) {
                        mView.paySucc(entity.getData());
                    } else {
                        mView.showFaild(entity.getStatus(), entity.getMsg());
                    }
                    mView.hideLoading();
                }, e -> {
                    mView.showFaild(0, "");
                    MyLog.e(e.getMessage() + "");
                    mView.hideLoading();
                });
    }
}
