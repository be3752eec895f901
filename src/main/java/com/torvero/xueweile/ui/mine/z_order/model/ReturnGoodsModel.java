/*
 * Forwards return-goods requests to the ApiUtil service: a parameter map for sales_return and a
 * no-argument logistics lookup. It composes RxScheduler.Flo_io_main onto each Flowable and keeps
 * no state.
 */
package com.torvero.xueweile.ui.mine.z_order.model;

import com.alibaba.fastjson.JSONObject;
import com.torvero.xueweile.bean.LogisticsBean;
import com.torvero.xueweile.retrofit.ApiUtil;
import com.torvero.xueweile.retrofit.BaseEntity;
import com.torvero.xueweile.retrofit.RxScheduler;
import com.torvero.xueweile.ui.mine.z_order.contract.ReturnGoodsContract;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.List;

public class ReturnGoodsModel implements ReturnGoodsContract.Model {
    public ReturnGoodsModel() {
    }

    @Override
    public Flowable<BaseEntity<JSONObject>> sales_return(HashMap<String, String> params) {
        // Same call shape as the refund model's sales_return; the map is forwarded unchanged.
        return ApiUtil.getApiService().sales_return(
                params
        )
                .compose(RxScheduler.Flo_io_main());
    }

    @Override
    public Flowable<BaseEntity<List<LogisticsBean>>> logistics() {
        // Takes no arguments, so each call issues the same logistics request.
        return ApiUtil.getApiService().logistics()
                .compose(RxScheduler.Flo_io_main());
    }
}
