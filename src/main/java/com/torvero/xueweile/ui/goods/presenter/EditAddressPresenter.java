/*
 * Turns address form values into a string map and submits it either as a new address or as an edit
 * of an existing one. The view is told of success or of a non-1 status. Both methods follow the
 * same order: build the map, show loading, subscribe, then hide loading on every outcome. A stream
 * error only logs and hides loading; the view gets no failure callback for it.
 */
package com.torvero.xueweile.ui.goods.presenter;

import com.alibaba.fastjson.JSONObject;
import com.torvero.xueweile.common.BasePresenter;
import com.torvero.xueweile.retrofit.BaseEntity;
import com.torvero.xueweile.ui.goods.contract.EditAddressContract;
import com.torvero.xueweile.ui.goods.model.EditAddressModel;
import com.torvero.xueweile.utils.baseutils.MyLog;

import java.util.HashMap;

public class EditAddressPresenter
        extends BasePresenter<EditAddressContract.View>
        implements EditAddressContract.Presenter {

    EditAddressModel model = new EditAddressModel();

    @Override
    public void create_address(String name, String phone, String provinces, String citys, String areas, String address) {
        // All six arguments go into the map as given, so a null argument becomes a null value
        // rather than a missing key.
        HashMap<String, String> map = new HashMap<>();
        map.put("name", name);
        map.put("phone", phone);
        map.put("provinces", provinces);
        map.put("citys", citys);
        map.put("areas", areas);
        map.put("address", address);
        mView.showLoading();
        model.create_address(map)
                .as(mView.<BaseEntity<JSONObject>>bindAutoDispose())
                .subscribe((BaseEntity<JSONObject> entity) -> {
                    if (entity.getStatus() == 1)
                        mView.create_addressSucc(entity.getData());
                    else
                        mView.showFaild(entity.getStatus(), entity.getMsg());
                    mView.hideLoading();
                }, (Throwable e) -> {
                    MyLog.e(e.getMessage() + "");
                    mView.hideLoading();
                });
    }

    @Override
    public void edit_address(String addr_id, String name, String phone, String provinces, String citys, String areas, String address) {
        HashMap<String, String> map = new HashMap<>();
        // The map has the same six fields as create_address plus addr_id, which selects the stored
        // address being changed.
        map.put("addr_id", addr_id);
        map.put("name", name);
        map.put("phone", phone);
        map.put("provinces", provinces);
        map.put("citys", citys);
        map.put("areas", areas);
        map.put("address", address);
        mView.showLoading();
        model.edit_address(map)
                .as(mView.<BaseEntity<JSONObject>>bindAutoDispose())
                .subscribe((BaseEntity<JSONObject> entity) -> {
                    if (entity.getStatus() == 1)
                        mView.edit_addressSucc(entity.getData());
                    else
                        mView.showFaild(entity.getStatus(), entity.getMsg());
                    mView.hideLoading();
                }, (Throwable e) -> {
                    MyLog.e(e.getMessage() + "");
                    mView.hideLoading();
                });
    }
}
