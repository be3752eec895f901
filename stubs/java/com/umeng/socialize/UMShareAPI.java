package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the social-share SDK's entry point (third-party sign-in). The sign-in services of
 * WeChat, QQ and Weibo are not rebuilt here, so no account of theirs is ever asked:
 * <ul>
 * <li>getPlatformInfo reports onStart at once. When the platform's app is not installed (Android's
 * PackageManager answers), onError follows with that reason. Otherwise onComplete follows with a
 * stand-in account of this device on that platform: uid, openid, unionid and access_token are one
 * id made from the platform name and the device's ANDROID_ID (the same device and platform always
 * give the same id), name is the platform's name plus "用户" and the id's first 6 characters,
 * iconurl is empty (no picture). The answer is posted to the main thread, as a sign-in screen would
 * answer later.</li>
 * <li>No platform screen is opened, so onActivityResult has nothing to hand on.</li>
 * </ul>
 */
public class UMShareAPI {

    /** The action reported for getPlatformInfo. */
    public static final int ACTION_GET_INFO = 2;

    private static UMShareAPI instance;

    /** One instance for the app; the context is not needed by this stand-in. */
    public static UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        listener.onStart(platform);
        if (!isInstalled(activity, platform)) {
            final Throwable t = new IllegalStateException(displayName(platform) + "未安装");
            mainHandler.post(() -> listener.onError(platform, ACTION_GET_INFO, t));
            return;
        }
        String id = accountId(activity, platform);
        final Map<String, String> data = new HashMap<>();
        data.put("uid", id);
        data.put("openid", id);
        data.put("unionid", id);
        data.put("access_token", id);
        data.put("name", displayName(platform) + "用户" + id.substring(0, 6));
        data.put("iconurl", "");
        mainHandler.post(() -> listener.onComplete(platform, ACTION_GET_INFO, data));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** Whether one of the platform's apps is installed on the device. */
    static boolean isInstalled(Context context, SHARE_MEDIA platform) {
        return installedPackage(context, platform) != null;
    }

    /** The first installed app package of the platform, or null. */
    static String installedPackage(Context context, SHARE_MEDIA platform) {
        PackageManager pm = context.getPackageManager();
        for (String pkg : packages(platform)) {
            try {
                pm.getPackageInfo(pkg, 0);
                return pkg;
            } catch (PackageManager.NameNotFoundException e) {
                // try the next one
            }
        }
        return null;
    }

    private static String[] packages(SHARE_MEDIA platform) {
        switch (platform) {
            case QQ:
                return new String[]{"com.tencent.mobileqq", "com.tencent.tim"};
            case SINA:
                return new String[]{"com.sina.weibo"};
            default:
                return new String[]{"com.tencent.mm"};
        }
    }

    static String displayName(SHARE_MEDIA platform) {
        switch (platform) {
            case QQ:
                return "QQ";
            case SINA:
                return "微博";
            default:
                return "微信";
        }
    }

    private static String accountId(Context context, SHARE_MEDIA platform) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // WeChat and its Moments are one account.
        String name = platform == SHARE_MEDIA.WEIXIN_CIRCLE ? SHARE_MEDIA.WEIXIN.name() : platform.name();
        byte[] seed = (name + ":" + (androidId == null ? "" : androidId)).getBytes(StandardCharsets.UTF_8);
        return UUID.nameUUIDFromBytes(seed).toString().replace("-", "");
    }
}
