package com.torvero.xueweile.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.torvero.xueweile.common.app.BaseApp;

/**
 * Values kept in the app's "config" SharedPreferences file, such as the cached channel lists.
 */
public class PreUtils {

    private static final String NAME = "config";

    private static SharedPreferences getSp() {
        return BaseApp.getApp().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return getSp().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        getSp().edit().putString(key, value).apply();
    }
}
