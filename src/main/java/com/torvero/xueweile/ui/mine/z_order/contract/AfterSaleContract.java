/*
 * Declares the after-sale list contract. The Model's sales_return yields a Flowable of BaseEntity
 * wrapping a SalesBean list. The View's sales_returnSucc receives that inner BaseListEntity, not
 * the wrapper.
 */
package com.torvero.xueweile.ui.mine.z_order.contract;

import com.torvero.xueweile.bean.SalesBean;
import com.torvero.xueweile.common.BaseContract;
import com.torvero.xueweile.retrofit.BaseEntity;
import com.torvero.xueweile.retrofit.BaseListEntity;

import io.reactivex.Flowable;

public interface AfterSaleContract {
    interface View extends BaseContract.Baseview {
        void sales_returnSucc(BaseListEntity<SalesBean> baseListEntity);
    }
    interface Presenter {
        void sales_return();
    }
    interface Model extends BaseContract.Model {
        Flowable<BaseEntity<BaseListEntity<SalesBean>>> sales_return();
    }
}
