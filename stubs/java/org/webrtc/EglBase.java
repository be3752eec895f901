package org.webrtc;

/**
 * Stand-in for the real-time video library's shared EGL context. No video is drawn here (the
 * live-streaming service is not rebuilt), so no EGL context is made: it is a token that the render
 * views share, released once.
 */
public class EglBase {

    private final Context context = new Context();
    private boolean released;

    public static EglBase create() {
        return new EglBase();
    }

    public Context getEglBaseContext() {
        return context;
    }

    public void release() {
        released = true;
    }

    /**
     * The shared context handed to render views.
     */
    public static class Context {
    }
}
