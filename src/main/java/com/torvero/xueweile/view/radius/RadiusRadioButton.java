/*
 * Rounds a colour background from XML with a RadiusDelegate made in the constructor. No reference
 * is kept, so no checked colour can be set and checking leaves the background unchanged.
 */
package com.torvero.xueweile.view.radius;

import android.content.Context;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.AttributeSet;

/**
 * RadioButton with a rounded background ({@link RadiusDelegate}).
 */
public class RadiusRadioButton extends AppCompatRadioButton {

    public RadiusRadioButton(Context context) {
        this(context, null);
    }

    public RadiusRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        new RadiusDelegate(this);
    }
}
