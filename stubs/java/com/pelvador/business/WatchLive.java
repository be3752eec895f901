package com.pelvador.business;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.pelvador.business.widget.ContainerLayout;
import com.pelvador.player.VHPlayerListener;

/**
 * Stand-in for the live-streaming SDK's live player. The live-streaming service is not rebuilt
 * here, so there is never a stream to play: start() reports onError(-1, 0,
 * PelvadorCallback.MSG_NO_SERVICE) to the player listener on the main thread; stop() and destory()
 * have nothing playing or held to release.
 */
public class WatchLive {

    private final Context context;
    private final ContainerLayout containerLayout;
    private final VHPlayerListener callback;

    private WatchLive(Builder builder) {
        context = builder.context;
        containerLayout = builder.containerLayout;
        callback = builder.callback;
    }

    public void start() {
        final VHPlayerListener target = callback;
        if (target != null) {
            new Handler(Looper.getMainLooper()).post(() ->
                    target.onError(PelvadorCallback.ERROR_NO_SERVICE, 0, PelvadorCallback.MSG_NO_SERVICE));
        }
    }

    public void stop() {
    }

    public void destory() {
    }

    /**
     * Builds a WatchLive; context and container are required.
     */
    public static class Builder {
        private Context context;
        private ContainerLayout containerLayout;
        private int bufferDelay;
        private VHPlayerListener callback;
        private MessageServer.Callback messageCallback;
        private int connectTimeoutMils;

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        public Builder containerLayout(ContainerLayout containerLayout) {
            this.containerLayout = containerLayout;
            return this;
        }

        /** Seconds of buffer before play. */
        public Builder bufferDelay(int bufferDelay) {
            this.bufferDelay = bufferDelay;
            return this;
        }

        public Builder callback(VHPlayerListener callback) {
            this.callback = callback;
            return this;
        }

        public Builder messageCallback(MessageServer.Callback messageCallback) {
            this.messageCallback = messageCallback;
            return this;
        }

        public Builder connectTimeoutMils(int connectTimeoutMils) {
            this.connectTimeoutMils = connectTimeoutMils;
            return this;
        }

        public WatchLive build() {
            if (context == null || containerLayout == null) {
                throw new IllegalArgumentException("context and containerLayout are required");
            }
            return new WatchLive(this);
        }
    }
}
