/*
 * Wraps android.util.Log so each line shares one tag, except e(Object, String), which tags with a
 * class's simple name or the object's text.
 */
package com.torvero.xueweile.utils.baseutils;

import android.util.Log;

/**
 * Log lines under the app's tag.
 */
public class MyLog {

    private static final String TAG = "xueweile";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(Object tag, String msg) {
        // A null tag becomes "null".
        Log.e(tag instanceof Class ? ((Class<?>) tag).getSimpleName() : String.valueOf(tag), msg);
    }
}
