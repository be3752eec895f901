/*
 * Declares goods-collection model, view and presenter roles that add no methods beyond their base
 * contracts.
 */
package com.torvero.xueweile.ui.mine.z_collect.contract;

import com.torvero.xueweile.common.BaseContract;

public interface CollectGoodsContract {

    interface Model extends BaseContract.Model {

    }
    
    interface View extends BaseContract.Baseview {

    }
    
    interface Presenter {

    }
}
