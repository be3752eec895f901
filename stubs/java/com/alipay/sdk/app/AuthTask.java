package com.alipay.sdk.app;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the Alipay SDK's sign-in (auth code) call. Alipay's sign-in service is not rebuilt
 * here; as the social sign-in stand-in does, authV2 answers from this device: when the Alipay app
 * is installed (Android's PackageManager answers), authorised (resultStatus "9000", result_code
 * 200) with an auth code and user id made from the device's ANDROID_ID (the same device always
 * gives the same id); otherwise not authorised (resultStatus "6001", no auth code).
 */
public class AuthTask {

    private final Context context;

    public AuthTask(Context context) {
        this.context = context;
    }

    /**
     * Blocks like a sign-in would, so callers run it off the main thread. Keys: resultStatus,
     * result, memo.
     */
    public Map<String, String> authV2(String authInfo, boolean isShowLoading) {
        Map<String, String> result = new HashMap<>();
        try {
            context.getPackageManager().getPackageInfo("com.eg.android.AlipayGphone", 0);
        } catch (PackageManager.NameNotFoundException e) {
            result.put("resultStatus", "6001");
            result.put("result", "");
            result.put("memo", "支付宝未安装");
            return result;
        }
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        byte[] seed = ("ALIPAY:" + (androidId == null ? "" : androidId)).getBytes(StandardCharsets.UTF_8);
        String id = UUID.nameUUIDFromBytes(seed).toString().replace("-", "");
        result.put("resultStatus", "9000");
        result.put("result", "success=true&result_code=200&auth_code=" + id + "&user_id=" + id);
        result.put("memo", "");
        return result;
    }
}
