/*
 * Contract for sign-up. The Presenter sends the SMS code, registers, and logs in with mobile and
 * password. Only register has a Model method, and it takes both password fields and a scene
 * number. The View has a callback for each step plus sendCodeFail.
 */
package com.torvero.xueweile.ui.login.contract;

import com.alibaba.fastjson.JSONObject;
import com.torvero.xueweile.common.BaseContract;
import com.torvero.xueweile.retrofit.BaseEntity;

import io.reactivex.Flowable;

public interface RegisterContract {
    interface View extends BaseContract.Baseview {
        void sendCodeSucceed(JSONObject jsonObject);

        void registerSucceed(JSONObject jsonObject);

        void loginSucceed(JSONObject jsonObject);
        void sendCodeFail();
    }

    interface Model extends BaseContract.Model {
        Flowable<BaseEntity<JSONObject>> register(String mobile, String c_password, String password, int scene);
    }

    interface Presenter {
        void sendCode(String mobile, int scene);

        void register(String mobile, String c_password, String password, int scene);

        void login(String mobile, String password);
    }
}
