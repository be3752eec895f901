package com.torvero.xueweile.view.jzvd;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

/**
 * The app's video player: a JzvdStd that reports the play position to a listener while it plays
 * (the course screen uses it to end a trial).
 */
public class MyJzvdStd extends JzvdStd {

    /**
     * Gets the position and the duration, in milliseconds, on every progress tick.
     */
    public interface JZOnClickListener {
        void onClick(long position, long duration);
    }

    private JZOnClickListener jzOnClickListener;

    public MyJzvdStd(Context context) {
        super(context);
    }

    public MyJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setJZOnClickListener(JZOnClickListener listener) {
        this.jzOnClickListener = listener;
    }

    @Override
    public void onProgress(int progress, long position, long duration) {
        super.onProgress(progress, position, duration);
        if (jzOnClickListener != null) {
            jzOnClickListener.onClick(position, duration);
        }
    }
}
