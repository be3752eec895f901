/*
 * Groups empty View, Model and Presenter interfaces under one contract for the Project model and
 * presenter.
 */
package com.torvero.xueweile.ui.organization.fragment.contract;

import com.torvero.xueweile.common.BaseContract;

public interface ProjectContract {

    interface View extends BaseContract.Baseview {
    }

    interface Model extends BaseContract.Model {
    }

    interface Presenter {
    }
}
