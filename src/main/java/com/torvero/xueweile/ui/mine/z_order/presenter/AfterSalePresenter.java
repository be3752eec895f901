/*
 * Fetches sales-return data through AfterSaleModel and reports it to the bound view, with a
 * loading indicator shown for the length of the request.
 */
package com.torvero.xueweile.ui.mine.z_order.presenter;

import com.torvero.xueweile.common.BasePresenter;
import com.torvero.xueweile.ui.mine.z_order.contract.AfterSaleContract;
import com.torvero.xueweile.ui.mine.z_order.model.AfterSaleModel;
import com.torvero.xueweile.utils.baseutils.MyLog;

public class AfterSalePresenter extends BasePresenter<AfterSaleContract.View> implements AfterSaleContract.Presenter {
    AfterSaleModel model = new AfterSaleModel();




    @Override
    public void sales_return() {

        mView.showLoading();
        model.sales_return().as(mView.bindAutoDispose()).subscribe(entity -> {
            // Only status 1 counts as success; any other status passes the server's own code and
            // message to showFaild.
            if (entity.getStatus() == 1) {

                mView.sales_returnSucc(entity.getData());

            } else {
                mView.showFaild(entity.getStatus(),entity.getMsg());
            }

            mView.hideLoading();

        }, e -> {
            // Errors from the stream itself are reported as status 0, then logged, and the
            // indicator is still hidden.
            mView.showFaild(0,"");
            MyLog.e("" + e.getMessage());
            mView.hideLoading();

        });

    }
}
