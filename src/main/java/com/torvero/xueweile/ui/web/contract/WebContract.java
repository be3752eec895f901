/*
 * Declares the three roles of the web screen: the model returns the agreement request as a
 * Flowable, the presenter starts it by type, and the view receives the resulting JSON.
 */
package com.torvero.xueweile.ui.web.contract;

import com.alibaba.fastjson.JSONObject;
import com.torvero.xueweile.common.BaseContract;
import com.torvero.xueweile.retrofit.BaseEntity;

import io.reactivex.Flowable;

public interface WebContract {
    interface Model extends BaseContract.Model {
        Flowable<BaseEntity<JSONObject>> service(int type);
    }

    interface Presenter {
        void service(int type);
    }

    interface View extends BaseContract.Baseview {
        void requsetSucceed(JSONObject data);
    }
}
