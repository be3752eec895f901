/*
 * Wraps the message calls: a paged message list for a user and the deletion of one message by id.
 * Each returns the service Flowable composed with RxScheduler.Flo_io_main(). Deletion carries only
 * the message id, not a user id.
 */
package com.torvero.xueweile.ui.mine.model;

import com.alibaba.fastjson.JSONObject;
import com.torvero.xueweile.bean.MsgBean;
import com.torvero.xueweile.retrofit.ApiUtil;
import com.torvero.xueweile.retrofit.BaseEntity;
import com.torvero.xueweile.retrofit.BaseListEntity;
import com.torvero.xueweile.retrofit.RxScheduler;
import com.torvero.xueweile.ui.mine.contract.MsgContract;

import io.reactivex.Flowable;

public class MsgModel implements MsgContract.Model {
    @Override
    public Flowable<BaseEntity<BaseListEntity<MsgBean>>> msgList(String userId, int page) {
        return ApiUtil.getApiService().msgList(userId, page).compose(RxScheduler.Flo_io_main());
    }

    @Override
    public Flowable<BaseEntity<JSONObject>> delMsg(String msgId) {
        return ApiUtil.getApiService().delMsg(msgId).compose(RxScheduler.Flo_io_main());
    }
}
