/*
 * Logs a user in with a phone number and an SMS code. onViewClick validates input and asks
 * SMSLoginPresenter to send a code or to log in; the presenter reports back through
 * loginSMSSucceed, sendSMSSucceed and sendCodeFail. flag and the 60-second CountDownTimer allow
 * only one code request at a time, while flagSMS records that a send succeeded. After login, the
 * returned user data decides whether to record the login and open MainActivity or to open
 * InterestedActivity.
 */
package com.torvero.xueweile.ui.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatImageView;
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
import com.torvero.xueweile.ui.MainActivity;
import com.torvero.xueweile.ui.login.contract.SMSLoginContract;
import com.torvero.xueweile.ui.login.presenter.SMSLoginPresenter;
import com.torvero.xueweile.utils.AppUtil;
import com.torvero.xueweile.utils.baseutils.ComUtil;
import com.torvero.xueweile.utils.baseutils.MyToast;
import com.torvero.xueweile.view.XEditText;
import com.torvero.xueweile.view.radius.RadiusRadioButton;

public class SMSLoginActivity extends BaseMvpActivity<SMSLoginPresenter> implements SMSLoginContract.View {


    @BindView(R.id.head_vLeft)
    AppCompatImageView headVLeft;
    @BindView(R.id.tv_psw)
    AppCompatTextView tvPsw;
    @BindView(R.id.et_phone)
    XEditText etPhone;
    @BindView(R.id.et_code)
    XEditText etCode;
    @BindView(R.id.tv_verify)
    AppCompatTextView tvVerify;
    @BindView(R.id.bt_login)
    RadiusRadioButton btLogin;
    @BindView(R.id.tv_wx)
    AppCompatTextView tvWx;
    @BindView(R.id.tv_qq)
    AppCompatTextView tvQq;
    @BindView(R.id.tv_wb)
    AppCompatTextView tvWb;
    @BindView(R.id.tv_zfb)
    AppCompatTextView tvZfb;

    public static void start(Context context) {
        Intent intent = new Intent(context, SMSLoginActivity.class);
        context.startActivity(intent);
    }

    /**
     * Becomes true once a code has been sent. Login refuses to submit before that.
     */
    private boolean flagSMS = false;

    @Override
    protected SMSLoginPresenter            initPresenter() {
        return new SMSLoginPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent mIntent) {
        setContentView(R.layout.act_sms);
        ButterKnife.bind(this);
    }


    @Override
    public void initView() {
        hideHeader();
        setOnClickListener(R.id.head_vLeft);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onRequestData() {

    }


    @Override
    @OnClick({R.id.tv_psw, R.id.tv_verify, R.id.bt_login, R.id.tv_wx, R.id.tv_qq, R.id.tv_wb, R.id.tv_zfb})
    public void onViewClick(View view) {
        // The phone text is read on every click, including cases that do not use it.
        String phone = etPhone.getTextEx();
        switch (view.getId()) {
            // tv_psw closes this screen, which returns to the activity below it in the back stack.
            case R.id.tv_psw:
                finish();
                break;
            // Requires a valid phone, a successful code send and a valid code format, in that
            // order; any failing check stops before the request.
            case R.id.bt_login:
                String code = etCode.getTextEx();
                if(!ComUtil.checkUserAccount(phone))return;
                if(!flagSMS){
                    MyToast.show("请获取验证码");
                    return;
                }
                if(!ComUtil.checkUserCode(code))return;
                presenter.loginSMS(phone,code);
                break;
            case R.id.tv_qq:
                break;
            case R.id.tv_verify:
                // Ignored while a request or countdown is active. flag is cleared before sending
                // so rapid repeat taps are dropped.
                if(!flag)return;
                if(!ComUtil.checkUserAccount(phone))return;
                flag = false;
                presenter.sendSMS(phone,3);
                break;
        }
    }

    @Override
    public void loginSMSSucceed(JSONObject jsonObject) {
        // The JSON is converted to UserBean only to inspect the category id fields; the original
        // JSONObject is what gets passed on.
        UserBean userBean = JSON.parseObject(jsonObject.toJSONString(), UserBean.class);
        // Both content and organisation category ids must be non-empty to log in directly. If
        // either is empty, the same data goes to InterestedActivity and no app-wide login is
        // recorded here.
        if(!AppUtil.isEmpty(userBean.getContent_cate_ids())&&!AppUtil.isEmpty(userBean.getOrg_cate_ids())){
            MyToast.show("登录成功");
            // The login is stored with the app presenter before MainActivity opens.
            MyApp.getAppPresenter().login(jsonObject);
            MainActivity.start(context);
        }else{
            InterestedActivity.start(context,jsonObject);
        }
    }

    @Override
    public void sendSMSSucceed(JSONObject jsonObject) {
        // flagSMS is set only here, after the send succeeded, not when the verify tap starts the
        // request.
        flagSMS = true;
        timer.start();
    }

    @Override
    public void sendCodeFail() {
        // Lets the user retry at once; flagSMS keeps its current value.
        flag = true;
    }


    /**
     * False from a verify tap until a failed send or the end of the countdown.
     */
    private boolean flag = true;
    /**
     * Runs 60 000 ms in 1 000 ms steps; each tick shows millisUntilFinished / 1000 whole seconds,
     * so 42 500 ms left reads "42s".
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            if (isFinishing())timer.cancel();
            tvVerify.setText(millisUntilFinished / 1000 + "s");
            tvVerify.setTextColor(Color.parseColor("#3E3E3E"));
        }

        @Override
        public void onFinish() {
            // Re-enables sending and resets the label and its colour.
            if (isFinishing())timer.cancel();
            flag=true;
            tvVerify.setText("重新获取");
            tvVerify.setTextColor(Color.parseColor("#FFFC5C7D"));

        }
    };
    /**
     * Cancelling here stops tick callbacks from touching views after the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer!=null){
            timer.cancel();
        }

    }
}
