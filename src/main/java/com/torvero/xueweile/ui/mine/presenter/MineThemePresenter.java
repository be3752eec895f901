/*
 * Binds the theme view to the base presenter and adds no requests of its own.
 */
package com.torvero.xueweile.ui.mine.presenter;

import com.torvero.xueweile.common.BasePresenter;
import com.torvero.xueweile.ui.mine.contract.MineThemeContract;

public class MineThemePresenter extends BasePresenter<MineThemeContract.View> implements MineThemeContract.Presenter {
}
