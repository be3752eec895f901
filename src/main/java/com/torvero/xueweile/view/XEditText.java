package com.torvero.xueweile.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * EditText of the forms: reads its text without surrounding spaces and sets text with the cursor
 * at its end.
 */
public class XEditText extends AppCompatEditText {

    public XEditText(Context context) {
        super(context);
    }

    public XEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The text without leading and trailing spaces.
     */
    public String getTextEx() {
        return getText() == null ? "" : getText().toString().trim();
    }

    public void setTextEx(CharSequence text) {
        setText(text);
        setSelection(length());
    }
}
