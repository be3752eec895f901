/*
 * Pages through the current user's messages and deletes single messages, reporting each outcome to
 * the view. Both calls show loading, end with the view via bindAutoDispose, treat status 1 as
 * success and hide loading on every path. Transport errors reach the view as status 0 with an
 * empty message, and the exception text only goes to the log.
 */
package com.torvero.xueweile.ui.mine.presenter;

import com.torvero.xueweile.common.BasePresenter;
import com.torvero.xueweile.common.app.MyApp;
import com.torvero.xueweile.ui.mine.contract.MsgContract;
import com.torvero.xueweile.ui.mine.model.MsgModel;
import com.torvero.xueweile.utils.baseutils.MyLog;

public class MsgPresenter extends BasePresenter<MsgContract.View> implements MsgContract.Presenter{
    MsgModel model = new MsgModel();

    @Override
    public void msgList(int page) {
        mView.showLoading();
        model.msgList(MyApp.getAppPresenter().getUserId(),page).as(mView.bindAutoDispose())
                .subscribe(entity -> {
                    if(entity.getStatus()==1){
                        mView.msgListSucc(entity.getData());
                    }else{
                        mView.showFaild(entity.getStatus(),entity.getMsg());
                    }
                    mView.hideLoading();
                }, (Throwable e) -> {
                    mView.showFaild(0,"");
                    MyLog.e(""+e.getMessage());
                    mView.hideLoading();
                });

    }

    @Override
    public void delMsg(String message_id, int position) {
        mView.showLoading();
        model.delMsg(message_id).as(mView.bindAutoDispose())
                .subscribe(entity -> {
                    if(entity.getStatus()==1){
                        mView.delMsgSucc(entity.getData(),position);
                    }else{
                        mView.showFaild(entity.getStatus(),entity.getMsg());
                    }
                    mView.hideLoading();
                }, (Throwable e) -> {
                    // An empty message is passed here, so the view gets no error text.
                    mView.showFaild(0,"");
                    MyLog.e(""+e.getMessage());
                    mView.hideLoading();
                });

    }
}
