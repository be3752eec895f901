/*
 * Groups empty View, Presenter and Model interfaces; View and Model only inherit the shared base
 * contracts.
 */
package com.torvero.xueweile.ui.home.contract;

import com.torvero.xueweile.common.BaseContract;

public interface HSearchResultContract {
  interface View extends BaseContract.Baseview {

  }

  interface Presenter {

  }

  interface Model extends BaseContract.Model {
  }
}
