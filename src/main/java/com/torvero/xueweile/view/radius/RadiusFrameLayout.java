/*
 * Rounds a colour background from XML by making a RadiusDelegate in the constructor. No reference
 * is kept, so the colours can't be changed through it afterwards.
 */
package com.torvero.xueweile.view.radius;

import android.content.Context;
import android.widget.FrameLayout;
import android.util.AttributeSet;

/**
 * FrameLayout with a rounded background ({@link RadiusDelegate}).
 */
public class RadiusFrameLayout extends FrameLayout {

    public RadiusFrameLayout(Context context) {
        this(context, null);
    }

    public RadiusFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        new RadiusDelegate(this);
    }
}
