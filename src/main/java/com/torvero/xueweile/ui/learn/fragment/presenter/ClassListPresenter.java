/*
 * Loads one page of course tables. It shows loading, asks the model using the current user's id,
 * then passes the list to the view or reports a failure. The subscription is tied to the view
 * through bindAutoDispose.
 */
package com.torvero.xueweile.ui.learn.fragment.presenter;

import com.torvero.xueweile.common.BasePresenter;
import com.torvero.xueweile.common.app.MyApp;
import com.torvero.xueweile.ui.learn.fragment.contract.ClassListContract;
import com.torvero.xueweile.ui.learn.fragment.model.ClassListModel;
import com.torvero.xueweile.utils.baseutils.MyLog;

public class ClassListPresenter extends BasePresenter<ClassListContract.View> implements ClassListContract.Presenter {
    ClassListModel model = new ClassListModel();

    @Override
    public void course_tables(String course_table_id, String page) {
        mView.showLoading();
        model.course_tables(MyApp.getAppPresenter().getUserId(), course_table_id, page)
                .as(mView.bindAutoDispose())
                .subscribe(entity -> {
                    // Status 1 is the only success. Any other status passes the server's code and
                    // message to showFaild.
                    if(entity.getStatus()==1)
                        mView.course_tablesSucc(entity.getData());
                    else
                        mView.showFaild(entity.getStatus(),entity.getMsg());

                    mView.hideLoading();
                }, e -> {
                    // Thrown errors are reported as status 0 with an empty message. Loading is
                    // hidden on both the success and error paths.
                    mView.showFaild(0,"");
                    MyLog.e(e.getMessage()+"");
                    mView.hideLoading();
                });
    }

}
