/*
 * Contract for binding an account to a mobile number. The Presenter's binding call reaches the
 * Model as a Flowable. sendCode has no Model counterpart in this contract and reports through
 * either sendCodeSucceed or sendCodeFail with a message.
 */
package com.torvero.xueweile.ui.login.contract;

import com.alibaba.fastjson.JSONObject;
import com.torvero.xueweile.common.BaseContract;
import com.torvero.xueweile.retrofit.BaseEntity;

import io.reactivex.Flowable;

public interface BindingContract {
    interface View extends BaseContract.Baseview {
        void bindingSucceed(JSONObject jsonObject);

        void sendCodeSucceed(JSONObject jsonObject);
        void sendCodeFail(String message);
    }

    interface Model extends BaseContract.Model {
        Flowable<BaseEntity<JSONObject>> binding(String uid, String openId, String mobile, String code);
    }

    interface Presenter {
        void binding(String uid, String openId, String mobile, String code);
        void sendCode(String mobile, int scene);
    }
}
