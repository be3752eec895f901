/*
 * Empty MVP triple: View and Model only extend BaseContract types, and Presenter declares nothing.
 */
package com.torvero.xueweile.ui.mine.contract;

import com.torvero.xueweile.common.BaseContract;

public interface MineThemeContract {
    interface View extends BaseContract.Baseview {

    }

    interface Presenter   {

    }

    interface Model extends BaseContract.Model {


    }
}
