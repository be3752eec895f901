/*
 * Sends scanned code text to the server through QRCodeModel and passes the reply to the bound
 * view. Loading is shown before the request and hidden on every outcome, and only a status of 1
 * counts as success.
 */
package com.torvero.xueweile.ui.home.presenter;

import com.torvero.xueweile.common.BasePresenter;
import com.torvero.xueweile.ui.home.contract.QRCodeContract;
import com.torvero.xueweile.ui.home.model.QRCodeModel;
import com.torvero.xueweile.utils.baseutils.MyLog;

public class QRCodePresenter extends BasePresenter<QRCodeContract.View> implements QRCodeContract.Presenter{
    QRCodeModel model=new QRCodeModel();

    @Override
    public void scan_finds(String params) {
        mView.showLoading();
        model.scan_finds(params).as(mView.bindAutoDispose()).subscribe(entity -> {
            if (entity.getStatus()==1){
                // The original params are handed back alongside the returned data.
                mView.scan_findsSucceed(entity.getData(),params);
            }else {
                mView.showFaild(entity.getStatus(),entity.getMsg());
            }
            mView.hideLoading();
        },e->{
            MyLog.e(""+e.getMessage());
            mView.hideLoading();
        });
    }
}
