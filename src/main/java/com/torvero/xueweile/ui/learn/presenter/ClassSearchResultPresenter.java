package com.torvero.xueweile.ui.learn.presenter;

import com.torvero.xueweile.common.BasePresenter;
import com.torvero.xueweile.ui.learn.contract.ClassSearchResultContract;

/**
 * Class search presenter: the result lists load in the screen's fragments, so it makes no calls.
 */
public class ClassSearchResultPresenter extends BasePresenter<ClassSearchResultContract.View> implements ClassSearchResultContract.Presenter {
}
