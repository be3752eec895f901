/*
 * Confirms a scan login by sending the scanned params, together with the user id from MyApp's app
 * presenter, to ScanSuccModel. Status 1 delivers the data to scan_loginSucceed, and any other
 * status reaches showFaild with the server's status and message.
 */
package com.torvero.xueweile.ui.home.presenter;

import com.torvero.xueweile.common.BasePresenter;
import com.torvero.xueweile.common.app.MyApp;
import com.torvero.xueweile.ui.home.contract.ScanSuccContract;
import com.torvero.xueweile.ui.home.model.ScanSuccModel;
import com.torvero.xueweile.utils.baseutils.MyLog;

public class ScanSuccPresenter extends BasePresenter<ScanSuccContract.View> implements ScanSuccContract.Presenter{
    ScanSuccModel model=new ScanSuccModel();

    @Override
    public void scan_login(String params) {
        mView.showLoading();
        model.scan_login(params, MyApp.getAppPresenter().getUserId()).as(mView.bindAutoDispose()).subscribe(entity -> {
            if (entity.getStatus()==1){
                mView.scan_loginSucceed(entity.getData());
            }else {
                mView.showFaild(entity.getStatus(),entity.getMsg());
            }
            mView.hideLoading();
        },e->{
            // A stream error is only logged, so the view gets no failure callback and only has its
            // loading hidden.
            MyLog.e(""+e.getMessage());
            mView.hideLoading(); 
        });
    }
}
