/*
 * Backs the return-goods form: it loads logistics data, uploads picked images through ReleaseModel
 * and submits the return as a parameter map through ReturnGoodsModel. Image upload shows the
 * loading indicator and, on success, leaves it up; sales_return never shows it but hides it on
 * completion, so an upload followed by a submit keeps one indicator across both. logistics is a
 * self-contained request that shows and hides its own indicator.
 */
package com.torvero.xueweile.ui.mine.z_order.presenter;

import com.luck.picture.lib.entity.LocalMedia;
import com.torvero.xueweile.common.BasePresenter;
import com.torvero.xueweile.ui.mine.z_dynamic.model.ReleaseModel;
import com.torvero.xueweile.ui.mine.z_order.contract.ReturnGoodsContract;
import com.torvero.xueweile.ui.mine.z_order.model.ReturnGoodsModel;
import com.torvero.xueweile.utils.baseutils.MyLog;

import java.util.HashMap;
import java.util.List;

public class ReturnGoodsPresenter extends BasePresenter<ReturnGoodsContract.View> implements ReturnGoodsContract.Presenter {
    ReturnGoodsModel model = new ReturnGoodsModel();
    /**
     * The same image upload model the refund screen uses.
     */
    ReleaseModel releaseModel = new ReleaseModel();

    @Override
    public void image_uploads(List<LocalMedia> images) {
        mView.showLoading();
        releaseModel.image_uploads(images).as(mView.bindAutoDispose()).subscribe(entity -> {
            if (entity.getStatus() == 1) {
                // Only the failure branch and the error handler hide the indicator for uploads.
                mView.image_uploadsSucc(entity.getData());
            }else {
                mView.showFaild(entity.getStatus(),entity.getMsg());
                mView.hideLoading();
            }
        }, e -> {
            MyLog.e("" + e.getMessage());
            mView.hideLoading();
        });
    }

    @Override
    public void logistics() {
        mView.showLoading();
        // The request takes no arguments from the view.
        model.logistics().as(mView.bindAutoDispose()).subscribe(entity -> {
            if (entity.getStatus() == 1) {

                mView.logisticsSucc(entity.getData());

            } else {
                mView.showFaild(entity.getStatus(),entity.getMsg());
            }

            mView.hideLoading();

        }, e -> {
            MyLog.e("" + e.getMessage());
            mView.hideLoading();

        });


    }

    @Override
    public void sales_return(HashMap<String, String> param) {
        // The map is forwarded as is, so a missing or null entry is left for the model or server
        // to handle.
        model.sales_return(param).as(mView.bindAutoDispose()).subscribe(entity -> {
            if (entity.getStatus() == 1) {

                mView.sales_returnSucc(entity.getData());

            } else {
                mView.showFaild(entity.getStatus(),entity.getMsg());
            }

            mView.hideLoading();

        }, e -> {
            MyLog.e("" + e.getMessage());
            mView.hideLoading();

        });
    }


}
