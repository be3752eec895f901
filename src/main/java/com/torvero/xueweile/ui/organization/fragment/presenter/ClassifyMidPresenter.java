/*
 * Presenter for the ClassifyMid contract. It adds no behaviour beyond what BasePresenter gives it
 * for its View.
 */
package com.torvero.xueweile.ui.organization.fragment.presenter;

import com.torvero.xueweile.common.BasePresenter;
import com.torvero.xueweile.ui.organization.fragment.contract.ClassifyMidContract;

public class ClassifyMidPresenter extends BasePresenter<ClassifyMidContract.View> implements ClassifyMidContract.Presenter {
}
