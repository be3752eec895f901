/*
 * Empty presenter for the art screen, bound to ArtContract.View through BasePresenter.
 */
package com.torvero.xueweile.ui.home.fragment.presenter;

import com.torvero.xueweile.common.BasePresenter;
import com.torvero.xueweile.ui.home.fragment.contract.ArtContract;

public class ArtPresenter  extends BasePresenter<ArtContract.View>implements ArtContract.Presenter {


}
