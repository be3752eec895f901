package com.torvero.xueweile.ui.learn.presenter;

import com.torvero.xueweile.common.BasePresenter;
import com.torvero.xueweile.ui.learn.contract.ClassContract;

/**
 * Category screen presenter: the screen's lists load in its fragments, so it makes no calls.
 */
public class ClassPresenter extends BasePresenter<ClassContract.View> implements ClassContract.Presenter {
}
