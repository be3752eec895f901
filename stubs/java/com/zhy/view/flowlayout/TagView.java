// Stand-in for the flowlayout library's TagView: the checkable frame that TagFlowLayout puts
// around each view its TagAdapter makes.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.view.View;
import android.widget.Checkable;
import android.widget.FrameLayout;

/**
 * Frame around one tag view. Its checked state is the tag's selection: it adds state_checked to
 * the drawable state (which the tag view shares when it is not itself Checkable) and sets a
 * Checkable tag view directly.
 */
public class TagView extends FrameLayout implements Checkable {

    private static final int[] CHECK_STATE = new int[]{android.R.attr.state_checked};

    private boolean isChecked;

    public TagView(Context context) {
        super(context);
    }

    public View getTagView() {
        return getChildAt(0);
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        int[] states = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(states, CHECK_STATE);
        }
        return states;
    }

    @Override
    public void setChecked(boolean checked) {
        if (isChecked != checked) {
            isChecked = checked;
            refreshDrawableState();
        }
        View tagView = getTagView();
        if (tagView instanceof Checkable && ((Checkable) tagView).isChecked() != checked) {
            ((Checkable) tagView).setChecked(checked);
        }
    }

    @Override
    public boolean isChecked() {
        return isChecked;
    }

    @Override
    public void toggle() {
        setChecked(!isChecked);
    }
}
