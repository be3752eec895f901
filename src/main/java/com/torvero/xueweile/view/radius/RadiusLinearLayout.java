/*
 * Makes its RadiusDelegate once the superclass constructor has read the layout, so a colour
 * background from XML comes out rounded. It keeps the delegate so callers can change the colours
 * through getDelegate.
 */
package com.torvero.xueweile.view.radius;

import android.content.Context;
import android.widget.LinearLayout;
import android.util.AttributeSet;

/**
 * LinearLayout with a rounded background ({@link RadiusDelegate}).
 */
public class RadiusLinearLayout extends LinearLayout {

    private final RadiusDelegate delegate;

    public RadiusLinearLayout(Context context) {
        this(context, null);
    }

    public RadiusLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        delegate = new RadiusDelegate(this);
    }

    public RadiusDelegate getDelegate() {
        return delegate;
    }
}
