/*
 * Resets a forgotten password: the user enters a phone number, requests an SMS code, enters the
 * code, and types a new password twice. Code requests go through the presenter and are answered on
 * sendCodeSucceed or sendCodeFail. Only a confirmed send sets flagCode and starts the 60-second
 * countdown, and flag keeps the verify label inert while a request is pending or the countdown
 * runs. Confirm checks each field in turn and stops at the first failure with a message. On
 * success forget is called, and forgetSucceed closes the screen.
 */
package com.torvero.xueweile.ui.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.torvero.xueweile.R;
import com.torvero.xueweile.common.BaseMvpActivity;
import com.torvero.xueweile.ui.login.contract.ForgetContract;
import com.torvero.xueweile.ui.login.presenter.ForgetPresenter;
import com.torvero.xueweile.utils.AppUtil;
import com.torvero.xueweile.utils.baseutils.ComUtil;
import com.torvero.xueweile.utils.baseutils.MyToast;
import com.torvero.xueweile.view.XEditText;
import com.torvero.xueweile.view.radius.RadiusRadioButton;

/**
 * 忘记密码
 */
public class ForgetActivity extends BaseMvpActivity<ForgetPresenter> implements ForgetContract.View {

    /**
     * Starts the screen with no extras, so initData has nothing to read.
     */
    public static void start(Context mContext) {
        Intent intent = new Intent(mContext, ForgetActivity.class);
        mContext.startActivity(intent);
    }

    @BindView(R.id.et_phone)
    XEditText etPhone;
    @BindView(R.id.cl_phone)
    ConstraintLayout clPhone;
    @BindView(R.id.et_code)
    XEditText etCode;
    @BindView(R.id.tv_verify)
    AppCompatTextView tvVerify;
    @BindView(R.id.cl_sms)
    ConstraintLayout clSms;
    @BindView(R.id.et_password)
    XEditText etPassword;
    @BindView(R.id.cl_psw)
    ConstraintLayout clPsw;
    @BindView(R.id.et_password2)
    XEditText etPassword2;
    @BindView(R.id.cl_psw2)
    ConstraintLayout clPsw2;
    @BindView(R.id.bt_confirm)
    RadiusRadioButton btConfirm;

    /**
     * Becomes true once a code has been sent and is never reset. Confirm insists on it before
     * checking the code.
     */
    boolean flagCode=false;

    @Override
    protected ForgetPresenter initPresenter() {
        return new ForgetPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        setContentView(R.layout.act_forget);
        // Binding must follow setContentView, because the generated binder searches the inflated
        // layout for every field and both click targets.
        ButterKnife.bind(this);
    }

    @Override
    public void onRequestData() {

    }

    @Override
    public void initView() {
        setTitleAndLeft("忘记密码");
    }

    @Override
    public void initData() {

    }

    @Override
    @OnClick({R.id.tv_verify, R.id.bt_confirm})
    public void onViewClick(View view) {
        String phone =etPhone.getTextEx();
        switch (view.getId()) {
            case R.id.tv_verify:
                // flag stays false from the tap until the countdown ends or the send fails, so
                // repeated taps are ignored.
                if (!flag)return;
                if (!ComUtil.checkUserAccount(phone)) return;
                // Unlike flag, flagCode is not set here; it waits for sendCodeSucceed.
                flag = false;
                presenter.sendCode(phone, 2);
                break;

            case R.id.bt_confirm:
                String code = etCode.getTextEx();
                String password = etPassword.getTextEx();
                String password2 = etPassword2.getTextEx();
                // Validation order: phone, code requested, code format, then each password for
                // emptiness and length, and finally whether the two match.
                if (!ComUtil.checkUserAccount(phone)) return;
                if (!flagCode) {
                    MyToast.show("请获取验证码");
                    return;
                }
                if (!ComUtil.checkUserCode(code)) return;
                // Emptiness is checked before length so that a blank field gets its own prompt
                // rather than the out-of-range one.
                if (AppUtil.isEmpty(password)) {
                    MyToast.show("请输入新的6-18位登录密码");
                    return;
                }
                // Both bounds are inclusive: lengths 6 and 18 pass, while 5 and 19 are rejected.
                if (password.length() < 6 || password.length() > 18) {
                    MyToast.show("请输入正确的6-18位登录密码");
                    return;
                }
                if (AppUtil.isEmpty(password2)) {
                    MyToast.show("请再次输入新的6-18位登录密码");
                    return;
                }
                if (password2.length() < 6 || password2.length() > 18) {
                    MyToast.show("请再次输入正确的6-18位登录密码");
                    return;
                }
                // Compared only once both entries have passed the length checks, for example
                // "abc123" against "abc124" reaches this check and is rejected.
                if (!password.equals(password2)) {
                    MyToast.show("两次输入的密码不一致");
                    return;
                }
                presenter.forget(phone, code, password,2);
                break;
        }
    }

    @Override
    public void forgetSucceed(JSONObject jsonObject) {
        MyToast.show("密码重置成功");
        // Closing the screen returns the user to whatever screen opened it.
        finish();
    }

    /**
     * Only onFinish and sendCodeFail set this back to true.
     */
    private boolean flag = true;//获取验证码是否可点击

    /**
     * Ticks once a second for 60 seconds and shows whole seconds left, for example 42,500 ms
     * becomes "42s".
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
            if (ForgetActivity.this.isFinishing()) {
                timer.cancel();
            }
            // Lets the verify label send again, with "重新获取" as its text.
            flag = true;
            tvVerify.setText("重新获取");
            tvVerify.setTextColor(Color.parseColor("#FFFC5C7D"));
        }
    };

    @Override
    public void sendCodeSucceed(JSONObject jsonObject) {
        // flagCode is set only here, after the server confirms the send, so a failed request never
        // unlocks confirm.
        flagCode=true;
        timer.start();
    }

    @Override
    public void sendCodeFail() {
        // Re-enables the button at once, with no countdown and no message. flagCode is unchanged.
        flag = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the callbacks from writing to the label after the activity is
        // destroyed.
        if (timer != null) {
            timer.cancel();
        }
    }
}
