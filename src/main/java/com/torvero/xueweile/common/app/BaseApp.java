package com.torvero.xueweile.common.app;

import android.app.Application;

import com.torvero.xueweile.common.app.control.AppControl;
import com.torvero.xueweile.common.app.control.AppControlImpl;

/**
 * The application: keeps itself and the control that holds the local store, the open activities
 * and the logged-in user.
 */
public class BaseApp extends Application {

    private static BaseApp app;
    private static AppControlImpl appControl;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        appControl = new AppControlImpl(this);
    }

    public static BaseApp getApp() {
        return app;
    }

    public static AppControl.View getAppView() {
        return appControl;
    }

    public static AppControl.Presenter getAppPresenter() {
        return appControl;
    }
}
