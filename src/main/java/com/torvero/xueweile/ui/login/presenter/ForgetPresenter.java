/*
 * Resets a password and requests verification codes, using ForgetModel for the reset and
 * SMSLoginModel for the code. The reset request is built as a string map and its result goes to
 * the attached view: status 1 to forgetSucceed, other statuses to showFaild. Code requests report
 * any failure through the argument-less sendCodeFail.
 */
package com.torvero.xueweile.ui.login.presenter;

import com.torvero.xueweile.common.BasePresenter;
import com.torvero.xueweile.common.app.MyApp;
import com.torvero.xueweile.ui.login.contract.ForgetContract;
import com.torvero.xueweile.ui.login.model.ForgetModel;
import com.torvero.xueweile.ui.login.model.SMSLoginModel;
import com.torvero.xueweile.utils.baseutils.AppManager;
import com.torvero.xueweile.utils.baseutils.MyToast;

import java.util.HashMap;

public class ForgetPresenter extends BasePresenter<ForgetContract.View> implements ForgetContract.Presenter {
    private ForgetModel model = new ForgetModel();
    private SMSLoginModel smsLoginModel = new SMSLoginModel();

    @Override
    public void forget(String phone, String code, String password,int type) {
        mView.showLoading();
        HashMap<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("code", code);
        map.put("password", password);
        // The user id comes from the application presenter rather than the caller and is added on
        // every call, whatever its value.
        map.put("uid", MyApp.getAppPresenter().getUserId());
        // The int type is sent as its decimal text, so 2 becomes "2".
        map.put("type", type + "");
        model.forget(map).as(mView.bindAutoDispose()).subscribe(jsonObjectBaseEntity -> {
            if (jsonObjectBaseEntity.getStatus() == 1) {
                mView.forgetSucceed(jsonObjectBaseEntity.getData());
            } else {
                mView.showFaild(jsonObjectBaseEntity.getStatus(), jsonObjectBaseEntity.getMsg());
            }
            mView.hideLoading();
        }, throwable -> {
            MyToast.show(AppManager.getInstance().getTopActivity(), throwable.getMessage() + "");
            mView.hideLoading();
        });
    }

    @Override
    public void sendCode(String phone, int type) {
        mView.showLoading();
        smsLoginModel.sendSMS(phone, type).as(mView.bindAutoDispose()).subscribe(jsonObjectBaseEntity -> {
            if (jsonObjectBaseEntity.getStatus() == 1) {
                mView.sendCodeSucceed(jsonObjectBaseEntity.getData());
            } else {
                // A failed status passes no message to the view; only a stream error also shows a
                // toast.
                mView.sendCodeFail();
            }
            mView.hideLoading();
        }, throwable -> {
            mView.sendCodeFail();
            MyToast.show(AppManager.getInstance().getTopActivity(), "" + throwable.getMessage());
            mView.hideLoading();
        });
    }
}
