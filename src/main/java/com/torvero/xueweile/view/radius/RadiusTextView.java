/*
 * Makes its RadiusDelegate after the superclass constructor has read the layout, so a colour
 * background from XML comes out rounded. It keeps the delegate so callers can change the colours
 * through getDelegate.
 */
package com.torvero.xueweile.view.radius;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * TextView with a rounded background ({@link RadiusDelegate}).
 */
public class RadiusTextView extends AppCompatTextView {

    private final RadiusDelegate delegate;

    public RadiusTextView(Context context) {
        this(context, null);
    }

    public RadiusTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        delegate = new RadiusDelegate(this);
    }

    public RadiusDelegate getDelegate() {
        return delegate;
    }
}
