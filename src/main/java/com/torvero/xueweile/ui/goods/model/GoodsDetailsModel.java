/*
 * Wraps the API service's product-detail and add-to-cart calls, returning each Flowable after
 * compose with RxScheduler.Flo_io_main().
 */
package com.torvero.xueweile.ui.goods.model;

import com.torvero.xueweile.bean.GoodsDetailsBean;
import com.torvero.xueweile.retrofit.ApiUtil;
import com.torvero.xueweile.retrofit.BaseEntity;
import com.torvero.xueweile.retrofit.RxScheduler;
import com.torvero.xueweile.ui.goods.contract.GoodsDetailsContract;

import io.reactivex.Flowable;

public class GoodsDetailsModel implements GoodsDetailsContract.Model {


    @Override
    public Flowable<BaseEntity<GoodsDetailsBean>> shop_show(String goods_id, String user_id) {
        // user_id goes straight to the service beside goods_id, and no default is filled in here
        // for an empty or null id.
        return ApiUtil.getApiService()
                .shop_show(goods_id,user_id)
                .compose(RxScheduler.Flo_io_main());
    }

    @Override
    public Flowable<BaseEntity<String>> add_shopping_cart(String goods_id, String spec_key, String goods_num) {
        // goods_num arrives already as a String, so any number formatting is the caller's job.
        return ApiUtil.getApiService()
                .add_shopping_cart(goods_id,spec_key,goods_num)
                .compose(RxScheduler.Flo_io_main());
    }
}
