/*
 * Groups the art screen's model, view and presenter interfaces; none adds members, and only model
 * and view inherit base contract members.
 */
package com.torvero.xueweile.ui.home.fragment.contract;

import com.torvero.xueweile.common.BaseContract;

public interface ArtContract {

    interface Model extends BaseContract.Model {
    }
    interface View extends BaseContract.Baseview {
    }
    interface Presenter  {

    }
}
