/*
 * Requests one page of goods for a classification id and a search keyword, and passes the result
 * or failure to the view. A status of 1 goes to goods_listSucc. A non-1 status and a stream error
 * (reported as code 0) both go to showFaild, and loading is hidden afterwards either way.
 */
package com.torvero.xueweile.ui.goods.presenter;

import com.torvero.xueweile.common.BasePresenter;
import com.torvero.xueweile.retrofit.BaseEntity;
import com.torvero.xueweile.ui.goods.contract.GoodsClassifyContract;
import com.torvero.xueweile.ui.goods.model.GoodsClassifyModel;
import com.torvero.xueweile.utils.baseutils.MyLog;

public class GoodsClassifyPresenter
        extends BasePresenter<GoodsClassifyContract.View>
        implements GoodsClassifyContract.Presenter {

    GoodsClassifyModel model = new GoodsClassifyModel();

    @Override
    public void goods_list(String cls_id, String keyword, int p) {
        mView.showLoading();
        // The page number is sent as text, e.g. p = 2 becomes "2"; cls_id and keyword pass through
        // untouched.
        model.goods_list(cls_id, keyword, p + "")
                .as(mView.bindAutoDispose())
                .subscribe(entity -> {
                    if (entity.getStatus() == 1)
                        mView.goods_listSucc(entity.getData());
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
