/*
 * Supplies the after-sale list by returning the ApiUtil service's sales_return Flowable with the
 * RxScheduler.Flo_io_main transformer composed on.
 */
package com.torvero.xueweile.ui.mine.z_order.model;

import com.torvero.xueweile.bean.SalesBean;
import com.torvero.xueweile.retrofit.ApiUtil;
import com.torvero.xueweile.retrofit.BaseEntity;
import com.torvero.xueweile.retrofit.BaseListEntity;
import com.torvero.xueweile.retrofit.RxScheduler;
import com.torvero.xueweile.ui.mine.z_order.contract.AfterSaleContract;

import io.reactivex.Flowable;

public class AfterSaleModel implements AfterSaleContract.Model {

    public AfterSaleModel() {
    }

    @Override
    public Flowable<BaseEntity<BaseListEntity<SalesBean>>> sales_return() {
        // The call takes no paging or filter arguments, so every call issues the same request.
        return ApiUtil.getApiService().sales_return()
                .compose(RxScheduler.Flo_io_main());
    }
}
