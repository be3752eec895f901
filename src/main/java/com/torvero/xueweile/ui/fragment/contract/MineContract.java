/*
 * Profile screen contract: the presenter's user_info call ends in a fastjson JSONObject for the
 * view, and the model adds no methods.
 */
package com.torvero.xueweile.ui.fragment.contract;

import com.alibaba.fastjson.JSONObject;
import com.torvero.xueweile.common.BaseContract;

public interface MineContract {
    interface Presenter {
        void user_info();
    }

    interface View extends BaseContract.Baseview {
        void userInfoSucc(JSONObject data);
    }

    interface Model extends BaseContract.Model {

    }
}
