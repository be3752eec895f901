package com.pelvador.business;

import android.os.Handler;
import android.os.Looper;

import com.pelvador.business.data.WebinarInfo;

/**
 * Stand-in for the live-streaming SDK's message channel. The message service is not rebuilt here:
 * connecting to a webinar (setWebinarInfo) reports onConnectFailed on the main thread, and no
 * message ever arrives.
 */
public class MessageServer {

    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setWebinarInfo(WebinarInfo webinarInfo) {
        final Callback target = callback;
        if (target != null) {
            new Handler(Looper.getMainLooper()).post(target::onConnectFailed);
        }
    }

    /** Nothing is connected, so nothing to close. */
    public void disconnect() {
    }

    /**
     * Told of messages and of the channel's state.
     */
    public interface Callback {
        void onEvent(MsgInfo msgInfo);

        void onMsgServerConnected();

        void onMsgServerClosed();

        void onConnectFailed();
    }

    /**
     * One message; event is its kind.
     */
    public static class MsgInfo {
        public int event;
    }
}
