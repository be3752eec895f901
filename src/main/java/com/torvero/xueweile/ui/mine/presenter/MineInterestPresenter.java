/*
 * Adds no members, so BasePresenter or the interface itself must supply every
 * MineInterestContract.Presenter method.
 */
package com.torvero.xueweile.ui.mine.presenter;

import com.torvero.xueweile.common.BasePresenter;
import com.torvero.xueweile.ui.mine.contract.MineInterestContract;

public class MineInterestPresenter extends BasePresenter<MineInterestContract.View> implements MineInterestContract.Presenter {
}
