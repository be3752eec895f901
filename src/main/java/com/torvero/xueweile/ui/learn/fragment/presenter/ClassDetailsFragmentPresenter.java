/*
 * Presenter with no requests of its own; it inherits only base presenter behavior.
 */
package com.torvero.xueweile.ui.learn.fragment.presenter;

import com.torvero.xueweile.common.BasePresenter;
import com.torvero.xueweile.ui.learn.fragment.contract.ClassDetailsFragmentContract;

public class ClassDetailsFragmentPresenter extends BasePresenter<ClassDetailsFragmentContract.View> implements ClassDetailsFragmentContract.Presenter{

}
