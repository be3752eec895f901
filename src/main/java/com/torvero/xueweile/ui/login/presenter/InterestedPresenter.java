/*
 * Loads interest options for a category through InterestedModel and saves the chosen category ids
 * to the user's profile through MineInfoModel, a model from the mine package. Both calls show
 * loading first and relay status 1 data to their success callback. Other statuses go to showFaild,
 * and stream errors become a toast on the top activity.
 */
package com.torvero.xueweile.ui.login.presenter;

import com.torvero.xueweile.common.BasePresenter;
import com.torvero.xueweile.ui.login.contract.InterestedContract;
import com.torvero.xueweile.ui.login.model.InterestedModel;
import com.torvero.xueweile.ui.mine.model.MineInfoModel;
import com.torvero.xueweile.utils.baseutils.AppManager;
import com.torvero.xueweile.utils.baseutils.MyToast;

import java.util.HashMap;

public class InterestedPresenter extends BasePresenter<InterestedContract.View> implements InterestedContract.Presenter {
    private InterestedModel model = new InterestedModel();
    private MineInfoModel infoModel = new MineInfoModel();

    @Override
    public void org_property_interests(String cate) {
        mView.showLoading();
        // The category string is passed to the model as is; an empty or null cate is not filtered
        // here.
        model.org_property_interests(cate).as(mView.bindAutoDispose()).subscribe(jsonObjectBaseEntity -> {
            if (jsonObjectBaseEntity.getStatus() == 1) {
                mView.org_property_interestsSucceed(jsonObjectBaseEntity.getData());
            } else {
                mView.showFaild(jsonObjectBaseEntity.getStatus(), jsonObjectBaseEntity.getMsg());
            }
            mView.hideLoading();
        }, throwable -> {
            MyToast.show(AppManager.getInstance().getTopActivity(), throwable.getMessage() + "");
            mView.hideLoading();
        });
    }

    @Override
    public void editUser(String uid, String content_cate_ids, String org_cate_ids) {
        // Only the three given fields go into the map; the id lists are sent exactly as the caller
        // formatted them, without splitting or checking.
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("content_cate_ids", content_cate_ids);
        map.put("org_cate_ids", org_cate_ids);
        mView.showLoading();
        infoModel.editUser(map).as(mView.bindAutoDispose()).subscribe(jsonObjectBaseEntity -> {
            if (jsonObjectBaseEntity.getStatus() == 1) {
                mView.editUserSucceed(jsonObjectBaseEntity.getData());
            } else {
                mView.showFaild(jsonObjectBaseEntity.getStatus(), jsonObjectBaseEntity.getMsg());
            }
            mView.hideLoading();
        }, throwable -> {
            MyToast.show(AppManager.getInstance().getTopActivity(), throwable.getMessage() + "");
            mView.hideLoading();
        });
    }
}
