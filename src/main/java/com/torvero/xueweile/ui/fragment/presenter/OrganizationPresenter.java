/*
 * Drives the organization screen: the filtered, paged organization list, types by level, and
 * banners loaded through StudyModel. All three requests are bound with bindAutoDispose. A status
 * of 1 counts as success, other statuses go to showFaild, and stream errors are logged.
 */
package com.torvero.xueweile.ui.fragment.presenter;

import com.torvero.xueweile.bean.OrganizationListBean;
import com.torvero.xueweile.common.BasePresenter;
import com.torvero.xueweile.common.app.MyApp;
import com.torvero.xueweile.retrofit.BaseEntity;
import com.torvero.xueweile.retrofit.BaseListEntity;
import com.torvero.xueweile.ui.fragment.contract.OrganizationContract;
import com.torvero.xueweile.ui.fragment.model.OrganizationModel;
import com.torvero.xueweile.ui.fragment.model.StudyModel;
import com.torvero.xueweile.utils.AppUtil;
import com.torvero.xueweile.utils.baseutils.MyLog;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

public class OrganizationPresenter extends BasePresenter<OrganizationContract.View> implements OrganizationContract.Presenter {
    OrganizationModel model = new OrganizationModel();
    /**
     * Banners come from the study screen's model because OrganizationContract.Model declares no
     * banner request.
     */
    StudyModel studyModel = new StudyModel();

    @Override
    public void org_type_index(String typeId, String two_type_id, int order, String longitude, String latitude, int page) {
        HashMap<String, String> hashMap = new HashMap<>();
        // uid and page are always put in the map. The other filters are added only when present,
        // so absent filters are missing keys, not empty values.
        hashMap.put("uid", MyApp.getAppPresenter().getUserId());
        if (AppUtil.isNoEmpty(typeId)) hashMap.put("type_id", typeId);
        if (AppUtil.isNoEmpty(two_type_id)) hashMap.put("two_type_id", two_type_id);
        // An order of 0 leaves the key out, while order 2 adds "order" with "2".
        if (order != 0) hashMap.put("order", order + "");
        if (AppUtil.isNoEmpty(longitude)) hashMap.put("longitude", longitude);
        if (AppUtil.isNoEmpty(latitude)) hashMap.put("latitude", latitude);
        hashMap.put("page", page + "");
        model.org_type_index(hashMap).as(mView.bindAutoDispose()).subscribe(
                (Consumer<? super BaseEntity>) entity -> {
                    if (entity.getStatus() == 1) {
                        mView.org_type_indexSucc((BaseListEntity<OrganizationListBean>) entity.getData());
                    } else {
                        mView.showFaild(entity.getStatus(), entity.getMsg());
                    }
                    mView.hideLoading();
                }, (Consumer<Throwable>) e -> {
                    MyLog.e("" + e.getMessage());
                    mView.hideLoading();
                });
    }

    @Override
    public void org_type_types(int level) {
        model.org_type_types(level + "").as(mView.bindAutoDispose()).subscribe(
                entity -> {
                    if (entity.getStatus() == 1) {
                        // The requested level picks the callback: 1 goes to org_type_types1Succ,
                        // and any other level, such as 2, goes to org_type_types2Succ.
                        if (level == 1) mView.org_type_types1Succ(entity.getData());
                        else mView.org_type_types2Succ(entity.getData());
                    } else {
                        mView.showFaild(entity.getStatus(), entity.getMsg());
                        mView.hideLoading();
                    }
                }, e -> {
                    MyLog.e("" + e.getMessage());
                    mView.hideLoading();
                });
    }

    @Override
    public void banner_index(int type) {
        mView.showLoading();
        studyModel.banner_index(type).as(mView.bindAutoDispose()).subscribe(
                entity -> {
                    // A response without status 1 still counts as success when its message equals
                    // the literal compared here, so the view gets its data instead of a failure.
                    if (entity.getStatus() == 1 || entity.getMsg().equals("暂无数据")) {
                        mView.banner_indexSucc(entity.getData());
                    } else {
                        mView.showFaild(entity.getStatus(), entity.getMsg());
                        mView.hideLoading();
                    }
                }, e -> {
                    MyLog.e("" + e.getMessage());
                    mView.hideLoading();
                });
    }

}
