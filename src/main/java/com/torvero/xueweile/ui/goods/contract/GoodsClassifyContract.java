/*
 * Declares the paged goods-list flow by category and sort type, from the Presenter request through
 * the Model Flowable to the View callback with a BaseListEntity page.
 */
package com.torvero.xueweile.ui.goods.contract;

import com.torvero.xueweile.bean.GoodsBean;
import com.torvero.xueweile.common.BaseContract;
import com.torvero.xueweile.retrofit.BaseEntity;
import com.torvero.xueweile.retrofit.BaseListEntity;

import io.reactivex.Flowable;

public interface GoodsClassifyContract {
    interface Model extends BaseContract.Model {
        Flowable<BaseEntity<BaseListEntity<GoodsBean>>> goods_list(String category_id, String sort_type, String page);

    }


    interface View extends BaseContract.Baseview {
        void goods_listSucc(BaseListEntity<GoodsBean> data);

    }

    interface Presenter {
        /**
         * page is an int here but a String in the Model, so it has to be turned into a String
         * before goods_list is called on the Model.
         */
        void goods_list(String category_id, String sort_type, int page);

    }
}
