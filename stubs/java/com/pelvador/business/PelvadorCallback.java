package com.pelvador.business;

import android.os.Handler;
import android.os.Looper;

import com.pelvador.business.data.RequestCallback;

/**
 * Stand-in for the live-streaming SDK's callback helper: reports an error to a RequestCallback on
 * the main thread.
 */
public class PelvadorCallback {

    /** The code reported when the live-streaming service cannot be reached. */
    public static final int ERROR_NO_SERVICE = -1;
    /** The message reported when the live-streaming service cannot be reached. */
    public static final String MSG_NO_SERVICE = "无法连接直播服务";

    public static void ErrorCallback(final RequestCallback callback, final int errorCode, final String msg) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> callback.onError(errorCode, msg));
    }
}
