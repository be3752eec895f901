/*
 * Static helpers for emptiness checks, a tap debounce, dp-to-pixel rounding, a phone number check,
 * time formatting and package lookups. The only shared state is the last tap time kept for
 * isFastClick, and the package lookups turn NameNotFoundException into null or false.
 */
package com.torvero.xueweile.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Small helpers shared by the screens: empty checks, sizes, dates, versions and installed apps.
 */
public class AppUtil {

    /**
     * Shared by every caller, so taps on two different buttons within 500 ms also count as fast.
     */
    private static long lastClickTime;

    /**
     * Null, an empty text, or an empty collection or map.
     */
    public static boolean isEmpty(Object o) {
        if (o == null) return true;
        if (o instanceof CharSequence) return ((CharSequence) o).length() == 0;
        if (o instanceof Collection) return ((Collection<?>) o).isEmpty();
        if (o instanceof Map) return ((Map<?, ?>) o).isEmpty();
        // Any other type, such as a number or an empty array, counts as not empty.
        return false;
    }

    public static boolean isNoEmpty(Object o) {
        return !isEmpty(o);
    }

    /**
     * True for a second tap within 500 ms of the last one.
     */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < 500;
        // Updated even on a fast tap, so tapping steadily every 400 ms keeps reporting fast.
        lastClickTime = now;
        return fast;
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel, e.g. 3 dp at density 1.5 gives
        // 4.5 + 0.5 = 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static boolean isMobile(String phone) {
        // The whole string must match: a 1 followed by exactly ten digits, so spaces or a country
        // prefix fail.
        return phone != null && Pattern.matches("1\\d{10}", phone);
    }

    /**
     * A time as text. Values below 10^11 are seconds (server times), larger ones milliseconds.
     */
    public static String getDateTime(long time, String pattern) {
        // For example, 1500000000 seconds becomes 1500000000000 ms.
        if (time < 100000000000L) time *= 1000;
        // Locale.CHINA fixes the month and day names whatever the device language is, while the
        // device's default time zone still applies.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    public static String getDateTime(String time, String pattern) {
        if (isEmpty(time)) return "";
        // Surrounding spaces are trimmed, and a non-numeric string throws NumberFormatException.
        return getDateTime(Long.parseLong(time.trim()), pattern);
    }

    public static PackageInfo getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // Callers must handle null here.
            return null;
        }
    }

    public static String getCachePathWeb(Context context) {
        // Builds the path only; the folder is not created here.
        return context.getCacheDir().getAbsolutePath() + "/webcache";
    }

    public static boolean checkPackage(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isQQClientAvailable(Context context) {
        // The second package is looked up only when the first is not installed.
        return checkPackage(context, "com.tencent.mobileqq") || checkPackage(context, "com.tencent.tim");
    }
}
