/*
 * Backs the order screen by forwarding listing, cancel-reason and cancel requests to the ApiUtil
 * service. It composes RxScheduler.Flo_io_main onto each Flowable and holds no state.
 */
package com.torvero.xueweile.ui.mine.z_order.model;

import com.alibaba.fastjson.JSONObject;
import com.torvero.xueweile.bean.CancelOrderBean;
import com.torvero.xueweile.bean.OrderBean;
import com.torvero.xueweile.retrofit.ApiUtil;
import com.torvero.xueweile.retrofit.BaseEntity;
import com.torvero.xueweile.retrofit.BaseListEntity;
import com.torvero.xueweile.retrofit.RxScheduler;
import com.torvero.xueweile.ui.mine.z_order.contract.OrderContract;

import io.reactivex.Flowable;

import java.util.List;

public class OrderModel implements OrderContract.Model {

    public OrderModel() {
    }

    @Override
    public Flowable<BaseEntity<BaseListEntity<OrderBean>>> order_index(int status, int page) {
        // status and page are forwarded as given, so paging and filtering are decided by the
        // caller and the service.
        return ApiUtil.getApiService().order_index(status, page)
                .compose(RxScheduler.Flo_io_main());
    }

    @Override
    public Flowable<BaseEntity<List<CancelOrderBean>>> cancel_reason() {
        // No type argument exists here; a caller that needs one must keep it itself.
        return ApiUtil.getApiService().cancel_reason()
                .compose(RxScheduler.Flo_io_main());
    }

    @Override
    public Flowable<BaseEntity<JSONObject>> cancel_order(String order_id, String reason) {
        return ApiUtil.getApiService().cancel_order(order_id, reason)
                .compose(RxScheduler.Flo_io_main());
    }
}
