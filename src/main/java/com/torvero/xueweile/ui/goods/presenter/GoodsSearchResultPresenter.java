/*
 * Runs a goods search by keyword and sort key and hands the result to the view. A status of 1 goes
 * to shop_search. A non-1 status goes to showFaild with the server's code and message, a stream
 * error goes to showFaild with code 0, and loading is hidden on every path.
 */
package com.torvero.xueweile.ui.goods.presenter;

import com.torvero.xueweile.common.BasePresenter;
import com.torvero.xueweile.retrofit.BaseEntity;
import com.torvero.xueweile.ui.goods.contract.GoodsSearchResultContract;
import com.torvero.xueweile.ui.goods.model.GoodsSearchResultModel;
import com.torvero.xueweile.utils.baseutils.MyLog;

public class GoodsSearchResultPresenter
        extends BasePresenter<GoodsSearchResultContract.View>
        implements GoodsSearchResultContract.Presenter {

    GoodsSearchResultModel model = new GoodsSearchResultModel();

    @Override
    public void shop_search(String keyword, String sort) {
        mView.showLoading();
        // Both keyword and sort are passed to the model unchanged; no trimming or default is
        // applied here.
        model.shop_search(keyword, sort)
                .as(mView.bindAutoDispose())
                .subscribe(entity -> {
                    if (entity.getStatus() == 1)
                        mView.shop_search(entity.getData());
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
