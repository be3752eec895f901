/*
 * Declares the cart screen flow: loading the cart as a list of GoodsOrderBean and deleting entries
 * given a single ids String, each with its own View success callback.
 */
package com.torvero.xueweile.ui.goods.contract;

import com.alibaba.fastjson.JSONObject;
import com.torvero.xueweile.bean.GoodsOrderBean;
import com.torvero.xueweile.common.BaseContract;
import com.torvero.xueweile.retrofit.BaseEntity;

import io.reactivex.Flowable;

import java.util.List;

public interface ShoppingCartContract {
    interface Model extends BaseContract.Model {
        Flowable<BaseEntity<List<GoodsOrderBean>>> shopping_cart();

        Flowable<BaseEntity<JSONObject>> del_shopping_cart(String goods_ids);

    }


    interface View extends BaseContract.Baseview {
        void shopping_cartSucc(List<GoodsOrderBean> data);

        void del_shopping_cartSucc(JSONObject data);

    }

    interface Presenter {
        void shopping_cart();

        /**
         * All ids travel in this one String, which the Model forwards unchanged to the service.
         */
        void del_shopping_cart(String goods_ids);

    }
}
