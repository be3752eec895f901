package com.torvero.xueweile.ui.learn.presenter;

import com.torvero.xueweile.common.BasePresenter;
import com.torvero.xueweile.ui.learn.contract.PayResultContract;

/**
 * Payment result presenter: the screen shows the result it is given and makes no calls.
 */
public class PayResultPresenter extends BasePresenter<PayResultContract.View> implements PayResultContract.Presenter {
}
