/*
 * Pairs four presenter requests on a dynamic item (attention, focus, share count, like) with one
 * success callback each on the view. Failures go through the Baseview methods instead.
 */
package com.torvero.xueweile.ui.organization.fragment.contract;

import com.alibaba.fastjson.JSONObject;
import com.torvero.xueweile.common.BaseContract;

public interface DynamicContract {

    interface View extends BaseContract.Baseview {
        void dynamic_attentionSucceed(JSONObject data, int position);
        void dynamic_focusSucceed(JSONObject data, int position);
        void dynamic_share_countSucceed(JSONObject data, int position);
        void dynamic_likeSucceed(JSONObject object, int pos);
    }

    interface Model extends BaseContract.Model {
    }

    interface Presenter {
        /**
         * pos is not sent to the server. DynamicPresenter hands it back unchanged to the matching
         * success callback.
         */
        void dynamic_attention(String dynamicId, int pos);
        void dynamic_focus(String dynamicId, int pos);
        void dynamic_share_count(String dynamicId, int pos);
        void dynamic_like(int uid, int id, int pos);
    }
}
