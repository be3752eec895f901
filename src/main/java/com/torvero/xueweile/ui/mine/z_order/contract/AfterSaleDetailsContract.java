/*
 * Groups View, Presenter and Model interfaces that declare no methods; only View and Model extend
 * the BaseContract types.
 */
package com.torvero.xueweile.ui.mine.z_order.contract;

import com.torvero.xueweile.common.BaseContract;

public interface AfterSaleDetailsContract {
    interface View extends BaseContract.Baseview {

    }
    interface Presenter {

    }
    interface Model extends BaseContract.Model {

    }
}
