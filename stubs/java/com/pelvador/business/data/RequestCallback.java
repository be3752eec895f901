package com.pelvador.business.data;

/**
 * Stand-in for the live-streaming SDK's request callback: success, or an error code and message.
 */
public interface RequestCallback {

    void onSuccess();

    void onError(int errorCode, String msg);
}
