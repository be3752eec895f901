/*
 * Adds no members, so BasePresenter or the interface itself must supply every
 * MineCollectContract.Presenter method.
 */
package com.torvero.xueweile.ui.mine.presenter;

import com.torvero.xueweile.common.BasePresenter;
import com.torvero.xueweile.ui.mine.contract.MineCollectContract;

public class MineCollectPresenter extends BasePresenter<MineCollectContract.View> implements MineCollectContract.Presenter {
}
