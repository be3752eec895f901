/*
 * Empty View, Presenter and Model interfaces; View and Model add nothing to the base contracts.
 */
package com.torvero.xueweile.ui.home.contract;

import com.torvero.xueweile.common.BaseContract;

public interface HomeSearchContract {
  interface View extends BaseContract.Baseview {

  }

  interface Presenter {

  }

  interface Model extends BaseContract.Model {
  }
}
