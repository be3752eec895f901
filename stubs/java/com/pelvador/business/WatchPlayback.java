package com.pelvador.business;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.pelvador.business.widget.ContainerLayout;
import com.pelvador.player.VHPlayerListener;

/**
 * Stand-in for the live-streaming SDK's recording player. The live-streaming service is not rebuilt
 * here, so there is never a recording to play: start() reports onError(-1, 0,
 * PelvadorCallback.MSG_NO_SERVICE) to the player listener on the main thread; stop() and destory()
 * have nothing playing or held to release.
 */
public class WatchPlayback {

    private final Context context;
    private final ContainerLayout containerLayout;
    private final VHPlayerListener callback;

    private WatchPlayback(Builder builder) {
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
     * Builds a WatchPlayback; context and container are required.
     */
    public static class Builder {
        private Context context;
        private ContainerLayout containerLayout;
        private VHPlayerListener callback;

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        public Builder containerLayout(ContainerLayout containerLayout) {
            this.containerLayout = containerLayout;
            return this;
        }

        public Builder callback(VHPlayerListener callback) {
            this.callback = callback;
            return this;
        }

        public WatchPlayback build() {
            if (context == null || containerLayout == null) {
                throw new IllegalArgumentException("context and containerLayout are required");
            }
            return new WatchPlayback(this);
        }
    }
}
