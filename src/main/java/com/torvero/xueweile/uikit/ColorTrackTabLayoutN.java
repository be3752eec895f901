package com.torvero.xueweile.uikit;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

/**
 * Channel tab strip: a TabLayout whose tabs get a set left and right padding and whose current
 * tab can be chosen by position.
 */
public class ColorTrackTabLayoutN extends TabLayout {

    private int tabPaddingLeft = -1;
    private int tabPaddingRight = -1;

    public ColorTrackTabLayoutN(Context context) {
        super(context);
    }

    public ColorTrackTabLayoutN(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the padding of the tabs there are and of those added later.
     */
    public void setTabPaddingLeftAndRight(int left, int right) {
        tabPaddingLeft = left;
        tabPaddingRight = right;
        for (int i = 0; i < getTabCount(); i++) {
            applyPadding(getTabAt(i));
        }
    }

    /**
     * Selects the tab at position.
     */
    public void setCurrentItem(int position) {
        Tab tab = getTabAt(position);
        if (tab != null) {
            tab.select();
        }
    }

    @Override
    public void addTab(@NonNull Tab tab, int position, boolean setSelected) {
        super.addTab(tab, position, setSelected);
        applyPadding(tab);
    }

    private void applyPadding(Tab tab) {
        View tabView = tab == null ? null : tab.view;
        if (tabView == null || tabPaddingLeft < 0) {
            return;
        }
        ViewCompat.setPaddingRelative(tabView, tabPaddingLeft, tabView.getPaddingTop(),
                tabPaddingRight, tabView.getPaddingBottom());
    }
}
