/*
 * Contract for a password reset by SMS code. The Presenter offers sendCode and forget, but the
 * Model exposes only forget, which takes a String map. The View has a success callback for each
 * step and a sendCodeFail with no argument.
 */
package com.torvero.xueweile.ui.login.contract;

import com.alibaba.fastjson.JSONObject;
import com.torvero.xueweile.common.BaseContract;
import com.torvero.xueweile.retrofit.BaseEntity;

import io.reactivex.Flowable;

import java.util.HashMap;

public interface ForgetContract {
    interface View extends BaseContract.Baseview {
        void sendCodeSucceed(JSONObject jsonObject);

        void forgetSucceed(JSONObject jsonObject);
        void sendCodeFail();
    }

    interface Model extends BaseContract.Model {
        Flowable<BaseEntity<JSONObject>> forget(HashMap<String, String> map);
    }

    interface Presenter {
        void sendCode(String mobile, int scene);

        void forget(String mobile, String c_password,  String password, int scene);
    }
}
