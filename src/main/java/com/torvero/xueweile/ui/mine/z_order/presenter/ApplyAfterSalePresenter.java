/*
 * Binds an ApplyAfterSaleContract view to BasePresenter and adds no requests or state of its own.
 */
package com.torvero.xueweile.ui.mine.z_order.presenter;

import com.torvero.xueweile.common.BasePresenter;
import com.torvero.xueweile.ui.mine.z_order.contract.ApplyAfterSaleContract;

public class ApplyAfterSalePresenter extends BasePresenter<ApplyAfterSaleContract.View> implements ApplyAfterSaleContract.Presenter {

}
