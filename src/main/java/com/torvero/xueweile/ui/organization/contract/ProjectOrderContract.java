/*
 * Declares the two-step order flow used by ProjectOrderActivity: content_order creates an order
 * and reports through content_orderSucc, then pay takes that order number and reports through
 * paySucc. Both results arrive as raw JSONObjects.
 */
package com.torvero.xueweile.ui.organization.contract;

import com.alibaba.fastjson.JSONObject;
import com.torvero.xueweile.common.BaseContract;

public interface ProjectOrderContract {
    interface Model extends BaseContract.Model {
    }

    interface View extends BaseContract.Baseview {

        void paySucc(JSONObject jo);

        void content_orderSucc(JSONObject jo);
    }

    interface Presenter {

        void pay(String orderno, String paytype, String coursetype, String streamername);

        void content_order(String content_id, String contenttype);
    }
}
