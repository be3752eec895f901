/*
 * Asks the location model for nearby items of one type around a longitude and latitude and hands
 * the list or failure to the view. The request shows loading first, ends with the view through
 * bindAutoDispose, and hides loading in both the result and the error path.
 */
package com.torvero.xueweile.ui.mine.presenter;

import com.torvero.xueweile.common.BasePresenter;
import com.torvero.xueweile.ui.mine.contract.MineLocationContract;
import com.torvero.xueweile.ui.mine.model.MineLocationModel;
import com.torvero.xueweile.utils.baseutils.AppManager;
import com.torvero.xueweile.utils.baseutils.MyToast;

public class MineLocationPresenter extends BasePresenter<MineLocationContract.View> implements MineLocationContract.Presenter{
    MineLocationModel model = new MineLocationModel();

    @Override
    public void periphery(int typeId, String longitude, String latitude) {
        mView.showLoading();
        model.periphery(typeId,longitude,latitude)
                .as(mView.bindAutoDispose())
                .subscribe(entity -> {
                    mView.hideLoading();
                    // Any status other than 1 goes to showFaild with the server's code and
                    // message.
                    if(entity.getStatus()==1){
                        mView.periphery(entity.getData());

                    }else{
                        mView.showFaild(entity.getStatus(),entity.getMsg());
                    }
                }, (Throwable e) -> {
                    MyToast.show(AppManager.getInstance().getTopActivity(),""+e.getMessage());
                    mView.hideLoading();
                });
    }

}
