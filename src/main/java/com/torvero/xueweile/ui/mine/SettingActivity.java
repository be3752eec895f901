/*
 * Settings screen: it shows the app version and handles taps on the change-password row, the
 * clear-cache row and the quit button. onCreate inflates the layout and binds five views; initView
 * sets the title and the version text. onViewClick switches on the tapped view's id, and any other
 * id, including the version row's, falls through with no effect.
 */
package com.torvero.xueweile.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvero.xueweile.R;
import com.torvero.xueweile.common.BaseActivity;
import com.torvero.xueweile.common.app.MyApp;
import com.torvero.xueweile.ui.dialog.ConfirmDialog;
import com.torvero.xueweile.ui.mine.z_setting.ChangePasswordActivity;
import com.torvero.xueweile.utils.AppUtil;
import com.torvero.xueweile.utils.DataCleanManager;
import com.torvero.xueweile.utils.baseutils.MyToast;
import com.torvero.xueweile.view.radius.RadiusTextView;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.cl_modify)
    ConstraintLayout clModify;
    @BindView(R.id.cl_clear)
    ConstraintLayout clClear;
    @BindView(R.id.tv_version)
    AppCompatTextView tvVersion;
    @BindView(R.id.cl_version)
    ConstraintLayout clVersion;
    @BindView(R.id.tv_quit)
    RadiusTextView tvQuit;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        setContentView(R.layout.act_setting);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        setTitleAndLeft("设置");
        // The version name gets a "v" prefix, so versionName 2.3.1 is shown as v2.3.1.
        tvVersion.setText("v" + AppUtil.getAppVersion(context).versionName);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onRequestData() {

    }

    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.cl_modify://修改密码
                // When loginDialog() returns true, the handler returns before
                // ChangePasswordActivity is opened.
                if (MyApp.getAppPresenter().loginDialog()) return;
                ChangePasswordActivity.start(context);
                break;
            case R.id.cl_clear://清除缓存
                // The success toast follows the call directly, since no result from the cleanup is
                // read.
                DataCleanManager.cleanApplicationData(context);
                MyToast.show("清除成功");
                break;
            case R.id.tv_quit://退出登录
                // The dialog colours its buttons grey and red. Logging out happens only inside the
                // callback given to setListener2, so showing the dialog alone changes nothing.
                new ConfirmDialog(context, "您确认要退出吗？", "确认", "取消")
                        .setBtnColor(Color.parseColor("#999999"), Color.parseColor("#FF0000"))
                        .setListener2(dialog -> {
                            MyApp.getAppPresenter().logout();
                            // finish runs after logout, so the settings screen closes once the
                            // session has ended.
                            finish();
                        })
                        .show();
                break;
        }
    }
}
