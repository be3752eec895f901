/*
 * Runs phone-number registration: the user requests a verification code, enters the code and a
 * password, ticks the agreement, and the presenter registers the account. Clicks go through
 * onViewClick, which validates input with ComUtil and calls the presenter; the presenter answers
 * through the RegisterContract.View callbacks. A successful registration immediately triggers a
 * login with the same phone and password, and the login result picks the next screen from type.
 * The flag field and the 60-second CountDownTimer together block the code button so only one code
 * request is in progress at a time.
 */
package com.torvero.xueweile.ui.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.torvero.xueweile.R;
import com.torvero.xueweile.common.BaseMvpActivity;
import com.torvero.xueweile.ui.login.contract.RegisterContract;
import com.torvero.xueweile.ui.login.presenter.RegisterPresenter;
import com.torvero.xueweile.ui.web.WebActivity;
import com.torvero.xueweile.utils.baseutils.ComUtil;
import com.torvero.xueweile.utils.baseutils.MyToast;
import com.torvero.xueweile.view.XEditText;
import com.torvero.xueweile.view.radius.RadiusRadioButton;

public class RegisterActivity extends BaseMvpActivity<RegisterPresenter> implements RegisterContract.View {


    @BindView(R.id.head_vLeft)
    AppCompatImageView headVLeft;
    @BindView(R.id.et_phone)
    XEditText etPhone;
    @BindView(R.id.et_code)
    XEditText etCode;
    @BindView(R.id.tv_verify)
    AppCompatTextView tvVerify;
    @BindView(R.id.et_password)
    XEditText etPassword;
    @BindView(R.id.cl_psw)
    ConstraintLayout clPsw;
    @BindView(R.id.cb_agreement)
    AppCompatCheckBox cbAgreement;
    @BindView(R.id.tv_service)
    AppCompatTextView tvService;
    @BindView(R.id.bt_confirm)
    RadiusRadioButton btConfirm;

    /**
     * Set to true as soon as a code request is sent, before its result is known; confirm will not
     * submit while it is false.
     */
    boolean flagCode = false;

    private int type = 1;//1个人注册，2机构注册

    /**
     * Stores type as the "type" extra. RegisterTypeActivity passes 1 or 2, and initData reads the
     * value back.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, RegisterActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);

    }

    @Override
    protected RegisterPresenter            initPresenter() {
        return new RegisterPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent mIntent) {
        setContentView(R.layout.act_register);
        ButterKnife.bind(this);
    }


    @Override
    public void initView(){
        hideHeader();
        setOnClickListener(R.id.head_vLeft);
    }
    @Override
    public void initData() {
        // Falls back to 1 when the extra is missing, so a launch that bypasses start() behaves
        // like a personal registration.
        type = getIntent().getIntExtra("type",1);
    }

    @Override
    public void onRequestData() {

    }


    @Override
    @OnClick({R.id.tv_verify, R.id.tv_service, R.id.bt_confirm})
    public void onViewClick(View view) {
        int i = view.getId();
        String phone = etPhone.getTextEx();
        switch (i) {
            // Ignored while flag is false, which covers a pending request and a running countdown.
            // flag is cleared before the request is sent, so rapid repeat taps cannot send twice;
            // sendCodeFail or the timer's onFinish sets it back.
            case R.id.tv_verify:
                if (!flag)return;
                if(!ComUtil.checkUserAccount(phone))return;
                flagCode = true;
                flag = false;
                presenter.sendCode(phone,1);
                break;
            case R.id.tv_service:
                WebActivity.start(context,"用户服务协议");
                break;
            // Checks run in order: phone, code requested, code format, password, agreement. The
            // first failing check returns without sending any request.
            case R.id.bt_confirm:
                String code = etCode.getTextEx();
                String password = etPassword.getTextEx();
                if(!ComUtil.checkUserAccount(phone))return;
                if(!flagCode){
                    MyToast.show("请获取验证码");
                    return;
                }
                if(!ComUtil.checkUserCode(code))return;
                if(!ComUtil.checkUserPwd(password,true))return;
                // An unchecked agreement only shows a toast; register is sent only when every
                // earlier check passed and the box is ticked.
                if(!cbAgreement.isChecked())
                    MyToast.show(context,"请阅读并同意《用户服务协议》");
                else
                presenter.register(phone,code,password,type);
                break;
        }
    }

    /**
     * Reached through the automatic login started in registerSucceed. Type 1 goes to
     * InterestedActivity; any other value goes to AuthenticationActivity with 1 and the login
     * JSON.
     */
    @Override
    public void loginSucceed(JSONObject jsonObject) {
        MyToast.show("注册成功");

        if(type == 1){
            InterestedActivity.start(context,jsonObject);
        }else {
            AuthenticationActivity.start(context,1,jsonObject);
        }
    }

    /**
     * Reads the phone and password from the fields again instead of from the response, so whatever
     * the fields hold now is what login receives.
     */
    @Override
    public void registerSucceed(JSONObject jsonObject) {
        String phone = etPhone.getTextEx();
        String password = etPassword.getTextEx();
        presenter.login(phone,password);
    }

    @Override
    public void sendCodeSucceed(JSONObject jsonObject) {
        // The countdown starts only after the send succeeded; flag stays false until onFinish.
        timer.start();
    }

    @Override
    public void sendCodeFail() {
        // Re-enables the code button after a failed send so the user can retry at once.
        flag = true;
    }


    /**
     * True when the code button may send a request.
     */
    private boolean flag = true;
    /**
     * Counts down 60 000 ms in 1 000 ms steps. Each tick shows millisUntilFinished / 1000 whole
     * seconds, so 42 500 ms left reads "42s".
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
            // Restores flag so a new code can be requested, and resets the label and its colour.
            if (isFinishing())timer.cancel();
            flag=true;
            tvVerify.setText("重新获取");
            tvVerify.setTextColor(Color.parseColor("#FFFC5C7D"));

        }
    };
    /**
     * Cancelling here stops tick callbacks from updating views after the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer!=null){
            timer.cancel();
        }

    }
}
