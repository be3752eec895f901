/*
 * Defines the message detail roles. The model returns the request as a Flowable of BaseEntity
 * wrapping a JSONObject. The presenter takes the id as a String, and the view receives the
 * unwrapped JSONObject on success.
 */
package com.torvero.xueweile.ui.mine.z_msg.contract;

import com.alibaba.fastjson.JSONObject;
import com.torvero.xueweile.common.BaseContract;
import com.torvero.xueweile.retrofit.BaseEntity;

import io.reactivex.Flowable;

public interface MsgDetailsContract {

    interface Model extends BaseContract.Model {
        Flowable<BaseEntity<JSONObject>> msgDetail(String id);
    }

    interface View extends BaseContract.Baseview {
        void msgDetailSucc(JSONObject data);
    }

    interface Presenter{
        void msgDetail(String id);
    }
}
