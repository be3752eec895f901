/*
 * Runs a paged keyword goods search through the API service and returns the Flowable after compose
 * with RxScheduler.Flo_io_main().
 */
package com.torvero.xueweile.ui.goods.model;

import com.torvero.xueweile.bean.GoodsBean;
import com.torvero.xueweile.retrofit.ApiUtil;
import com.torvero.xueweile.retrofit.BaseEntity;
import com.torvero.xueweile.retrofit.BaseListEntity;
import com.torvero.xueweile.retrofit.RxScheduler;
import com.torvero.xueweile.ui.goods.contract.GoodsSearchResultContract;

import io.reactivex.Flowable;

public class GoodsSearchResultModel  implements GoodsSearchResultContract.Model{
    @Override
    public Flowable<BaseEntity<BaseListEntity<GoodsBean>>> shop_search(String keywords, String page) {
        // keywords and page are forwarded as given, and an empty keyword is not rejected here.
        return ApiUtil.getApiService()
                .shop_search(keywords,page)
                .compose(RxScheduler.Flo_io_main());
    }
}
