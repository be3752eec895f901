package com.pelvador.player;

/**
 * Stand-in for the live-streaming SDK's player listener: state changes, events and errors.
 */
public interface VHPlayerListener {

    void onStateChanged(Constants.State state);

    void onEvent(int event, String msg);

    void onError(int errorCode, int errorEvent, String errorMsg);
}
