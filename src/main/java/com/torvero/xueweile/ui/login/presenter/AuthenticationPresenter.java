/*
 * Sends organisation verification data and loads two option lists through AuthenticationModel,
 * relaying each result to the attached view. A response with status 1 goes to the matching success
 * callback with its data, any other status goes to showFaild with status and message, and a stream
 * error becomes a toast on the top activity. Every method dereferences mView at once, so a view
 * must be attached first.
 */
package com.torvero.xueweile.ui.login.presenter;

import com.torvero.xueweile.common.BasePresenter;
import com.torvero.xueweile.ui.login.contract.AuthenticationContract;
import com.torvero.xueweile.ui.login.model.AuthenticationModel;
import com.torvero.xueweile.utils.baseutils.AppManager;
import com.torvero.xueweile.utils.baseutils.MyToast;

import java.util.HashMap;

public class AuthenticationPresenter extends BasePresenter<AuthenticationContract.View> implements AuthenticationContract.Presenter {
    private AuthenticationModel model = new AuthenticationModel();
    @Override
    public void verify(String uid, String org_name, String credit_code, String property_id, String type_id, String linkman, String tel, String address, double longitude, double latitude) {
        mView.showLoading();
        // Every value is sent as a string keyed by its server field name; a null argument is
        // stored as a null entry, since HashMap accepts null values.
        HashMap<String, String> map = new HashMap<>();
        map.put("uid",uid);
        map.put("org_name",org_name);
        map.put("credit_code",credit_code);
        map.put("property_id",property_id);
        map.put("type_id",type_id);
        map.put("linkman",linkman);
        map.put("tel",tel);
        map.put("address",address);
        // Concatenation with an empty string uses Double.toString, so 116.4 becomes "116.4" but
        // 0.0001 becomes "1.0E-4".
        map.put("longitude",longitude+"");
        map.put("latitude",latitude+"");
        // The subscription goes through the view's bindAutoDispose converter, so its lifetime
        // follows the view.
        model.verify(map).as(mView.bindAutoDispose()).subscribe(jsonObjectBaseEntity -> {
            if (jsonObjectBaseEntity.getStatus()==1) {
                mView.verifySucceed(jsonObjectBaseEntity.getData());
            }else {
                mView.showFaild(jsonObjectBaseEntity.getStatus(),jsonObjectBaseEntity.getMsg());
            }
            mView.hideLoading();
        },throwable -> {
            // Appending an empty string keeps the toast text non-null: an exception without a
            // message shows "null".
            MyToast.show(AppManager.getInstance().getTopActivity(),throwable.getMessage()+"");
            mView.hideLoading();
        });
    }

    @Override
    public void org_property_index() {
        mView.showLoading();
        model.org_property_index().as(mView.bindAutoDispose()).subscribe(jsonObjectBaseEntity -> {
            if (jsonObjectBaseEntity.getStatus()==1) {
                mView.org_property_indexSucceed(jsonObjectBaseEntity.getData());
            }else {
                mView.showFaild(jsonObjectBaseEntity.getStatus(),jsonObjectBaseEntity.getMsg());
                mView.hideLoading();
            }
        },throwable -> {
            MyToast.show(AppManager.getInstance().getTopActivity(),throwable.getMessage()+"");
            mView.hideLoading();
        });
    }

    @Override
    public void org_property_types() {
        model.org_property_types().as(mView.bindAutoDispose()).subscribe(jsonObjectBaseEntity -> {
            if (jsonObjectBaseEntity.getStatus()==1) {
                mView.org_property_typesSucceed(jsonObjectBaseEntity.getData());
            }else {
                mView.showFaild(jsonObjectBaseEntity.getStatus(),jsonObjectBaseEntity.getMsg());
            }
            mView.hideLoading();
        },throwable -> {
            MyToast.show(AppManager.getInstance().getTopActivity(),throwable.getMessage()+"");
            mView.hideLoading();
        });
    }

}
