/*
 * Declares keyword goods search with a page parameter. The Presenter starts it, the Model returns
 * a Flowable of a BaseListEntity page, and the View's shop_search receives it.
 */
package com.torvero.xueweile.ui.goods.contract;

import com.torvero.xueweile.bean.GoodsBean;
import com.torvero.xueweile.common.BaseContract;
import com.torvero.xueweile.retrofit.BaseEntity;
import com.torvero.xueweile.retrofit.BaseListEntity;

import io.reactivex.Flowable;

public interface GoodsSearchResultContract {
    interface Model extends BaseContract.Model {

        Flowable<BaseEntity<BaseListEntity<GoodsBean>>> shop_search(String keywords,String page);

    }


    interface View extends BaseContract.Baseview {
        void shop_search(BaseListEntity<GoodsBean> data);

    }

    interface Presenter {
        /**
         * page stays a String through both the Presenter and the Model.
         */
        void shop_search(String keywords,String page);

    }
}
