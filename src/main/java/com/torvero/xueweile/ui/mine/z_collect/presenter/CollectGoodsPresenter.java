/*
 * Presenter for goods collection that binds to the goods view and adds no behaviour of its own.
 */
package com.torvero.xueweile.ui.mine.z_collect.presenter;

import com.torvero.xueweile.common.BasePresenter;
import com.torvero.xueweile.ui.mine.z_collect.contract.CollectGoodsContract;

public class CollectGoodsPresenter extends BasePresenter<CollectGoodsContract.View> implements CollectGoodsContract.Presenter{

}
