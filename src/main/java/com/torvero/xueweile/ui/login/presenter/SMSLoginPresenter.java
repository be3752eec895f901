/*
 * Handles login by SMS code: sendSMS asks the model to send a code and loginSMS submits the phone
 * and code, both through the SMSLoginContract.Model interface. A successful login is recorded with
 * the application presenter and then passed to the view. Other statuses go to showFaild,
 * code-request failures go to sendCodeFail, and stream errors also become a toast.
 */
package com.torvero.xueweile.ui.login.presenter;

import com.torvero.xueweile.common.BasePresenter;
import com.torvero.xueweile.common.app.MyApp;
import com.torvero.xueweile.ui.login.contract.SMSLoginContract;
import com.torvero.xueweile.ui.login.model.SMSLoginModel;
import com.torvero.xueweile.utils.baseutils.AppManager;
import com.torvero.xueweile.utils.baseutils.MyToast;

import java.util.HashMap;

public class SMSLoginPresenter extends BasePresenter<SMSLoginContract.View> implements SMSLoginContract.Presenter {
    private SMSLoginContract.Model model = new SMSLoginModel();
    @Override
    public void sendSMS(String phone, int type) {
        mView.showLoading();
        model.sendSMS(phone, type).as(mView.bindAutoDispose()).subscribe(jsonObjectBaseEntity -> {
            if (jsonObjectBaseEntity.getStatus() == 1) {
                mView.sendSMSSucceed(jsonObjectBaseEntity.getData());
            } else {
                mView.sendCodeFail();
            }
            mView.hideLoading();
        }, throwable -> {
            mView.sendCodeFail();
            MyToast.show(AppManager.getInstance().getTopActivity(), "" + throwable.getMessage());
            mView.hideLoading();
        });
    }

    @Override
    public void loginSMS(String phone, String smsCode) {
        mView.showLoading();
        HashMap<String, String> map = new HashMap<>();
        map.put("phone", phone);
        // login_type is a fixed "5" for every SMS login; the caller cannot change it.
        map.put("login_type", "5");
        map.put("code", smsCode);
        model.loginSMS(map).as(mView.bindAutoDispose()).subscribe(jsonObjectBaseEntity -> {
            if (jsonObjectBaseEntity.getStatus() == 1) {
                // The app presenter receives the login data before the view callback, so whatever
                // loginSMSSucceed does runs after the application presenter already holds the same
                // data.
                MyApp.getAppPresenter().login(jsonObjectBaseEntity.getData());
                mView.loginSMSSucceed(jsonObjectBaseEntity.getData());
            } else {
                mView.showFaild(jsonObjectBaseEntity.getStatus(), jsonObjectBaseEntity.getMsg());
            }
            mView.hideLoading();
        }, throwable -> {
            MyToast.show(AppManager.getInstance().getTopActivity(), "" + throwable.getMessage());
            mView.hideLoading();
        });
    }
}
