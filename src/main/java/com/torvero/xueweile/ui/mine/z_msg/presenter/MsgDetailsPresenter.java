/*
 * Drives the message detail request: it shows loading, subscribes to MsgDetailsModel's Flowable
 * through the view's bindAutoDispose, and passes the result to the view.
 */
package com.torvero.xueweile.ui.mine.z_msg.presenter;

import com.torvero.xueweile.common.BasePresenter;
import com.torvero.xueweile.ui.mine.z_msg.contract.MsgDetailsContract;
import com.torvero.xueweile.ui.mine.z_msg.model.MsgDetailsModel;
import com.torvero.xueweile.utils.baseutils.MyLog;

public class MsgDetailsPresenter extends BasePresenter<MsgDetailsContract.View> implements MsgDetailsContract.Presenter {

    MsgDetailsModel model = new MsgDetailsModel();

    @Override
    public void msgDetail(String id) {
        mView.showLoading();
        model.msgDetail(id)
                .as(mView.bindAutoDispose())
                .subscribe(data->{
            // Status 1 means success, and only the data part is passed on. Any other status goes
            // to showFaild with the server message.
            if(data.getStatus()==1) {
                mView.msgDetailSucc(data.getData());
            }else
                mView.showFaild(data.getStatus(),data.getMsg());
            mView.hideLoading();
        },err->{
            // Concatenating with an empty string logs the text null when the error has no message.
            // Loading is hidden on this path as well as on the success path.
            MyLog.e(err.getMessage()+"");
            mView.hideLoading();
        });
    }
}
