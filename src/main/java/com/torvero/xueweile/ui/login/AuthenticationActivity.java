/*
 * Collects an institution's certification form and sends it through
 * AuthenticationPresenter.verify. On opening it requests the property and type lists for the two
 * pickers and starts location updates once permission is held; each location fix sets the
 * coordinates sent with the form. Confirm checks the fields in form order, and the first one
 * missing shows its toast and stops. On success it posts AuthenticationSucced, for type 1 logs in
 * with the json from the intent and opens MainActivity, then closes.
 */
package com.torvero.xueweile.ui.login;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.torvero.xueweile.R;
import com.torvero.xueweile.bean.OrgPropertyIndexBean;
import com.torvero.xueweile.bean.OrgPropertyTypesBean;
import com.torvero.xueweile.bean.eventbus.AuthenticationSucced;
import com.torvero.xueweile.common.BaseMvpActivity;
import com.torvero.xueweile.common.app.MyApp;
import com.torvero.xueweile.ui.MainActivity;
import com.torvero.xueweile.ui.login.contract.AuthenticationContract;
import com.torvero.xueweile.ui.login.presenter.AuthenticationPresenter;
import com.torvero.xueweile.utils.AppUtil;
import com.torvero.xueweile.utils.LocationUtils;
import com.torvero.xueweile.utils.OptionsPickerViewUtils;
import com.torvero.xueweile.utils.baseutils.ComUtil;
import com.torvero.xueweile.utils.baseutils.MyToast;
import com.torvero.xueweile.view.XEditText;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Institution certification: name, credit code, property, type, contact, phone, address and the
 * device's location go to user_auth_add. Type 1 comes right after registering (with the new
 * user's login data, stored once the request is sent); type 2 comes from the mine tab.
 */
public class AuthenticationActivity extends BaseMvpActivity<AuthenticationPresenter> implements AuthenticationContract.View,
        OptionsPickerViewUtils.onCallbackListener, BDLocationListener {

    /**
     * 1 means the screen follows registration; any other value, 2 by default, is the mine tab
     * case.
     */
    private int type;
    /**
     * The parsed json extra; when it is null, the uid sent falls back to the logged-in user's id.
     */
    private JSONObject user;
    private XEditText etOrgName, etCreditCode, etLinkman, etTel, etAddress;
    private TextView tvProperty, tvType;
    /**
     * Both lists start empty, so a picker opened before its request returns has no options; the
     * loaded lists replace them.
     */
    private List<OrgPropertyIndexBean> properties = new ArrayList<>();
    private List<OrgPropertyTypesBean> types = new ArrayList<>();
    /**
     * Both stay null until picked, and confirm refuses to send while either is null.
     */
    private OrgPropertyIndexBean property;
    private OrgPropertyTypesBean orgType;
    /**
     * Which list the open picker shows: true for properties, false for types.
     */
    private boolean pickProperty;
    /**
     * One picker serves both lists; pickProperty tells onOptionsCallback which list a position
     * belongs to.
     */
    private OptionsPickerViewUtils options;
    private LocationUtils locationUtils;
    /**
     * Both are 0.0 until a location arrives, and are sent as they stand.
     */
    private double longitude, latitude;

    public static void start(Context context, int type, JSONObject json) {
        Intent intent = new Intent(context, AuthenticationActivity.class);
        intent.putExtra("type", type);
        // The json extra is put only when given, so the mine tab start passes null.
        if (json != null) {
            intent.putExtra("json", json.toJSONString());
        }
        context.startActivity(intent);
    }

    @Override
    protected AuthenticationPresenter initPresenter() {
        return new AuthenticationPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        setContentView(R.layout.act_authentication);
        // A missing type extra counts as 2.
        type = intent.getIntExtra("type", 2);
        user = JSONObject.parseObject(intent.getStringExtra("json"));
    }

    @Override
    public void initView() {
        setTitleAndLeft("机构认证");
        etOrgName = getView(R.id.et_org_name);
        etCreditCode = getView(R.id.et_credit_code);
        etLinkman = getView(R.id.et_linkman);
        etTel = getView(R.id.et_tel);
        etAddress = getView(R.id.et_address);
        tvProperty = getView(R.id.tv_property);
        tvType = getView(R.id.tv_type);
        setOnClickListener(R.id.tv_property, R.id.tv_type, R.id.bt_confirm);
        options = new OptionsPickerViewUtils(context, this);
        locationUtils = new LocationUtils(this);
    }

    @Override
    public void onRequestData() {
        // Both lists load at once, and only the property list's reply hides the loading view.
        presenter.org_property_index();
        presenter.org_property_types();
        // When the check returns true, location starts now; otherwise a grant that arrives in
        // onRequestPermissionsResult starts it.
        if (ComUtil.requesLocatioPermission(this)) {
            locationUtils.start();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A refusal leaves lon/lat as they are.
        if (requestCode == ComUtil.LOCATION_REQUEST_CODE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            locationUtils.start();
        }
    }

    @Override
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_property:
                // The names are built in list order, so the picked position indexes back into
                // properties.
                List<String> names = new ArrayList<>();
                for (OrgPropertyIndexBean bean : properties) names.add(bean.getName());
                pickProperty = true;
                options.initCustomOptionPicker("机构性质", names);
                break;
            case R.id.tv_type:
                // Built in the order of types, so the picked position indexes back into that list.
                List<String> typeNames = new ArrayList<>();
                for (OrgPropertyTypesBean bean : types) typeNames.add(bean.getType_name());
                pickProperty = false;
                options.initCustomOptionPicker("机构类型", typeNames);
                break;
            case R.id.bt_confirm:
                String orgName = etOrgName.getTextEx();
                String creditCode = etCreditCode.getTextEx();
                String linkman = etLinkman.getTextEx();
                String tel = etTel.getTextEx();
                String address = etAddress.getTextEx();
                if (AppUtil.isEmpty(orgName)) {
                    MyToast.show("请输入机构名称");
                } else if (AppUtil.isEmpty(creditCode)) {
                    MyToast.show("请输入统一社会信用代码");
                } else if (property == null) {
                    MyToast.show("请选择机构性质");
                } else if (orgType == null) {
                    MyToast.show("请选择机构类型");
                } else if (AppUtil.isEmpty(linkman)) {
                    MyToast.show("请输入联系人");
                } else if (ComUtil.checkUserAccount(tel)) {
                    // The address is checked last, inside the phone branch, and an empty one stops
                    // the send here.
                    if (AppUtil.isEmpty(address)) {
                        MyToast.show("请输入机构地址");
                        return;
                    }
                    String uid = user != null ? user.getString("uid") : MyApp.getAppPresenter().getUserId();
                    // The picked ids go out as strings; longitude and latitude are whatever the
                    // last fix set, or 0.0.
                    presenter.verify(uid, orgName, creditCode, property.getId() + "", orgType.getId() + "",
                            linkman, tel, address, longitude, latitude);
                }
                break;
        }
    }

    @Override
    public void verifySucceed(JSONObject jsonObject) {
        MyToast.show("提交成功，请等待审核");
        EventBus.getDefault().post(new AuthenticationSucced());
        // Only after registering is the new user's json stored as the login and the main screen
        // opened; both types then finish.
        if (type == 1) {
            MyApp.getAppPresenter().login(user);
            MainActivity.start(context);
        }
        finish();
    }

    @Override
    public void org_property_indexSucceed(List<OrgPropertyIndexBean> list) {
        properties = list;
        // hideLoading is called only here, not when the type list arrives.
        hideLoading();
    }

    @Override
    public void org_property_typesSucceed(List<OrgPropertyTypesBean> list) {
        // The list replaces the empty one; a picker opened before this has no type options.
        types = list;
    }

    @Override
    public void onOptionsCallback(int position) {
        // position comes from a picker built from the same list that pickProperty names.
        if (pickProperty) {
            property = properties.get(position);
            tvProperty.setText(property.getName());
        } else {
            orgType = types.get(position);
            tvType.setText(orgType.getType_name());
        }
    }

    /**
     * OptionsPickerViewUtils' city and time pickers are not used on this screen, so these
     * callbacks do nothing.
     */
    @Override
    public void onOptionsCityCallback(int options1, int optionsCity) {
    }

    @Override
    public void onOptionsCityCallback(int options1, int options2, int options3) {
    }

    @Override
    public void onOptionsTimeCallback(Date date) {
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // Each fix overwrites the coordinates, so the last one before confirm is sent.
        longitude = location.getLongitude();
        latitude = location.getLatitude();
        // The address is filled in only while the field is empty and the fix has an address, so a
        // typed address is never replaced.
        if (AppUtil.isEmpty(etAddress.getTextEx()) && AppUtil.isNoEmpty(location.getAddrStr())) {
            etAddress.setText(location.getAddrStr());
        }
    }
}
