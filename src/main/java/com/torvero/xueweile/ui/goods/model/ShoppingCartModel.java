/*
 * Fetches the cart contents and deletes cart entries through the API service, applying
 * compose(RxScheduler.Flo_io_main()) to each returned Flowable.
 */
package com.torvero.xueweile.ui.goods.model;

import com.alibaba.fastjson.JSONObject;
import com.torvero.xueweile.bean.GoodsOrderBean;
import com.torvero.xueweile.retrofit.ApiUtil;
import com.torvero.xueweile.retrofit.BaseEntity;
import com.torvero.xueweile.retrofit.RxScheduler;
import com.torvero.xueweile.ui.goods.contract.ShoppingCartContract;

import io.reactivex.Flowable;

import java.util.List;

public class ShoppingCartModel implements ShoppingCartContract.Model {
    @Override
    public Flowable<BaseEntity<List<GoodsOrderBean>>> shopping_cart() {
        return ApiUtil.getApiService()
                .shopping_cart()
                .compose(RxScheduler.Flo_io_main());
    }

    /**
     * The contract names this parameter goods_ids, and whatever String the caller passes is sent
     * on unchanged as the delete argument.
     */
    @Override
    public Flowable<BaseEntity<JSONObject>> del_shopping_cart(String cart_ids) {
        return ApiUtil.getApiService()
                .del_shopping_cart(cart_ids)
                .compose(RxScheduler.Flo_io_main());
    }
}
