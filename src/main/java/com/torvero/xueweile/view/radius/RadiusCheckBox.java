/*
 * Creates its RadiusDelegate after the superclass constructor has read the layout, so a colour
 * background from XML comes out rounded. getDelegate lets code set the normal and checked colours
 * later.
 */
package com.torvero.xueweile.view.radius;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.AttributeSet;

/**
 * CheckBox with a rounded background ({@link RadiusDelegate}).
 */
public class RadiusCheckBox extends AppCompatCheckBox {

    private final RadiusDelegate delegate;

    public RadiusCheckBox(Context context) {
        this(context, null);
    }

    public RadiusCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        delegate = new RadiusDelegate(this);
    }

    public RadiusDelegate getDelegate() {
        return delegate;
    }
}
