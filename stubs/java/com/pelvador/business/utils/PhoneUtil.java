package com.pelvador.business.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * Stand-in for the live-streaming SDK's phone helper: the device id from Android's
 * TelephonyManager, or "" when there is none or no permission to read it.
 */
public class PhoneUtil {

    public static String getIMEI(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String id = tm == null ? null : tm.getDeviceId();
            return id == null ? "" : id;
        } catch (SecurityException e) {
            return "";
        }
    }
}
