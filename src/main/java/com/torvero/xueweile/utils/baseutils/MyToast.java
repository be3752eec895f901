/*
 * Each toast is short and is made with the application context, so it does not hold on to a passed
 * activity; a null context falls back to the app itself.
 */
package com.torvero.xueweile.utils.baseutils;

import android.content.Context;
import android.widget.Toast;

import com.torvero.xueweile.common.app.BaseApp;

/**
 * Short toasts; without a context the application's is used.
 */
public class MyToast {

    public static void show(String msg) {
        show(BaseApp.getApp(), msg);
    }

    public static void show(Context context, String msg) {
        if (context == null) {
            context = BaseApp.getApp();
        }
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
