/*
 * Requests one page of the current user's items and passes the list, or the failure, to the view.
 * The subscription ends with the view, and loading is shown before the call and hidden in every
 * path.
 */
package com.torvero.xueweile.ui.mine.presenter;

import com.torvero.xueweile.common.BasePresenter;
import com.torvero.xueweile.common.app.MyApp;
import com.torvero.xueweile.ui.mine.contract.MineProjectContract;
import com.torvero.xueweile.ui.mine.model.MineProjectModel;
import com.torvero.xueweile.utils.baseutils.MyLog;

public class MineProjectPresenter extends BasePresenter<MineProjectContract.View> implements MineProjectContract.Presenter{

    MineProjectModel model = new MineProjectModel();

    @Override
    public void myItem(int page) {
        mView.showLoading();
        model.myItem(MyApp.getAppPresenter().getUserId(),page).as(mView.bindAutoDispose())
                .subscribe(entity -> {
                    if(entity.getStatus()==1){
                        mView.myItem(entity.getData());
                    }else{
                        mView.showFaild(entity.getStatus(),entity.getMsg());
                    }
                    // Hidden after either branch, so the view's callbacks run while the indicator
                    // is still up.
                    mView.hideLoading();
                }, (Throwable e) -> {
                    // Transport errors reach the view as status 0 with the exception message and
                    // are also logged.
                    mView.showFaild(0,e.getMessage());
                    MyLog.e(""+e.getMessage());
                    mView.hideLoading();
                });
    }
}
