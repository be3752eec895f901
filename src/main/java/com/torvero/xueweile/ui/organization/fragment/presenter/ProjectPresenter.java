/*
 * Presenter for the Project contract. It adds nothing beyond what BasePresenter gives it for its
 * View.
 */
package com.torvero.xueweile.ui.organization.fragment.presenter;

import com.torvero.xueweile.common.BasePresenter;
import com.torvero.xueweile.ui.organization.fragment.contract.ProjectContract;

public class ProjectPresenter extends BasePresenter<ProjectContract.View> implements ProjectContract.Presenter {
}
