/*
 * Shows a checkout screen for a project passed in as JSON, lets the user pick one of two payment
 * options, and drives a two-step server exchange through the presenter. Tapping pay checks
 * phone-state and storage permissions, then calls content_order. Its success callback reads the
 * radio group, stores the choice in payType and calls pay with the returned order number. paySucc
 * then branches on that stored payType to hand either a sign string or a WxPayBean to PayUtils,
 * whose callback opens PayResultActivity. paySucc relies on the payType set by the earlier
 * content_orderSucc, so that order of calls must hold.
 */
package com.torvero.xueweile.ui.organization;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torvero.xueweile.R;
import com.torvero.xueweile.bean.ProjectBean;
import com.torvero.xueweile.bean.WxPayBean;
import com.torvero.xueweile.common.BaseMvpActivity;
import com.torvero.xueweile.ui.learn.PayResultActivity;
import com.torvero.xueweile.ui.organization.contract.ProjectOrderContract;
import com.torvero.xueweile.ui.organization.presenter.ProjectOrderPresenter;
import com.torvero.xueweile.utils.AppUtil;
import com.torvero.xueweile.utils.GlideUtil;
import com.torvero.xueweile.utils.PayUtils;
import com.torvero.xueweile.utils.baseutils.ComUtil;
import com.torvero.xueweile.utils.baseutils.MyLog;
import com.torvero.xueweile.utils.baseutils.MyToast;
import com.torvero.xueweile.view.SpanRadioGroup;
import com.torvero.xueweile.view.radius.RadiusTextView;

public class ProjectOrderActivity extends BaseMvpActivity<ProjectOrderPresenter> implements ProjectOrderContract.View {
    @BindView(R.id.iv_icon)
    AppCompatImageView ivIcon;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.tv_intro)
    AppCompatTextView tvIntro;
    @BindView(R.id.tv_num)
    AppCompatTextView tvNum;
    @BindView(R.id.cb_wx)
    RadioButton cbWx;
    @BindView(R.id.rl_wx)
    RelativeLayout rlWx;
    @BindView(R.id.cb_alipay)
    RadioButton cbAlipay;
    @BindView(R.id.rl_alipay)
    RelativeLayout rlAlipay;
    @BindView(R.id.rg)
    SpanRadioGroup rg;
    @BindView(R.id.tv_pay)
    RadiusTextView tvPay;
    ProjectBean bean;

    /**
     * Serializes the bean to a JSON string under the "json" extra; onCreate parses the same key
     * back into a ProjectBean, so the key and type must stay in step on both sides.
     */
    public static void start(Context context, ProjectBean bean) {
        Intent intent = new Intent(context, ProjectOrderActivity.class);
        intent.putExtra("json", JSON.toJSONString(bean));
        context.startActivity(intent);
    }

    @Override
    protected ProjectOrderPresenter initPresenter() {
        return new ProjectOrderPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        setContentView(R.layout.act_projectorder);
        ButterKnife.bind(this);
        // bean is assigned only here, and both initView and the pay click dereference it, so they
        // assume this parse produced a non-null object.
        bean = JSON.parseObject(getIntent().getStringExtra("json"), ProjectBean.class);
    }

    @Override
    public void initView() {
        setTitleAndLeft("订单结算");
        GlideUtil.loadNormalImage(bean.getThumb(), ivIcon);
        // Appending an empty string turns a null title or intro into the text "null" rather than
        // passing null to setText.
        tvTitle.setText(bean.getTitle() + "");
        tvIntro.setText(bean.getIntro() + "");
        // The price is prefixed with a yuan sign, so a price of 99 renders as ¥99.
        tvNum.setText("¥" + bean.getPrice());
    }

    @Override
    public void initData() {

    }

    @Override
    public void onRequestData() {

    }

    @Override
    public void onViewClick(View v) {
        // The row clicks mirror the radio buttons: tapping a row checks its own button only when
        // the other one is currently checked, so tapping the already-selected row does nothing.
        switch (v.getId()) {
            case R.id.rl_wx:
                if (rg.getCheckedRadioButtonId() == R.id.cb_alipay) {
                    cbWx.setChecked(true);
                }
                break;
            case R.id.rl_alipay:
                if (rg.getCheckedRadioButtonId() == R.id.cb_wx) {
                    cbAlipay.setChecked(true);
                }
                break;
            case R.id.tv_pay:
                // A false result from either permission helper ends the click.
                // onRequestPermissionsResult only logs or shows a toast and does not resume the
                // order, so the user must tap pay again after granting.
                if (!ComUtil.requesPhoneStatePermission(this)) {
                    return;
                }
                if (!ComUtil.requesStoragetPermission(this)) {
                    return;
                }
                // Sends the project id as a string with a fixed content type of "2"; the reply
                // arrives in content_orderSucc.
                presenter.content_order(bean.getId() + "", "2");
                break;
        }
    }

    @Override
    public void paySucc(JSONObject jo) {
        PayUtils payUtils = new PayUtils(this);
        // payType was set in content_orderSucc just before pay was requested: 1 follows the
        // cbAlipay choice and 2 the cbWx choice. Any other value does nothing.
        switch (payType) {
            case 1:
                String sign = jo.getString("sign");
                // An empty or missing sign skips payment without showing any error.
                if (AppUtil.isNoEmpty(sign)) {
                    payUtils.setAlipayBack(b -> PayResultActivity.start(context, "project", b));
                    payUtils.toAlipay(sign);
                }
                break;
            case 2:

                // Re-serializes the whole response and maps it onto WxPayBean, so the response's
                // field names must match that bean's properties.
                WxPayBean wxpb = JSON.parseObject(jo.toJSONString(), WxPayBean.class);
                payUtils.setWxBack(b -> PayResultActivity.start(context, "project", b));
                payUtils.toClassWx(wxpb);

                break;
        }
    }

    /**
     * Holds 2 until content_orderSucc overwrites it from the radio group.
     */
    int payType = 2;

    @Override
    public void content_orderSucc(JSONObject jo) {
        // Any checked id other than cb_wx selects payType 1.
        if (rg.getCheckedRadioButtonId() == R.id.cb_wx) {
            payType = 2;
        } else {
            payType = 1;
        }

        // The order_num from the content_order reply becomes the order number for pay, with an
        // empty last argument.
        presenter.pay(jo.getString("order_num"), payType + "", "项目", "");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the storage request is handled, and only the storage permission is checked.
        if (requestCode == ComUtil.STORAGE_REQUEST_CODE) {
            if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                MyLog.d("获取权限成功");

            } else {
                MyToast.show(context, "获取权限失败，请去权限管理中心开启");
            }
        }
    }

}
