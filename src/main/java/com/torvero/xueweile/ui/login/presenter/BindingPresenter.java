/*
 * Links an account to a verification code through BindingModel and requests that code through
 * SMSLoginModel, reporting results to the attached view. Status 1 means success. For binding,
 * other statuses go to showFaild. Code requests report failure through sendCodeFail with the
 * server or exception message.
 */
package com.torvero.xueweile.ui.login.presenter;

import com.torvero.xueweile.common.BasePresenter;
import com.torvero.xueweile.ui.login.contract.BindingContract;
import com.torvero.xueweile.ui.login.model.BindingModel;
import com.torvero.xueweile.ui.login.model.SMSLoginModel;
import com.torvero.xueweile.utils.baseutils.AppManager;
import com.torvero.xueweile.utils.baseutils.MyToast;

public class BindingPresenter extends BasePresenter<BindingContract.View> implements BindingContract.Presenter {
    private BindingModel model = new BindingModel();
    private SMSLoginModel smsLoginModel = new SMSLoginModel();
    @Override
    public void binding(String type, String account, String code, String orderString) {
        mView.showLoading();
        // Loading is hidden after either branch, so every server response pairs showLoading with
        // hideLoading.
        model.binding(type,account,code,orderString).as(mView.bindAutoDispose()).subscribe(jsonObjectBaseEntity -> {
            if (jsonObjectBaseEntity.getStatus()==1) {
                mView.bindingSucceed(jsonObjectBaseEntity.getData());
            }else {
                mView.showFaild(jsonObjectBaseEntity.getStatus(),jsonObjectBaseEntity.getMsg());
            }
            mView.hideLoading();
        },throwable -> {
            MyToast.show(AppManager.getInstance().getTopActivity(),throwable.getMessage()+"");
            mView.hideLoading();
        });
    }

    @Override
    public void sendCode(String phone, int type) {
        mView.showLoading();
        smsLoginModel.sendSMS(phone, type).as(mView.bindAutoDispose()).subscribe(jsonObjectBaseEntity -> {
            if (jsonObjectBaseEntity.getStatus()==1) {
                mView.sendCodeSucceed(jsonObjectBaseEntity.getData());
            }else {
                mView.sendCodeFail(jsonObjectBaseEntity.getMsg());
            }
            mView.hideLoading();
        },throwable -> {
            // A stream error passes the raw message, which may be null, to sendCodeFail, while the
            // toast gets the null-safe concatenated text.
            mView.sendCodeFail(throwable.getMessage());
            MyToast.show(AppManager.getInstance().getTopActivity(), ""+throwable.getMessage());
            mView.hideLoading();
        });
    }
}
