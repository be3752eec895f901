/*
 * Declares the goods-detail flow: loading a product, adding it to the cart and collecting it. The
 * Model exposes Flowables for the first two, and the View receives each result.
 */
package com.torvero.xueweile.ui.goods.contract;

import com.alibaba.fastjson.JSONObject;
import com.torvero.xueweile.bean.GoodsDetailsBean;
import com.torvero.xueweile.common.BaseContract;
import com.torvero.xueweile.retrofit.BaseEntity;

import io.reactivex.Flowable;

public interface GoodsDetailsContract {
    interface Model extends BaseContract.Model {
        Flowable<BaseEntity<GoodsDetailsBean>> shop_show(String goods_id,String user_id);


        Flowable<BaseEntity<String>> add_shopping_cart(String goods_id,String spec_key,String goods_num);


    }


    interface View extends BaseContract.Baseview {
        void shop_showSucc(GoodsDetailsBean data);

        void add_shoppingSucc(String data,int num);

        void shop_collect(JSONObject data);

    }

    interface Presenter {
        /**
         * Only goods_id is passed in here, but the Model's shop_show also needs user_id, so the
         * Presenter has to supply it.
         */
        void shop_show(String goods_id);

        void shop_collect(String goods_id,String type);

        /**
         * goods_num is an int here but a String in the Model, and add_shoppingSucc hands an int
         * num back to the View.
         */
        void add_shopping(String goods_id,String spec_key,int goods_num);


    }
}
