package com.torvero.xueweile.view.radius;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * EditText with a rounded background ({@link RadiusDelegate}).
 */
public class RadiusEditText extends AppCompatEditText {

    public RadiusEditText(Context context) {
        this(context, null);
    }

    public RadiusEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        new RadiusDelegate(this);
    }

    /**
     * The text without leading and trailing spaces.
     */
    public String getTextEx() {
        return getText() == null ? "" : getText().toString().trim();
    }
}
