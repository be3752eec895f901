/*
 * Returns one page of goods for a category and sort type by calling the API service and composing
 * the result with RxScheduler.Flo_io_main().
 */
package com.torvero.xueweile.ui.goods.model;

import com.torvero.xueweile.bean.GoodsBean;
import com.torvero.xueweile.retrofit.ApiUtil;
import com.torvero.xueweile.retrofit.BaseEntity;
import com.torvero.xueweile.retrofit.BaseListEntity;
import com.torvero.xueweile.retrofit.RxScheduler;
import com.torvero.xueweile.ui.goods.contract.GoodsClassifyContract;

import io.reactivex.Flowable;

public class GoodsClassifyModel implements GoodsClassifyContract.Model {

    @Override
    public Flowable<BaseEntity<BaseListEntity<GoodsBean>>> goods_list(String category_id, String sort_type, String page) {
        // All three arguments go to the service as Strings, in the same order and unchecked.
        return ApiUtil.getApiService()
                .goods_list(category_id,sort_type,page)
                .compose(RxScheduler.Flo_io_main());
    }
}
