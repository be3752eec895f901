/*
 * Declares empty model, view and presenter roles. Only the model and view extend the shared base
 * contract types.
 */
package com.torvero.xueweile.ui.learn.fragment.contract;

import com.torvero.xueweile.common.BaseContract;

public interface ClassDetailsFragmentContract {

    interface Model extends BaseContract.Model {

    }

    interface View extends BaseContract.Baseview {

    }

    interface Presenter  {

    }

}
