/*
 * Presents the details of one dynamic and lets the user comment on it, reply to comments, delete
 * comments or replies, and send attention and focus requests. Each method shows loading, calls a
 * model, and subscribes with the view's bindAutoDispose scope. On a status of 1 it passes the
 * response data to the view's matching ...Succeed callback; on any other status it passes the
 * status and message to showFaild. Loading is hidden on every outcome. mView, inherited from
 * BasePresenter, must be non-null before any call, because each method calls it straight away.
 */
package com.torvero.xueweile.ui.mine.z_dynamic.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.torvero.xueweile.bean.CommentBean;
import com.torvero.xueweile.common.BasePresenter;
import com.torvero.xueweile.common.app.MyApp;
import com.torvero.xueweile.retrofit.BaseEntity;
import com.torvero.xueweile.ui.mine.model.MineDynamicModel;
import com.torvero.xueweile.ui.mine.z_dynamic.contract.DynamicDetailsContract;
import com.torvero.xueweile.ui.mine.z_dynamic.model.DynamicDetailsModel;
import com.torvero.xueweile.utils.AppUtil;
import com.torvero.xueweile.utils.baseutils.AppManager;
import com.torvero.xueweile.utils.baseutils.MyToast;

import java.util.HashMap;
import java.util.Map;

public class DynamicDetailsPresenter extends BasePresenter<DynamicDetailsContract.View> implements DynamicDetailsContract.Presenter {

    /**
     * Serves the detail, comment, reply and delete requests.
     */
    DynamicDetailsModel model;
    /**
     * Serves only dynamic_attention and dynamic_focus; the same requests are also reachable
     * through MineDynamicModel elsewhere.
     */
    MineDynamicModel dynamicModel;

    public DynamicDetailsPresenter() {
        model = new DynamicDetailsModel();
        dynamicModel = new MineDynamicModel();
    }

    @Override
    public void dynamic_show(String dynamic_id, int views) {
        mView.showLoading();
        // The view count arrives as an int and is sent as text, so 12 becomes "12"; the user id is
        // read from the app presenter at call time, not stored.
        model.dynamic_show(dynamic_id, MyApp.getAppPresenter().getUserId(),views+"")
                .as(mView.bindAutoDispose())
                .subscribe(res -> {
                    // Every handler in this class counts only a status of exactly 1 as success,
                    // and any other value, zero included, goes to showFaild with the server's
                    // message.
                    if (res.getStatus() == 1) {
                        mView.dynamic_showSucceed(res.getData());
                    } else {
                        mView.showFaild(res.getStatus(), res.getMsg());
                    }
                    mView.hideLoading();
                }, e -> {
                    // This is the only handler here that reports a stream error through showFaild,
                    // always with status 0 and an empty message; the real message goes only to the
                    // log.
                    mView.showFaild(0, "");
                    Log.e("wjw", "" + e.getMessage());
                    mView.hideLoading();
                });
    }

    @Override
    public void dynamic_comment(String dynamic_id, String content) {
        mView.showLoading();
        model.dynamic_comment(dynamic_id, content)
                .as(mView.bindAutoDispose())
                .subscribe((BaseEntity<JSONObject> res) -> {
                    if (res.getStatus() == 1) {
                        mView.dynamic_commentSucceed(res.getData());
                    } else {
                        mView.showFaild(res.getStatus(), res.getMsg());
                    }
                    mView.hideLoading();
                }, e -> {
                    // Concatenating with "" means a null exception message is shown as the text
                    // "null" rather than throwing.
                    MyToast.show(AppManager.getInstance().getTopActivity(), e.getMessage() + "");
                    mView.hideLoading();
                });
    }

    @Override
    public void dynamic_reply_comment(String comment_id, String content, String at_uid) {
        // Builds the request fields by hand so that at_uid can be left out.
        HashMap<String, String> map = new HashMap<>();
        map.put("comment_id", comment_id);
        map.put("content", content);
        // When AppUtil.isNoEmpty rejects at_uid, the map holds only comment_id and content, and
        // the key is absent, not sent empty.
        if (AppUtil.isNoEmpty(at_uid)) {
            map.put("at_uid", at_uid);
        }
        mView.showLoading();
        model.dynamic_reply_comment(map)
                .as(mView.bindAutoDispose())
                .subscribe((BaseEntity<CommentBean.RepliesBean> res) -> {
                    if (res.getStatus() == 1) {
                        mView.dynamic_reply_commentSucceed(res.getData());
                    } else {
                        mView.showFaild(res.getStatus(), res.getMsg());
                    }
                    mView.hideLoading();
                }, e -> {
                    MyToast.show(AppManager.getInstance().getTopActivity(), e.getMessage() + "");
                    mView.hideLoading();
                });
    }

    @Override
    public void del_comment(String comment_id,int position) {
        mView.showLoading();
        model.del_comment(comment_id)
                .as(mView.bindAutoDispose())
                .subscribe((BaseEntity<JSONObject> res) -> {
                    if (res.getStatus() == 1) {
                        // position is not used by the presenter; it is captured by the lambda and
                        // handed back unchanged with the response.
                        mView.del_commentSucceed(res.getData(),position);
                    } else {
                        mView.showFaild(res.getStatus(), res.getMsg());
                    }
                    mView.hideLoading();
                }, e -> {
                    MyToast.show(AppManager.getInstance().getTopActivity(), e.getMessage() + "");
                    mView.hideLoading();
                });
    }

    @Override
    public void del_reply(String reply_id, int gposition, int cposition) {
        mView.showLoading();
        model.del_reply(reply_id)
                .as(mView.bindAutoDispose())
                .subscribe((BaseEntity<JSONObject> res) -> {
                    if (res.getStatus() == 1) {
                        // gposition and cposition are likewise only echoed back to the view
                        // together with the response data.
                        mView.del_replySucceed(res.getData(),gposition,cposition);
                    } else {
                        mView.showFaild(res.getStatus(), res.getMsg());
                    }
                    mView.hideLoading();
                }, e -> {
                    MyToast.show(AppManager.getInstance().getTopActivity(), e.getMessage() + "");
                    mView.hideLoading();
                });
    }
    @Override
    public void dynamic_attention(String dynamic_id) {
        mView.showLoading();
        // Unlike the comment calls, attention and focus go through dynamicModel, but the result
        // handling is the same.
        dynamicModel.dynamic_attention(dynamic_id)
                .as(mView.bindAutoDispose())
                .subscribe((BaseEntity<JSONObject> res) -> {
                    if (res.getStatus() == 1) {
                        mView.dynamic_attentionSucceed(res.getData());
                    } else {
                        mView.showFaild(res.getStatus(), res.getMsg());
                    }
                    mView.hideLoading();
                }, e -> {
                    MyToast.show(AppManager.getInstance().getTopActivity(), e.getMessage() + "");
                    mView.hideLoading();
                });
    }

    @Override
    public void dynamic_focus(String uid) {
        mView.showLoading();
        // Takes a user id rather than a dynamic id, and otherwise handles the result like
        // dynamic_attention.
        dynamicModel.dynamic_focus(uid)
                .as(mView.bindAutoDispose())
                .subscribe((BaseEntity<JSONObject> res) -> {
                    if (res.getStatus() == 1) {
                        mView.dynamic_focusSucceed(res.getData());
                    } else {
                        mView.showFaild(res.getStatus(), res.getMsg());
                    }
                    mView.hideLoading();
                }, e -> {
                    MyToast.show(AppManager.getInstance().getTopActivity(), e.getMessage() + "");
                    mView.hideLoading();
                });
    }
}
