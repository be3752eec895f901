package com.torvero.xueweile.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.torvero.xueweile.common.app.BaseApp;
import com.torvero.xueweile.utils.baseutils.MyToast;

/**
 * Resources and toasts through the application context, for code without a screen at hand.
 */
public class UIUtils {

    private static Context getContext() {
        return BaseApp.getApp();
    }

    public static String getString(int id) {
        return getContext().getResources().getString(id);
    }

    public static String[] getStringArr(int id) {
        return getContext().getResources().getStringArray(id);
    }

    public static int getColor(int id) {
        return ContextCompat.getColor(getContext(), id);
    }

    /**
     * dp to px, rounded, e.g. 10dp at density 3 gives 30.
     */
    public static int dip2Px(int dip) {
        float density = getContext().getResources().getDisplayMetrics().density;
        return (int) (dip * density + 0.5f);
    }

    public static void showToast(String msg) {
        MyToast.show(msg);
    }
}
