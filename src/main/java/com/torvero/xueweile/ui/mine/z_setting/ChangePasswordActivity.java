/*
 * Lets the user change the login password by phone verification: they request an SMS code for the
 * entered phone, then submit the phone, the code and a new password typed twice. The verify view
 * and the presenter work as a two-step handshake. A click sets flag to false and calls sendCode.
 * sendCodeSucceed sets flagCode and starts a 60-second countdown, and the countdown's end sets
 * flag back to true; sendCodeFail sets it back at once. Confirm checks the inputs locally in a
 * fixed order and calls forget only when every check passes, and forgetSucceed closes the screen.
 */
package com.torvero.xueweile.ui.mine.z_setting;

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

public class ChangePasswordActivity extends BaseMvpActivity<ForgetPresenter> implements ForgetContract.View {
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
     * Set once a code has been sent. Confirm will not submit before then, and nothing here
     * clears it again.
     */
    boolean flagCode = false;
    /**
     * Gates the send-code click: true means a new request may go out. It stays false from the
     * click until sendCodeFail or the countdown's onFinish, so taps while a request is pending or
     * the countdown is running are ignored.
     */
    private boolean flag = true;

    /**
     * Launches the screen with no extras, since the activity reads nothing from its intent.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ChangePasswordActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected ForgetPresenter initPresenter() {
        return new ForgetPresenter();
    }

    /**
     * Counts down 60 seconds in 1-second ticks and writes the whole seconds left on the verify
     * view; for example, a tick with 42 300 ms left shows "42s". It is started only from
     * sendCodeSucceed and cancelled in onDestroy.
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            if (isFinishing()) timer.cancel();
            tvVerify.setText(millisUntilFinished / 1000 + "s");
            tvVerify.setTextColor(Color.parseColor("#3E3E3E"));
        }

        @Override
        public void onFinish() {
            if (isFinishing()) timer.cancel();
            // Re-enables the send-code click once the countdown runs out, and the view switches to
            // a retry prompt in a different colour.
            flag = true;
            tvVerify.setText("重新获取");
            tvVerify.setTextColor(Color.parseColor("#FFFC5C7D"));
        }
    };

    @Override
    public void initData() {

    }

    @Override
    public void onRequestData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        // Reuses the forget-password layout. ButterKnife.bind must follow setContentView so that
        // the views it looks up already exist.
        setContentView(R.layout.act_forget);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        setTitleAndLeft("修改密码");
    }


    @Override
    @OnClick({R.id.tv_verify, R.id.bt_confirm})
    public void onViewClick(View view) {
        // Both buttons read the phone because each first validates it with
        // ComUtil.checkUserAccount and returns early if it is rejected.
        String phone = etPhone.getTextEx();
        switch (view.getId()) {
            case R.id.bt_confirm:
                String code = etCode.getTextEx();
                String psw = etPassword.getTextEx();
                String psw2 = etPassword2.getTextEx();
                // Checks run in a fixed order and stop at the first failure, so the user gets one
                // message at a time: phone, code requested, code format, each password's presence
                // and length, and then the match.
                if (!ComUtil.checkUserAccount(phone)) return;
                if (!flagCode) {
                    MyToast.show("请获取验证码");
                    return;
                }
                if (!ComUtil.checkUserCode(code)) return;
                if (AppUtil.isEmpty(psw)) {
                    MyToast.show("请输入新的6-18位登录密码");
                    return;
                }
                // Length is counted in chars: a 5-char password fails, 6 and 18 pass, and 19
                // fails.
                if (psw.length() < 6 || psw.length() > 18) {
                    MyToast.show("请输入正确的6-18位登录密码");
                    return;
                }
                if (AppUtil.isEmpty(psw2)) {
                    MyToast.show("请再次输入新的6-18位登录密码");
                    return;
                }
                if (psw2.length() < 6 || psw2.length() > 18) {
                    MyToast.show("请再次输入正确的6-18位登录密码");
                    return;
                }
                if (!psw.equals(psw2)) {
                    MyToast.show("两次输入的密码不一致");
                    return;
                }
                // Only psw is sent; psw2 is checked here for emptiness, length and a match with psw.
                presenter.forget(phone, code, psw, 1);
                break;
            case R.id.tv_verify:
                if (!flag) return;
                if (!ComUtil.checkUserAccount(phone)) return;
                // flag changes before the server answers; sendCodeFail restores it.
                flag = false;
                presenter.sendCode(phone, 2);
                break;
        }
    }

    @Override
    public void forgetSucceed(JSONObject jsonObject) {
        MyToast.show("修改成功");
        finish();
    }

    @Override
    public void sendCodeSucceed(JSONObject jsonObject) {
        // Records that a code was sent, which lets confirm proceed, and starts the countdown; flag
        // stays false until onFinish.
        flagCode = true;
        timer.start();
    }
    @Override
    public void sendCodeFail() {
        // Lets the user tap send-code again straight away, since no countdown was started.
        flag=true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so no further ticks write to views after the activity is gone.
        if (timer!=null)
            timer.cancel();
    }
}
