/*
 * Declares the goods screen's contract: shop_home on the presenter, a view callback that takes a
 * GoodsHomeBean, and a model request for that bean by user id.
 */
package com.torvero.xueweile.ui.fragment.contract;

import com.torvero.xueweile.bean.GoodsHomeBean;
import com.torvero.xueweile.common.BaseContract;
import com.torvero.xueweile.retrofit.BaseEntity;

import io.reactivex.Flowable;

public interface GoodsContract {
    interface Presenter {
        void shop_home();
    }

    interface View extends BaseContract.Baseview {
        void shop_homeSucc(GoodsHomeBean data);
    }

    interface Model extends BaseContract.Model {
        Flowable<BaseEntity<GoodsHomeBean>> shop_home(String user_id);

    }
}
