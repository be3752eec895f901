/*
 * Drives registration: requests a code through SMSLoginModel, registers through RegisterModel, and
 * logs in by phone and password through LoginModel, each with its own model instance. Results go
 * to the attached view, with status 1 going to the step's success callback and other statuses to
 * showFaild. Code requests instead report failure through the argument-less sendCodeFail. Stream
 * errors become a toast on the top activity.
 */
package com.torvero.xueweile.ui.login.presenter;

import com.torvero.xueweile.common.BasePresenter;
import com.torvero.xueweile.ui.login.contract.RegisterContract;
import com.torvero.xueweile.ui.login.model.LoginModel;
import com.torvero.xueweile.ui.login.model.RegisterModel;
import com.torvero.xueweile.ui.login.model.SMSLoginModel;
import com.torvero.xueweile.utils.baseutils.AppManager;
import com.torvero.xueweile.utils.baseutils.MyToast;

import java.util.HashMap;

public class RegisterPresenter extends BasePresenter<RegisterContract.View> implements RegisterContract.Presenter {
    private SMSLoginModel smsLoginModel =new SMSLoginModel();
    private RegisterModel model = new RegisterModel();
    private LoginModel loginModel = new LoginModel();
    @Override
    public void login(String phone, String password) {
        // The login map holds only phone and password, unlike LoginPresenter, whose callers supply
        // the whole map themselves.
        HashMap<String, String> map = new HashMap<>();
        map.put("phone",phone);
        map.put("password",password);
        loginModel.login(map).as(mView.bindAutoDispose()).subscribe(jsonObjectBaseEntity -> {
            if (jsonObjectBaseEntity.getStatus()==1) {
                mView.loginSucceed(jsonObjectBaseEntity.getData());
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
    public void register(String phone, String code, String password, int type) {
        mView.showLoading();
        // The four values go to the model without being collected in a map here, unlike login.
        model.register(phone, code, password, type).as(mView.bindAutoDispose()).subscribe(jsonObjectBaseEntity -> {
            if (jsonObjectBaseEntity.getStatus() == 1) {
                mView.registerSucceed(jsonObjectBaseEntity.getData());
            } else {
                mView.showFaild(jsonObjectBaseEntity.getStatus(), jsonObjectBaseEntity.getMsg());
                mView.hideLoading();
            }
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
                mView.sendCodeFail();
            }
            mView.hideLoading();
        }, throwable -> {
            // sendCodeFail runs before the toast, so the view learns of the failure even when the
            // message is null and the toast shows "null".
            mView.sendCodeFail();
            MyToast.show(AppManager.getInstance().getTopActivity(), "" + throwable.getMessage());
            mView.hideLoading();
        });
    }
}
