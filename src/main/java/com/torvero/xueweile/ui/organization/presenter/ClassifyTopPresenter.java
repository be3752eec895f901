/*
 * Loads one page of the organization list for the chosen type filters, order and location. It
 * builds a query map that always holds the current user id and the page, adds each filter only
 * when it is set, and hands the map to OrganizationModel. The list goes to the view on status 1,
 * and anything else goes to showFaild.
 */
package com.torvero.xueweile.ui.organization.presenter;

import com.torvero.xueweile.bean.OrganizationListBean;
import com.torvero.xueweile.common.BasePresenter;
import com.torvero.xueweile.common.app.MyApp;
import com.torvero.xueweile.retrofit.BaseEntity;
import com.torvero.xueweile.retrofit.BaseListEntity;
import com.torvero.xueweile.ui.fragment.model.OrganizationModel;
import com.torvero.xueweile.ui.organization.contract.ClassifyTopContract;
import com.torvero.xueweile.utils.AppUtil;
import com.torvero.xueweile.utils.baseutils.MyLog;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public class ClassifyTopPresenter extends BasePresenter<ClassifyTopContract.View> implements ClassifyTopContract.Presenter {

    OrganizationModel model = new OrganizationModel();

    @Override
    public void org_type_index(String typeId, String twoTypeId, int order, String longitude, String latitude, int page) {
        mView.showLoading();
        // Optional keys are left out rather than sent empty. Example: typeId "3", an empty
        // twoTypeId, order 0, no location and page 2 give only uid, type_id=3 and page=2.
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", MyApp.getAppPresenter().getUserId());

        if(AppUtil.isNoEmpty(typeId)) {
            map.put("type_id", typeId);
        }
        if(AppUtil.isNoEmpty(twoTypeId)) {
            map.put("two_type_id", twoTypeId);
        }
        // An order of 0 is not sent. Any other value is sent as its decimal text, so 2 becomes
        // "2".
        if(order!=0) {
            map.put("order", ""+order);
        }

        if(AppUtil.isNoEmpty(longitude)) {
            map.put("longitude", longitude);
        }

        if(AppUtil.isNoEmpty(latitude)) {
            map.put("latitude", latitude);
        }
        map.put("page", ""+page);

        model.org_type_index(map)
                .as(mView.bindAutoDispose())
                .subscribe((Consumer<BaseEntity<BaseListEntity<OrganizationListBean>>>) entity -> {
                    if(entity.getStatus() == 1) {
                        mView.org_type_indexSucc(entity.getData());
                    }else{
                        mView.showFaild(entity.getStatus(),entity.getMsg());
                    }
                    mView.hideLoading();
                }, (Consumer<Throwable>) e -> {
                    mView.showFaild(0, "");
                    MyLog.e(""+e.getMessage());
                    mView.hideLoading();
                });
    }
}
