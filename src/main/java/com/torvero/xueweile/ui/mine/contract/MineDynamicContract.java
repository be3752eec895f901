/*
 * Contract for a paged dynamic list with row actions. Every row-level Presenter call takes a
 * position, and the matching View callback receives the same position back, so the result can
 * update that row. Model calls return Flowables of BaseEntity-wrapped responses.
 */
package com.torvero.xueweile.ui.mine.contract;

import com.alibaba.fastjson.JSONObject;
import com.torvero.xueweile.bean.DynamicBean;
import com.torvero.xueweile.common.BaseContract;
import com.torvero.xueweile.retrofit.BaseEntity;
import com.torvero.xueweile.retrofit.BaseListEntity;

import io.reactivex.Flowable;

public interface MineDynamicContract {
    interface View extends BaseContract.Baseview {

        void dynamic_indexSucceed(BaseListEntity<DynamicBean> body);

        void dynamic_attentionSucceed(JSONObject body,int p);

        void dynamic_likeSucceed(JSONObject body,int position);

        void dynamic_share_countSucceed(JSONObject body,int position);

        void dynamic_focusSucceed(JSONObject body,int position);
    }

    interface Presenter   {
        void dynamic_index(int page);

        /**
         * The position is not sent to the Model; it only travels through the Presenter and back to
         * dynamic_attentionSucceed.
         */
        void dynamic_attention(String id,int position);

        /**
         * dynamic_like has no Model method in this contract, and the meaning of r is not defined
         * here.
         */
        void dynamic_like(int id,int r,int position);

        void dynamic_share_count(String id,int position);

        void dynamic_focus(String id,int position);
    }

    interface Model extends BaseContract.Model {

        /**
         * page is a String here but an int in the Presenter, so the Presenter converts it.
         */
        Flowable<BaseEntity<BaseListEntity<DynamicBean>>> dynamic_index(String id, String page);

        Flowable<BaseEntity<JSONObject>> dynamic_attention(String id);

        Flowable<BaseEntity<JSONObject>> dynamic_share_count(String dynamicId);

        Flowable<BaseEntity<JSONObject>> dynamic_focus(String dynamicId);
    }
}
