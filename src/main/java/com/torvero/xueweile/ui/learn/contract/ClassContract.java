/*
 * Declares empty view, presenter and model roles for one screen, built on the shared base
 * contract.
 */
package com.torvero.xueweile.ui.learn.contract;

import com.torvero.xueweile.common.BaseContract;

public interface ClassContract {
    interface View extends BaseContract.Baseview {
    }

    interface Presenter {
    }

    interface Model extends BaseContract.Model {
    }
}
