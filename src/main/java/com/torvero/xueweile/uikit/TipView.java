package com.torvero.xueweile.uikit;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

/**
 * Bar at the top of a list that shows a short tip (new items, no network) for two seconds.
 */
public class TipView extends AppCompatTextView {

    private static final long SHOW_TIME = 2000;

    private final Runnable hideRunnable = () -> setVisibility(View.GONE);

    public TipView(Context context) {
        this(context, null);
    }

    public TipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setVisibility(View.GONE);
    }

    /**
     * Shows the network tip.
     */
    public void show() {
        show("网络异常，请稍后再试");
    }

    public void show(String content) {
        removeCallbacks(hideRunnable);
        setText(content);
        setVisibility(View.VISIBLE);
        postDelayed(hideRunnable, SHOW_TIME);
    }
}
