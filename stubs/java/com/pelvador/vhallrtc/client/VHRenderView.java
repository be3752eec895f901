package com.pelvador.vhallrtc.client;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import org.webrtc.EglBase;

/**
 * Stand-in for the real-time SDK's video view: a plain FrameLayout that keeps the stream it shows.
 * No frames come (the live-streaming service is not rebuilt), so it stays empty.
 */
public class VHRenderView extends FrameLayout {

    private Stream stream;

    public VHRenderView(Context context) {
        super(context);
    }

    public VHRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** events: an optional listener for renderer events; none are sent here. */
    public void init(EglBase.Context sharedContext, Object events) {
    }

    public void setStream(Stream stream) {
        this.stream = stream;
    }

    public void release() {
        stream = null;
    }
}
