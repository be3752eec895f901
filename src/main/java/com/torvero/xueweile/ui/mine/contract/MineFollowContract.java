/*
 * Contract for a paged follow list: myattention(page) reaches the Model with an extra id and
 * answers through myattentionSucc. attention carries a row position back to attentionSucc; the
 * Model declares no attention method.
 */
package com.torvero.xueweile.ui.mine.contract;

import com.alibaba.fastjson.JSONObject;
import com.torvero.xueweile.bean.FollowBean;
import com.torvero.xueweile.common.BaseContract;
import com.torvero.xueweile.retrofit.BaseEntity;
import com.torvero.xueweile.retrofit.BaseListEntity;

import io.reactivex.Flowable;

public interface MineFollowContract {
    interface View extends BaseContract.Baseview {

        void myattentionSucc(BaseListEntity<FollowBean> body);

        void attentionSucc(JSONObject body, int p);
    }

    interface Presenter   {
        void myattention(int page);

        void attention(String id, int p);
    }

    interface Model extends BaseContract.Model {

        /**
         * The Presenter's call takes only a page, so it must supply id itself.
         */
        Flowable<BaseEntity<BaseListEntity<FollowBean>>> myattention(String id, int page);
    }
}
