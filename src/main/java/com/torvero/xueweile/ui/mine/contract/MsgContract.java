/*
 * Contract for a paged message list with deletion. msgList results go to msgListSucc, and delMsg
 * carries the row position through to delMsgSucc so that row can be updated.
 */
package com.torvero.xueweile.ui.mine.contract;

import com.alibaba.fastjson.JSONObject;
import com.torvero.xueweile.bean.MsgBean;
import com.torvero.xueweile.common.BaseContract;
import com.torvero.xueweile.retrofit.BaseEntity;
import com.torvero.xueweile.retrofit.BaseListEntity;

import io.reactivex.Flowable;

public interface MsgContract {
    interface View extends BaseContract.Baseview {

        void msgListSucc(BaseListEntity<MsgBean> body);

        void delMsgSucc(JSONObject body, int p);
    }

    interface Presenter {

        void msgList(int page);

        void delMsg(String msgId, int position);

    }

    interface Model extends BaseContract.Model {

        /**
         * The Presenter's msgList takes only a page, so it must supply id itself.
         */
        Flowable<BaseEntity<BaseListEntity<MsgBean>>> msgList(String id, int page);

        /**
         * The Model's delMsg gets only the message id; the position never leaves the Presenter.
         */
        Flowable<BaseEntity<JSONObject>> delMsg(String msgId);
    }
}
