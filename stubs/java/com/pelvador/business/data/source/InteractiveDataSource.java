package com.pelvador.business.data.source;

/**
 * Stand-in for the live-streaming SDK's interactive data source: the callback its lookups answer
 * through.
 */
public interface InteractiveDataSource {

    /**
     * A lookup's answer: the record found, or an error code and message.
     */
    interface InteractiveCallback {
        void onSuccess(Object obj);

        void onError(int errorCode, String msg);
    }
}
