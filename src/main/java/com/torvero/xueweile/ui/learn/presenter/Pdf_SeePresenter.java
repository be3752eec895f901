package com.torvero.xueweile.ui.learn.presenter;

import com.torvero.xueweile.common.BasePresenter;
import com.torvero.xueweile.ui.learn.contract.Pdf_SeeContract;

/**
 * Courseware presenter: the file is fetched by DownLoadUtils, so it makes no calls.
 */
public class Pdf_SeePresenter extends BasePresenter<Pdf_SeeContract.View> implements Pdf_SeeContract.Presenter {
}
