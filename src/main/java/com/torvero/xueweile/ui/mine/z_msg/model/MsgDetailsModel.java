/*
 * Builds the message detail request from the API service for the given id and applies the
 * RxScheduler.Flo_io_main transformer before handing the Flowable to the presenter.
 */
package com.torvero.xueweile.ui.mine.z_msg.model;

import com.alibaba.fastjson.JSONObject;
import com.torvero.xueweile.retrofit.ApiUtil;
import com.torvero.xueweile.retrofit.BaseEntity;
import com.torvero.xueweile.retrofit.RxScheduler;
import com.torvero.xueweile.ui.mine.z_msg.contract.MsgDetailsContract;

import io.reactivex.Flowable;

public class MsgDetailsModel implements MsgDetailsContract.Model {


    @Override
    public Flowable<BaseEntity<JSONObject>> msgDetail(String id) {
        return ApiUtil.getApiService().msgDetail(id).compose(RxScheduler.Flo_io_main());
    }
}
