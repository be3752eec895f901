/*
 * Contract for the interest-selection step. The Model sends the interest IDs as a single String
 * and returns a Flowable reply. The Presenter also has editUser, which has no Model method here,
 * and each Presenter call has its own View success callback.
 */
package com.torvero.xueweile.ui.login.contract;

import com.alibaba.fastjson.JSONObject;
import com.torvero.xueweile.common.BaseContract;
import com.torvero.xueweile.retrofit.BaseEntity;

import io.reactivex.Flowable;

public interface InterestedContract {
    interface View extends BaseContract.Baseview {
        void editUserSucceed(JSONObject jsonObject);

        void org_property_interestsSucceed(JSONObject jsonObject);
    }

    interface Model extends BaseContract.Model {
        Flowable<BaseEntity<JSONObject>> org_property_interests(String interests);
    }

    interface Presenter {
        void editUser(String uid, String name, String sex);

        void org_property_interests(String interest_ids);
    }
}
