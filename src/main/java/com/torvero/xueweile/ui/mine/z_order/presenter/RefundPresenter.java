/*
 * Handles a refund request in two steps: image_uploads sends the picked media through
 * ReleaseModel, and sales_return posts a parameter map through RefundModel. The loading indicator
 * is shown only by image_uploads and hidden by sales_return, so when the two run in that order one
 * indicator spans both steps.
 */
package com.torvero.xueweile.ui.mine.z_order.presenter;

import com.luck.picture.lib.entity.LocalMedia;
import com.torvero.xueweile.common.BasePresenter;
import com.torvero.xueweile.ui.mine.z_dynamic.model.ReleaseModel;
import com.torvero.xueweile.ui.mine.z_order.contract.RefundContract;
import com.torvero.xueweile.ui.mine.z_order.model.RefundModel;
import com.torvero.xueweile.utils.baseutils.MyLog;

import java.util.HashMap;
import java.util.List;

public class RefundPresenter extends BasePresenter<RefundContract.View> implements RefundContract.Presenter {
    RefundModel model = new RefundModel();
    ReleaseModel releaseModel = new ReleaseModel();

    @Override
    public void image_uploads(List<LocalMedia> images) {
        mView.showLoading();
        releaseModel.image_uploads(images).as(mView.bindAutoDispose()).subscribe(entity -> {
            if (entity.getStatus() == 1) {
                // On success the indicator stays visible; it is hidden only in the failure branch,
                // in the error handler, or by a later sales_return.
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
    public void sales_return(HashMap<String, String> param) {
        // No showLoading here; the map is passed whole to the model, with whatever keys the view
        // put in it.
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
