/*
 * Applies RadioGroup's one-choice rule to RadioButtons at any depth. Each button found when a
 * child is added gets the shared listener. When a button turns checked, every other button in the
 * tree is unchecked before the group's own listener hears the new id.
 */
package com.torvero.xueweile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * Radio group whose RadioButtons may sit anywhere inside it, also inside nested layouts (rows of
 * choices): checking one unchecks the others.
 */
public class SpanRadioGroup extends LinearLayout {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SpanRadioGroup group, int checkedId);
    }

    /**
     * Id of the last button that became checked; View.NO_ID (-1) until one is.
     */
    private int checkedId = View.NO_ID;
    /**
     * Set while this group unchecks buttons itself, so the callbacks those changes fire are
     * ignored.
     */
    private boolean protectFromCheckedChange;
    private OnCheckedChangeListener listener;

    private final CompoundButton.OnCheckedChangeListener childListener = (button, isChecked) -> {
        // Only a button turning checked changes the group; an unchecking event leaves checkedId as
        // it was.
        if (protectFromCheckedChange || !isChecked) {
            return;
        }
        // The others are unchecked before the new id is stored and reported, so the group listener
        // sees exactly one checked button.
        protectFromCheckedChange = true;
        uncheckOthers(this, button);
        protectFromCheckedChange = false;
        setCheckedId(button.getId());
    };

    public SpanRadioGroup(Context context) {
        super(context);
    }

    public SpanRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    /**
     * The id of the checked button, or -1 when none is checked.
     */
    public int getCheckedRadioButtonId() {
        return checkedId;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // onViewAdded fires only for direct children, so attach walks into nested layouts itself
        // to reach deeper buttons.
        attach(child);
    }

    private void attach(View view) {
        if (view instanceof RadioButton) {
            RadioButton button = (RadioButton) view;
            // A button with no id gets a generated one, because checkedId holds ids.
            if (button.getId() == View.NO_ID) {
                button.setId(View.generateViewId());
            }
            button.setOnCheckedChangeListener(childListener);
            if (button.isChecked()) {
                // If an earlier button was already recorded, this later checked button wins and
                // the earlier one is unchecked.
                if (checkedId != View.NO_ID) {
                    // a button checked in the layout replaces the one checked before it
                    protectFromCheckedChange = true;
                    uncheckOthers(this, button);
                    protectFromCheckedChange = false;
                }
                setCheckedId(button.getId());
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                attach(group.getChildAt(i));
            }
        }
    }

    /**
     * Walks the whole tree under view, unchecking every RadioButton except keep.
     */
    private void uncheckOthers(View view, CompoundButton keep) {
        if (view instanceof RadioButton) {
            if (view != keep) {
                ((RadioButton) view).setChecked(false);
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                uncheckOthers(group.getChildAt(i), keep);
            }
        }
    }

    private void setCheckedId(int id) {
        checkedId = id;
        // The listener fires each time a button becomes checked, including at attach time for
        // buttons checked in the layout.
        if (listener != null) {
            listener.onCheckedChanged(this, checkedId);
        }
    }
}
