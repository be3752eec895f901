package com.pelvador.business.data.source.remote;

import android.os.Handler;
import android.os.Looper;

import com.pelvador.business.PelvadorCallback;
import com.pelvador.business.data.source.InteractiveDataSource;

/**
 * Stand-in for the live-streaming SDK's webinar lookup on its server. That server is not rebuilt
 * here, so every lookup answers onError(-1, PelvadorCallback.MSG_NO_SERVICE) on the main thread.
 */
public class WebinarInfoRemoteDataSource {

    private static WebinarInfoRemoteDataSource instance;

    public static WebinarInfoRemoteDataSource getInstance() {
        if (instance == null) {
            instance = new WebinarInfoRemoteDataSource();
        }
        return instance;
    }

    public void getInteractiveInfo(String webinarId, String joinId, String sign, String nickName, String userId,
                                   final InteractiveDataSource.InteractiveCallback callback) {
        new Handler(Looper.getMainLooper()).post(() ->
                callback.onError(PelvadorCallback.ERROR_NO_SERVICE, PelvadorCallback.MSG_NO_SERVICE));
    }
}
