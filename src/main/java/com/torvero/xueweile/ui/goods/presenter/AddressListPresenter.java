/*
 * Loads an address list and deletes single addresses, passing each server reply on to the attached
 * view. Each request shows the loading indicator, then subscribes through the view's
 * bindAutoDispose converter. A status of 1 sends the data to the matching success callback. Any
 * other status goes to showFaild with the server's code and message, and a stream error reports
 * code 0 with an empty message. Every path ends by hiding the loading indicator.
 */
package com.torvero.xueweile.ui.goods.presenter;

import com.torvero.xueweile.common.BasePresenter;
import com.torvero.xueweile.retrofit.BaseEntity;
import com.torvero.xueweile.ui.goods.contract.AddressListContract;
import com.torvero.xueweile.ui.goods.model.AddressListModel;
import com.torvero.xueweile.utils.baseutils.MyLog;

public class AddressListPresenter
        extends BasePresenter<AddressListContract.View>
        implements AddressListContract.Presenter {

    /**
     * One model instance is shared by both requests and builds the observables this presenter
     * subscribes to.
     */
    AddressListModel model = new AddressListModel();

    @Override
    public void address_list() {
        mView.showLoading();
        model.address_list()
                .as(mView.bindAutoDispose())
                .subscribe(entity -> {
                    if (entity.getStatus() == 1)
                        mView.address_listSucc(entity.getData());
                    else
                        mView.showFaild(entity.getStatus(), entity.getMsg());
                    mView.hideLoading();
                }, e -> {
                    mView.showFaild(0, "");
                    // Appending "" makes the logger get a String even when the exception has no
                    // message: a null message becomes the text "null".
                    MyLog.e(e.getMessage() + "");
                    mView.hideLoading();
                });
    }

    @Override
    public void del_addr(String id, int pos) {
        mView.showLoading();
        // The server is sent only the id. The list position is captured by the lambda and handed
        // back unchanged, so a delete started for row 3 ends in del_addrSucc(data, 3).
        model.del_address(id)
                .as(mView.bindAutoDispose())
                .subscribe(entity -> {
                    if (entity.getStatus() == 1)
                        mView.del_addrSucc(entity.getData(), pos);
                    else
                        mView.showFaild(entity.getStatus(), entity.getMsg());
                    mView.hideLoading();
                }, e -> {
                    mView.showFaild(0, "");
                    MyLog.e(e.getMessage() + "");
                    mView.hideLoading();
                });
    }
}
