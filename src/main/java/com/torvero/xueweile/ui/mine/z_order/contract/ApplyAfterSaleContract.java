/*
 * Groups method-less View, Presenter and Model interfaces; only View and Model extend BaseContract
 * types.
 */
package com.torvero.xueweile.ui.mine.z_order.contract;

import com.torvero.xueweile.common.BaseContract;

public interface ApplyAfterSaleContract {
    interface View extends BaseContract.Baseview {

    }
    interface Presenter {

    }
    interface Model extends BaseContract.Model {

    }
}
