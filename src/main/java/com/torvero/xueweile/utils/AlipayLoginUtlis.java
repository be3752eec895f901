package com.torvero.xueweile.utils;

import android.os.Handler;

import com.alipay.sdk.app.AuthTask;
import com.torvero.xueweile.common.app.MyApp;

import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * Alipay sign-in: asks Alipay for an auth code off the main thread and posts its answer map to the
 * handler as msg.what 2 (read with AuthResult). An auth request is signed with the app's Alipay
 * key, which does not exist here, so the request goes unsigned.
 */
public class AlipayLoginUtlis {

    public static final int SDK_AUTH_FLAG = 2;

    public static void authV2(final Handler handler) {
        final String authInfo = "target_id=" + System.currentTimeMillis();
        Observable.fromCallable(() -> new AuthTask(MyApp.getApp()).authV2(authInfo, true))
                .subscribeOn(Schedulers.io())
                .subscribe((Map<String, String> result) ->
                        handler.obtainMessage(SDK_AUTH_FLAG, result).sendToTarget(), Throwable::printStackTrace);
    }
}
