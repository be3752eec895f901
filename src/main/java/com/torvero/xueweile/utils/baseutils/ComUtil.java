/*
 * Each check shows a toast naming the first problem it finds and answers false, so callers only
 * need to stop on false. The time helpers turn millisecond counts into clock text or Chinese-unit
 * text. The permission helpers either confirm a grant or start the system request, with a code
 * that tells the caller which permission the answer is for.
 */
package com.torvero.xueweile.utils.baseutils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.torvero.xueweile.utils.AppUtil;

import java.util.regex.Pattern;

/**
 * Input checks that tell the user what is wrong, time formats, and runtime permission requests.
 */
public class ComUtil {

    /** Request codes that the callers' onRequestPermissionsResult look for, one per permission. */
    public static final int STORAGE_REQUEST_CODE = 2002;
    public static final int LOCATION_REQUEST_CODE = 2003;
    public static final int PHONE_STATE_REQUEST_CODE = 2005;

    public static boolean checkUserAccount(String phone) {
        // Emptiness is tested first, so an empty number gets the "enter your number" message
        // rather than the format one.
        if (AppUtil.isEmpty(phone)) {
            MyToast.show("请输入手机号码");
            return false;
        }
        if (!AppUtil.isMobile(phone)) {
            MyToast.show("请输入正确的手机号码");
            return false;
        }
        return true;
    }

    /**
     * With showTip false the result is the same, but no toast is shown.
     */
    public static boolean checkUserPwd(String pwd, boolean showTip) {
        if (AppUtil.isEmpty(pwd)) {
            if (showTip) MyToast.show("请输入6-18位登录密码");
            return false;
        }
        // Lengths 6 to 18 inclusive pass.
        if (pwd.length() < 6 || pwd.length() > 18) {
            if (showTip) MyToast.show("请输入正确的6-18位登录密码");
            return false;
        }
        return true;
    }

    public static boolean checkUserCode(String code) {
        if (AppUtil.isEmpty(code)) {
            MyToast.show("请输入验证码");
            return false;
        }
        // The whole code must be 4 to 6 digits, so "12a4" and "1234567" both fail.
        if (!Pattern.matches("\\d{4,6}", code)) {
            MyToast.show("请输入正确的验证码");
            return false;
        }
        return true;
    }

    public static boolean isContainChinese(String str) {
        return str != null && Pattern.compile("[\u4e00-\u9fa5]").matcher(str).find();
    }

    /**
     * Milliseconds as mm:ss, or h:mm:ss from an hour on.
     */
    public static String generateTime(long millis) {
        // Sub-second remainders are dropped and hours are not padded, e.g. 3725000 ms gives 3725
        // s, h=1, m=2, s=5 and "1:02:05", while 75000 ms gives "01:15".
        long total = millis / 1000;
        long h = total / 3600, m = total % 3600 / 60, s = total % 60;
        return h > 0 ? String.format("%d:%02d:%02d", h, m, s) : String.format("%02d:%02d", m, s);
    }

    /**
     * The time from one instant to another, e.g. "2天3小时5分".
     */
    public static String getDistanceTime(long from, long to) {
        // A "to" earlier than "from" counts as zero and gives "0分". For 3065 whole minutes: day=2,
        // hour=185/60=3, min=5, which gives "2天3小时5分". Hours appear whenever days do, as in
        // "1天0小时5分", and minutes always appear.
        long diff = Math.max(0, to - from) / 60000;
        long day = diff / 1440, hour = diff % 1440 / 60, min = diff % 60;
        return (day > 0 ? day + "天" : "") + (day > 0 || hour > 0 ? hour + "小时" : "") + min + "分";
    }

    /**
     * A duration in words, e.g. 1小时5分30秒. isWhole leaves out parts that are zero; isFormat pads
     * minutes and seconds to two digits.
     */
    public static String millisToStringShort(long millis, boolean isWhole, boolean isFormat) {
        long total = millis / 1000;
        long h = total / 3600, m = total % 3600 / 60, s = total % 60;
        String pattern = isFormat ? "%02d" : "%d";
        StringBuilder sb = new StringBuilder();
        // Hours are never padded, e.g. 3930000 ms with isWhole and isFormat gives "1小时05分30秒", and
        // 330000 ms with isWhole false gives "0小时05分30秒".
        if (h > 0 || !isWhole) sb.append(h).append("小时");
        if (m > 0 || !isWhole) sb.append(String.format(pattern, m)).append("分");
        // The length test keeps the result from being empty: zero with isWhole gives "0秒", or
        // "00秒" with isFormat.
        if (s > 0 || !isWhole || sb.length() == 0) sb.append(String.format(pattern, s)).append("秒");
        return sb.toString();
    }

    public static boolean requesLocatioPermission(Activity activity) {
        return request(activity, null, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public static boolean requesLocatioPermission(Fragment fragment) {
        return request(fragment.getActivity(), fragment, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public static boolean requesPhoneStatePermission(Activity activity) {
        return request(activity, null, Manifest.permission.READ_PHONE_STATE);
    }

    public static boolean requesPhoneStatePermission(Fragment fragment) {
        return request(fragment.getActivity(), fragment, Manifest.permission.READ_PHONE_STATE);
    }

    public static boolean requesStoragetPermission(Activity activity) {
        return request(activity, null, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * True when the permission is granted; otherwise asks for it (with its request code) and
     * answers false.
     */
    private static boolean request(Activity activity, Fragment fragment, String permission) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // Location gets 2003 and storage gets 2002; any other permission gets 2005, the
        // phone-state code.
        int code = Manifest.permission.ACCESS_FINE_LOCATION.equals(permission) ? LOCATION_REQUEST_CODE
                : Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission) ? STORAGE_REQUEST_CODE
                : PHONE_STATE_REQUEST_CODE;
        // Asking through the fragment sends the answer to the fragment's
        // onRequestPermissionsResult instead of the activity's.
        if (fragment != null) {
            fragment.requestPermissions(new String[]{permission}, code);
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{permission}, code);
        }
        return false;
    }

    public static void showKeyboard(View view) {
        // Focus comes first so the view is the one the input method attaches to; SHOW_IMPLICIT is
        // a request the system may decline.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }
}
