package com.torvero.xueweile.ui.learn.presenter;

import com.torvero.xueweile.common.BasePresenter;
import com.torvero.xueweile.ui.learn.contract.FamousDetailsContract;

/**
 * Teacher page presenter: the teacher's classes load in the screen's fragments, so it makes no calls.
 */
public class FamousDetailsPresenter extends BasePresenter<FamousDetailsContract.View> implements FamousDetailsContract.Presenter {
}
