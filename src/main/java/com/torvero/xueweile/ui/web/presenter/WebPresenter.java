/*
 * Runs the agreement request and routes its outcome to the view, showing loading before the call
 * and hiding it on every outcome.
 */
package com.torvero.xueweile.ui.web.presenter;

import com.torvero.xueweile.common.BasePresenter;
import com.torvero.xueweile.ui.web.contract.WebContract;
import com.torvero.xueweile.ui.web.model.WebModel;
import com.torvero.xueweile.utils.baseutils.AppManager;
import com.torvero.xueweile.utils.baseutils.MyToast;

public class WebPresenter extends BasePresenter<WebContract.View> implements WebContract.Presenter {
    private WebModel model = new WebModel();

    @Override
    public void service(int type) {
        mView.showLoading();
        model.service(type)
                .as(mView.bindAutoDispose())
                .subscribe(jsonObjectBaseEntity -> {
                    // Status 1 means success. Any other status, such as 0 with a message, goes to
                    // showFaild with that status and message.
                    if (jsonObjectBaseEntity.getStatus() == 1) {
                        mView.requsetSucceed(jsonObjectBaseEntity.getData());
                    } else {
                        mView.showFaild(jsonObjectBaseEntity.getStatus(), jsonObjectBaseEntity.getMsg());
                    }
                    mView.hideLoading();
                }, throwable -> {
                    // Appending an empty string turns a null message into the text "null" instead
                    // of passing null to the toast.
                    MyToast.show(AppManager.getInstance().getTopActivity(), throwable.getMessage() + "");
                    mView.hideLoading();
                });
    }
}
