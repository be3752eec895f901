/*
 * Sends a caller-built login map through the model and reports the outcome to the attached view:
 * status 1 to loginSucceed, other statuses to showFaild, stream errors to a toast. Loading is
 * shown first and hidden after either outcome.
 */
package com.torvero.xueweile.ui.login.presenter;

import com.torvero.xueweile.common.BasePresenter;
import com.torvero.xueweile.ui.login.contract.LoginContract;
import com.torvero.xueweile.ui.login.model.LoginModel;
import com.torvero.xueweile.utils.baseutils.AppManager;
import com.torvero.xueweile.utils.baseutils.MyToast;

import java.util.HashMap;

public class LoginPresenter extends BasePresenter<LoginContract.View> implements LoginContract.Presenter {
    /**
     * Typed as the contract interface, so another Model implementation can be swapped in here.
     */
    private LoginContract.Model model = new LoginModel();
    @Override
    public void login(HashMap<String, String> map) {
        mView.showLoading();
        model.login(map).as(mView.bindAutoDispose()).subscribe(jsonObjectBaseEntity -> {
            if (jsonObjectBaseEntity.getStatus()==1) {
            mView.loginSucceed(jsonObjectBaseEntity.getData());
            }else {
                mView.showFaild(jsonObjectBaseEntity.getStatus(),jsonObjectBaseEntity.getMsg());
            }
            mView.hideLoading();
        },throwable -> {
            MyToast.show(AppManager.getInstance().getTopActivity(), ""+throwable.getMessage());
            mView.hideLoading();
        });
    }
}
