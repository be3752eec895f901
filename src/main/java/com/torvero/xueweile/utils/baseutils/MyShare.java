/*
 * Each instance opens the private "xueweile_share" file, which is separate from PreUtils' "config"
 * file, so clear() wipes only this one.
 */
package com.torvero.xueweile.utils.baseutils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's local key-value store, kept in one SharedPreferences file.
 */
public class MyShare {

    private SharedPreferences preferences;

    public MyShare(Context context) {
        preferences = context.getSharedPreferences("xueweile_share", Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        // Missing keys read as "" here and as 0 in getInt.
        return preferences.getString(key, "");
    }

    public void putString(String key, String value) {
        // apply() updates memory at once and writes to disk in the background.
        preferences.edit().putString(key, value).apply();
    }

    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void clear() {
        preferences.edit().clear().apply();
    }
}
