/*
 * Empty presenter for the life screen, bound to LifeContract.View through BasePresenter.
 */
package com.torvero.xueweile.ui.home.fragment.presenter;

import com.torvero.xueweile.common.BasePresenter;
import com.torvero.xueweile.ui.home.fragment.contract.LifeContract;

public class LifePresenter   extends BasePresenter<LifeContract.View>implements LifeContract.Presenter {


}
