/*
 * Runs the bind-phone step for a user whose data arrives as a JSON extra: the user enters a phone
 * number, requests an SMS code, enters the code and a password, and accepts the service agreement.
 * initData must parse that extra into bean before confirm is tapped, because confirm reads the
 * login token and uid from it. Code requests go through the presenter, which answers on
 * sendCodeSucceed or sendCodeFail. Success starts a 60-second countdown on the verify label, and
 * flag keeps that label inert until the countdown ends or the send fails. A successful bind opens
 * the interest screen with the same user data.
 */
package com.torvero.xueweile.ui.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torvero.xueweile.R;
import com.torvero.xueweile.bean.UserBean;
import com.torvero.xueweile.common.BaseMvpActivity;
import com.torvero.xueweile.common.app.MyApp;
import com.torvero.xueweile.ui.login.contract.BindingContract;
import com.torvero.xueweile.ui.login.presenter.BindingPresenter;
import com.torvero.xueweile.ui.web.WebActivity;
import com.torvero.xueweile.utils.baseutils.ComUtil;
import com.torvero.xueweile.utils.baseutils.MyToast;
import com.torvero.xueweile.view.XEditText;
import com.torvero.xueweile.view.radius.RadiusRadioButton;

/**
 * 绑定手机号码
 */
public class BindingActivity extends BaseMvpActivity<BindingPresenter> implements BindingContract.View {


    /**
     * Sends the object as a JSON string under "json", which initData parses back into a UserBean,
     * so jsonObject must not be null.
     */
    public static void start(Context mContext, JSONObject jsonObject) {
        Intent intent = new Intent(mContext, BindingActivity.class);
        intent.putExtra("json", jsonObject.toJSONString());
        mContext.startActivity(intent);
    }

    @BindView(R.id.et_phone)
    XEditText etPhone;
    @BindView(R.id.et_code)
    XEditText etCode;
    @BindView(R.id.tv_verify)
    AppCompatTextView tvVerify;
    @BindView(R.id.et_password)
    XEditText etPassword;
    @BindView(R.id.cb_agreement)
    AppCompatCheckBox cbAgreement;
    @BindView(R.id.tv_service)
    AppCompatTextView tvService;
    @BindView(R.id.bt_confirm)
    RadiusRadioButton btConfirm;

    /**
     * Filled by initData; confirm reads getLogintoken and getUid from it, and bindingSucceed
     * forwards it.
     */
    UserBean bean;

    /**
     * Set to true as soon as a code request is issued, before any reply, and never reset, so a
     * failed send still lets confirm pass this check.
     */
    boolean flagCode=false;

    @Override
    protected BindingPresenter initPresenter() {
        return new BindingPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        setContentView(R.layout.act_binding);
        // Binding has to follow setContentView, because the generated binder looks the views up in
        // the inflated layout and wires all three click targets to onViewClick.
        ButterKnife.bind(this);
    }

    @Override
    public void onRequestData() {

    }

    @Override
    public void initView() {
        setTitleAndLeft("绑定手机号");
    }

    @Override
    public void initData() {
        String json = getIntent().getStringExtra("json");
        bean = JSON.parseObject(json, UserBean.class);
    }

    @Override
    @OnClick({R.id.tv_verify,R.id.tv_service,R.id.bt_confirm})
    public void onViewClick(View view) {
        String phone =etPhone.getTextEx();
        switch (view.getId()) {
            case R.id.tv_verify:
                // flag is false from the moment a request is issued until the countdown ends or
                // the send fails, so repeated taps in that window do nothing.
                if (!flag)return;
                if (!ComUtil.checkUserAccount(phone)) return;
                flagCode=true;
                flag=false;
                presenter.sendCode(phone, 1);
                break;
            case R.id.tv_service:
                WebActivity.start(context,"用户服务协议");
                break;
            case R.id.bt_confirm:
                String code =etCode.getTextEx();
                String password =etPassword.getTextEx();
                // Checks run in this order and the first failure returns: phone, code requested,
                // code format, password, then agreement.
                if (!ComUtil.checkUserAccount(phone)) return;
                if (!flagCode) {
                    MyToast.show("请获取验证码");
                    return;
                }
                if (!ComUtil.checkUserCode(code)) return;
                if (!ComUtil.checkUserPwd(password,true)) return;
                if (!cbAgreement.isChecked()) {
                    MyToast.show(context,"请阅读并同意《用户服务协议》");
                    return;
                }
                // The token is saved before the bind request is sent; the + "" concatenation turns
                // a null token into the text "null".
                MyApp.getAppView().getMyShare().putString("edit_loginToken", bean.getLogintoken()+"");
                presenter.binding(phone,password,bean.getUid()+"",code);
                break;
        }
    }

    @Override
    public void bindingSucceed(JSONObject jsonObject) {
        MyToast.show("注册成功");
        // The bean is turned into a JSON string and back into a JSONObject to fit the start
        // signature of the next screen.
        InterestedActivity.start(context, JSON.parseObject(JSON.toJSONString(bean)));
    }

    /**
     * Guards the verify label; only onFinish and sendCodeFail set it back to true.
     */
    private boolean flag = true;//获取验证码是否可点击

    /**
     * Ticks once a second for 60 seconds; the label shows whole seconds left, for example 59,999
     * ms becomes "59s".
     */
    private CountDownTimer timer = new CountDownTimer(60000L, 1000L) {
        @Override
        public void onTick(long millisUntilFinished) {
            if (isFinishing()) {
                timer.cancel();
            }
            tvVerify.setText((millisUntilFinished / 1000) + "s");
            tvVerify.setTextColor(Color.parseColor("#3E3E3E"));
        }

        @Override
        public void onFinish() {
            if (BindingActivity.this.isFinishing()) {
                timer.cancel();
            }
            flag = true;
            tvVerify.setText("重新获取");
            tvVerify.setTextColor(Color.parseColor("#FFFC5C7D"));
        }
    };

    @Override
    public void sendCodeSucceed(JSONObject jsonObject) {
        // The countdown starts only after the server confirms the send.
        timer.start();
    }

    @Override
    public void sendCodeFail(String msg) {
        // On failure the label becomes tappable again at once, with no countdown, and the failure
        // message is shown.
        flag = true;
        MyToast.show(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops tick callbacks from writing to the label after the activity is gone.
        if (timer != null) {
            timer.cancel();
        }
    }
}
