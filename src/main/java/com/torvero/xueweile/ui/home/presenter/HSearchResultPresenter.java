/*
 * Presenter for the search result screen; it declares nothing beyond what BasePresenter provides.
 */
package com.torvero.xueweile.ui.home.presenter;

import com.torvero.xueweile.common.BasePresenter;
import com.torvero.xueweile.ui.home.contract.HSearchResultContract;

public class HSearchResultPresenter extends BasePresenter<HSearchResultContract.View> implements HSearchResultContract.Presenter{
}
