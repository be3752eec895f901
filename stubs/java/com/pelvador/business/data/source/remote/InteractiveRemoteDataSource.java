package com.pelvador.business.data.source.remote;

import com.pelvador.business.PelvadorCallback;
import com.pelvador.business.data.RequestCallback;

/**
 * Stand-in for the live-streaming SDK's mic and device calls on its server. That server is not
 * rebuilt here, so every call answers onError(-1, PelvadorCallback.MSG_NO_SERVICE) on the main
 * thread.
 */
public class InteractiveRemoteDataSource {

    private static InteractiveRemoteDataSource instance;

    public static InteractiveRemoteDataSource getInstance() {
        if (instance == null) {
            instance = new InteractiveRemoteDataSource();
        }
        return instance;
    }

    public void onDownMic(String joinId, String webinarId, String receiveJoinId, RequestCallback callback) {
        PelvadorCallback.ErrorCallback(callback, PelvadorCallback.ERROR_NO_SERVICE, PelvadorCallback.MSG_NO_SERVICE);
    }

    public void onSwitchDevice(String joinId, String webinarId, int camera, int mic, String receiveJoinId,
                               RequestCallback callback) {
        PelvadorCallback.ErrorCallback(callback, PelvadorCallback.ERROR_NO_SERVICE, PelvadorCallback.MSG_NO_SERVICE);
    }
}
