/*
 * Implements the detail-screen Model by forwarding each call unchanged to the matching ApiUtil
 * service method and passing the resulting Flowable through RxScheduler.Flo_io_main(). No method
 * here validates input or keeps state.
 */
package com.torvero.xueweile.ui.mine.z_dynamic.model;

import com.alibaba.fastjson.JSONObject;
import com.torvero.xueweile.bean.CommentBean;
import com.torvero.xueweile.retrofit.ApiUtil;
import com.torvero.xueweile.retrofit.BaseEntity;
import com.torvero.xueweile.retrofit.RxScheduler;
import com.torvero.xueweile.ui.mine.z_dynamic.contract.DynamicDetailsContract;

import io.reactivex.Flowable;

import java.util.HashMap;

public class DynamicDetailsModel implements DynamicDetailsContract.Model {
    @Override
    public Flowable<BaseEntity<JSONObject>> dynamic_show(String shareCircleId, String userId, String page) {
        return ApiUtil.getApiService().dynamic_show(shareCircleId, userId, page).compose(RxScheduler.Flo_io_main());
    }

    @Override
    public Flowable<BaseEntity<JSONObject>> dynamic_comment(String type, String id) {
        return ApiUtil.getApiService().dynamic_comment( type, id).compose(RxScheduler.Flo_io_main());
    }

    @Override
    public Flowable<BaseEntity<CommentBean.RepliesBean>> dynamic_reply_comment(HashMap<String, String> map) {
        // The reply fields arrive already assembled in the map, so the caller decides which keys
        // the service receives.
        return ApiUtil.getApiService().dynamic_reply_comment(map).compose(RxScheduler.Flo_io_main());
    }

    @Override
    public Flowable<BaseEntity<JSONObject>> del_comment(String comment_id) {
        // Deleting a comment and deleting a reply use separate service calls, each keyed by its
        // own id.
        return ApiUtil.getApiService().del_comment(comment_id).compose(RxScheduler.Flo_io_main());
    }

    @Override
    public Flowable<BaseEntity<JSONObject>> del_reply(String reply_comment_id) {
        return ApiUtil.getApiService().del_reply(reply_comment_id).compose(RxScheduler.Flo_io_main());
    }
}
