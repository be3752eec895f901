/*
 * Declares the MVP contract for a screen with three requests: a sign action, user info and a paged
 * goods list. Each Presenter call is answered through the View callback with the same name plus
 * Succ. Model methods return Flowables of BaseEntity-wrapped bodies; userInfo has no Model
 * counterpart here.
 */
package com.torvero.xueweile.ui.mine.contract;

import com.alibaba.fastjson.JSONObject;
import com.torvero.xueweile.bean.GoodsBean;
import com.torvero.xueweile.common.BaseContract;
import com.torvero.xueweile.retrofit.BaseEntity;
import com.torvero.xueweile.retrofit.BaseListEntity;

import io.reactivex.Flowable;

public interface IntegralShoppingContract {
    interface View extends BaseContract.Baseview {

        void add_signSucc(JSONObject body);

        void userInfoSucc(JSONObject body);

        void integral_goodsSucc(BaseListEntity<GoodsBean> body);
    }

    interface Presenter   {
        void add_sign();

        void userInfo();

        void integral_goods(int page);
    }

    interface Model extends BaseContract.Model {

        /**
         * The caller passes the token explicitly, because the Presenter's add_sign takes none.
         */
        Flowable<BaseEntity<JSONObject>> add_sign(String token);

        /**
         * The Presenter's integral_goods receives only a page, so it must supply id itself.
         */
        Flowable<BaseEntity<BaseListEntity<GoodsBean>>> integral_goods(String id, int page);
    }
}
