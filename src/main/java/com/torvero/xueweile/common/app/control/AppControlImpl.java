/*
 * Keeps the app's login state in shared storage. login saves the user JSON under one key, and
 * getUser parses it back on each call. checkLogin, getToken and getUserId all read that parsed
 * user. loginDialog prompts on the top activity when no token is found, and logout clears the
 * storage and then posts a logout event.
 */
package com.torvero.xueweile.common.app.control;

import android.app.Activity;
import android.app.Application;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torvero.xueweile.bean.eventbus.LogoutBean;
import com.torvero.xueweile.ui.dialog.ConfirmDialog;
import com.torvero.xueweile.ui.login.LoginActivity;
import com.torvero.xueweile.utils.AppUtil;
import com.torvero.xueweile.utils.baseutils.AppManager;
import com.torvero.xueweile.utils.baseutils.MyShare;

import org.greenrobot.eventbus.EventBus;

public class AppControlImpl implements AppControl.View, AppControl.Presenter {

    private Application mApplication;
    private MyShare myShare;

    public AppControlImpl(Application application) {
        mApplication = application;
        myShare = new MyShare(mApplication.getApplicationContext());
    }


    @Override
    public MyShare getMyShare() {
        return myShare;
    }

    @Override
    public Activity getTopActivity() {
        return AppManager.getInstance().getTopActivity();
    }

    @Override
    public AppManager getAppManager() {
        return AppManager.getInstance();
    }


    @Override
    public boolean checkLogin() {
        // True means logged out: there is no stored user, or its logintoken is empty.
        return getUser() == null || AppUtil.isEmpty(getUser().getString("logintoken"));
    }

    @Override
    public boolean loginDialog() {
        if (getUser() == null || AppUtil.isEmpty(getUser().getString("logintoken"))) {

            ConfirmDialog dialog = new ConfirmDialog(getTopActivity(), "欢迎来到学为乐");

            // Confirming closes the dialog, then opens login on whichever activity is on top at
            // that moment.
            dialog.setListener(o -> {
                dialog.dismiss();
                LoginActivity.start(getTopActivity());
            });

            dialog.setListener2(o -> {
                dialog.dismiss();
            });

            dialog.show();

            // True means the prompt was shown; false means a token already exists.
            return true;
        }
        return false;
    }

    @Override
    public void login(JSONObject jsonObject) {
        myShare.putString("SHARE_USERDATA", jsonObject.toJSONString());
    }

    @Override
    public void logout() {
        // Storage is cleared before the event is posted, so subscribers reading the user get null.
        myShare.clear();
        EventBus.getDefault().post(new LogoutBean());
    }

    @Override
    public JSONObject getUser() {
        String userJson = myShare.getString("SHARE_USERDATA");
        // Missing or empty saved data yields null, which checkLogin treats as logged out.
        if (AppUtil.isEmpty(userJson))
            return null;
        return JSON.parseObject(userJson);
    }

    @Override
    public String getToken() {
        // Returns an empty string when logged out; otherwise the token is known to be non-empty.
        return checkLogin() ? "" : getUser().getString("logintoken");
    }

    @Override
    public String getUserId() {
        // Only the token is checked here, so a saved user without uid gives null.
        return checkLogin() ? "" : getUser().getString("uid");
    }

    @Override
    public boolean checkGuide() {
        return false;
    }

    @Override
    public void saveGuide() {

    }

    @Override
    public void toLogin() {

    }


}
