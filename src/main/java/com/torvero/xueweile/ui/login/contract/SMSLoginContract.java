/*
 * Contract for SMS-code login. The Model both sends the code and logs in, and each returns a
 * Flowable of the wrapped reply. The Presenter takes mobile and c_code as strings, while
 * Model.loginSMS takes a map.
 */
package com.torvero.xueweile.ui.login.contract;

import com.alibaba.fastjson.JSONObject;
import com.torvero.xueweile.common.BaseContract;
import com.torvero.xueweile.retrofit.BaseEntity;

import io.reactivex.Flowable;

import java.util.HashMap;

public interface SMSLoginContract {
    interface View extends BaseContract.Baseview {
        void sendSMSSucceed(JSONObject jsonObject);

        void loginSMSSucceed(JSONObject jsonObject);
        void sendCodeFail();
    }

    interface Model extends BaseContract.Model {
        Flowable<BaseEntity<JSONObject>> sendSMS(String mobile, int scene);

        Flowable<BaseEntity<JSONObject>> loginSMS(HashMap<String, String> map);
    }

    interface Presenter {
        void sendSMS(String mobile, int scene);

        void loginSMS(String mobile, String c_code);
    }
}
