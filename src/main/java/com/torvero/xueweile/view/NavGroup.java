package com.torvero.xueweile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

/**
 * Bottom navigation group: a RadioGroup whose tabs can be checked by their position.
 */
public class NavGroup extends RadioGroup {

    public NavGroup(Context context) {
        super(context);
    }

    public NavGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Checks the child at position; its id is given one when it has none.
     */
    public void setCheckedChildByPosition(int position) {
        if (position < 0 || position >= getChildCount()) {
            return;
        }
        View child = getChildAt(position);
        if (child.getId() == View.NO_ID) {
            child.setId(View.generateViewId());
        }
        check(child.getId());
    }
}
