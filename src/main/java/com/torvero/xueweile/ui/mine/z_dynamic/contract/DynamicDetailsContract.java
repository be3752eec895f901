/*
 * Declares the model, presenter and view roles for a dynamic's detail screen: showing it,
 * commenting, replying to comments and deleting comments or replies. Model methods return Flowable
 * requests of BaseEntity results, Presenter methods take screen-level arguments, and View methods
 * receive each success.
 */
package com.torvero.xueweile.ui.mine.z_dynamic.contract;

import com.alibaba.fastjson.JSONObject;
import com.torvero.xueweile.bean.CommentBean;
import com.torvero.xueweile.common.BaseContract;
import com.torvero.xueweile.retrofit.BaseEntity;

import io.reactivex.Flowable;

import java.util.HashMap;

public interface DynamicDetailsContract {

    /**
     * Replying yields a typed RepliesBean, while every other request here yields a raw JSONObject.
     */
    interface Model extends BaseContract.Model {
        //评论
        Flowable<BaseEntity<JSONObject>> dynamic_show(String shareCircleId,String userId, String page);
        //评论动态
        Flowable<BaseEntity<JSONObject>> dynamic_comment(String type, String id);
        //dynamic_reply_comment 回复评论
        Flowable<BaseEntity<CommentBean.RepliesBean>> dynamic_reply_comment(HashMap<String, String> map);
        //del_comment 评论删除
        Flowable<BaseEntity<JSONObject>> del_comment(String comment_id);
        //del_reply 回复删除
        Flowable<BaseEntity<JSONObject>> del_reply(String reply_comment_id);
    }

    interface Presenter {

        /**
         * Unlike the Model's dynamic_show, this takes an int position instead of userId and page
         * strings.
         */
        void dynamic_show(String shareCircleId,int position);

        void dynamic_comment(String type, String id);
        //dynamic_reply_comment 回复评论
        void dynamic_reply_comment(String parent_id, String reply_user_id,String content);

        //del_comment 评论删除
        void del_comment(String comment_id, int position);
        //del_reply 回复删除
        void del_reply(String reply_comment_id, int position, int position1);

        /**
         * dynamic_attention and dynamic_focus have no Model method in this interface; they pair
         * with dynamic_attentionSucceed and dynamic_focusSucceed on the View.
         */
        void dynamic_attention(String id);

        void dynamic_focus(String id);
    }

    interface View extends BaseContract.Baseview {
        //评论
        void dynamic_showSucceed(JSONObject jsonObject);
        //动态评论
        void dynamic_commentSucceed(JSONObject jsonObject);

        void dynamic_reply_commentSucceed(CommentBean.RepliesBean repliesBean);

        void del_commentSucceed(JSONObject jsonObject, int position);

        void del_replySucceed(JSONObject jsonObject, int position, int position1);

        void dynamic_attentionSucceed(JSONObject jsonObject);

        void dynamic_focusSucceed(JSONObject jsonObject);
    }
}
