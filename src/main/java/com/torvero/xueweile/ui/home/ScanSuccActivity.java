/*
 * Shows the current user's avatar and nickname and lets them confirm or cancel a login tied to a
 * scanned code. The code text arrives in the "result" extra from start. It is read only when the
 * login button is pressed and passed to the presenter. On success, a toast is shown and the app's
 * activity manager is asked to close both the scanner and this screen.
 */
package com.torvero.xueweile.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.torvero.xueweile.R;
import com.torvero.xueweile.common.BaseMvpActivity;
import com.torvero.xueweile.common.app.MyApp;
import com.torvero.xueweile.ui.home.contract.ScanSuccContract;
import com.torvero.xueweile.ui.home.presenter.ScanSuccPresenter;
import com.torvero.xueweile.utils.GlideUtil;
import com.torvero.xueweile.utils.baseutils.MyToast;
import com.torvero.xueweile.view.radius.RadiusTextView;

public class ScanSuccActivity extends BaseMvpActivity<ScanSuccPresenter> implements ScanSuccContract.View {

    @BindView(R.id.iv_icon)
    AppCompatImageView ivIcon;
    @BindView(R.id.tv_name)
    AppCompatTextView tvName;
    @BindView(R.id.tv_intro)
    AppCompatTextView tvIntro;
    @BindView(R.id.tv_login)
    RadiusTextView tvLogin;
    @BindView(R.id.tv_cancel)
    RadiusTextView tvCancel;

    public static void start(Context context, String result) {
        Intent intent = new Intent(context, ScanSuccActivity.class);
        intent.putExtra("result", result);
        context.startActivity(intent);
    }

    @Override
    protected ScanSuccPresenter initPresenter() {
        return new ScanSuccPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        setContentView(R.layout.act_scansucc);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        setTitleAndLeft("扫描结果");
    }

    @Override
    public void initData() {
        JSONObject user = MyApp.getAppPresenter()
                .getUser();
        // Reads the profile from the app-wide user JSON: "face" is loaded as a circular image and
        // "nickname" becomes the displayed name; tvIntro is not filled here.
        GlideUtil.loadCircleImage(user.getString("face"), ivIcon);
        tvName.setText(user.getString("nickname"));
    }

    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_login:
                // The extra is read at click time, so it is the same string QRCodeActivity passed
                // to start.
                presenter.scan_login(getIntent().getStringExtra("result"));
                break;
        }
    }

    @Override
    public void onRequestData() {
    }

    @Override
    public void scan_loginSucceed(JSONObject json) {
        MyToast.show("登录成功");
        // Asks the app's activity manager to close QRCodeActivity and ScanSuccActivity together
        // after the login succeeds.
        MyApp.getAppView()
                .getAppManager()
                .killActivity(QRCodeActivity.class, ScanSuccActivity.class);
    }

}
