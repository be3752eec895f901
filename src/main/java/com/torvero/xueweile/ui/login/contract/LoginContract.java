/*
 * Contract for password login. The Presenter passes a String map of request fields to the Model,
 * which returns a Flowable of the wrapped reply, and loginSucceed hands the JSON result to the
 * View.
 */
package com.torvero.xueweile.ui.login.contract;

import com.alibaba.fastjson.JSONObject;
import com.torvero.xueweile.common.BaseContract;
import com.torvero.xueweile.retrofit.BaseEntity;

import io.reactivex.Flowable;

import java.util.HashMap;

public interface LoginContract {
    interface View extends BaseContract.Baseview {
        void loginSucceed(JSONObject jsonObject);
    }

    interface Model extends BaseContract.Model {
        Flowable<BaseEntity<JSONObject>> login(HashMap<String, String> map);
    }

    interface Presenter {
        void login(HashMap<String, String> map);
    }
}
