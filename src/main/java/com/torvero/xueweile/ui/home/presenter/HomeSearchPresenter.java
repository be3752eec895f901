/*
 * Presenter for the home search screen; it adds nothing to what BasePresenter supplies.
 */
package com.torvero.xueweile.ui.home.presenter;

import com.torvero.xueweile.common.BasePresenter;
import com.torvero.xueweile.ui.home.contract.HomeSearchContract;

public class HomeSearchPresenter extends BasePresenter<HomeSearchContract.View> implements HomeSearchContract.Presenter{
}
