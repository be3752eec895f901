package com.pelvador.vhallrtc.client;

import android.content.Context;

import org.json.JSONObject;
import org.webrtc.EglBase;

/**
 * Stand-in for the real-time SDK's media stream. No camera or microphone is opened here (the
 * live-streaming service is not rebuilt); the stream keeps its config (streamType, video size) and
 * attributes.
 */
public class Stream {

    private final JSONObject config;
    private JSONObject attributes;

    /** What a stream carries; getValue is the streamType sent in a config. */
    public enum PelvadorStreamType {
        AUDIO(0),
        VIDEO(1),
        AUDIO_AND_VIDEO(2);

        private final int value;

        PelvadorStreamType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public Stream(Context context, EglBase eglBase, JSONObject config, JSONObject attributes) {
        this.config = config == null ? new JSONObject() : config;
        this.attributes = attributes;
    }

    public boolean hasVideo() {
        return config.optInt("streamType", PelvadorStreamType.AUDIO_AND_VIDEO.getValue())
                != PelvadorStreamType.AUDIO.getValue();
    }

    public void setAttributes(JSONObject attributes) {
        this.attributes = attributes;
    }

    /** No statistics are gathered. */
    public void stopStats() {
    }

    /** Nothing is held. */
    public void dispose() {
    }

    /** No camera is open. */
    public void switchCamera() {
    }
}
