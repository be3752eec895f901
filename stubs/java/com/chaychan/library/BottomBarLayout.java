// Stand-in for the bottom-bar library's BottomBarLayout: a row of BottomBarItem tabs that drives a ViewPager.
package com.chaychan.library;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the {@link BottomBarItem} children given in XML. Clicking an item shows its page in the
 * pager (or, without one, selects it); the selected item shows its selected status. The
 * listener hears of every click and page change before the current item changes, so
 * {@link #getCurrentItem()} still names the previous item, or the same one when it is tapped again.
 */
public class BottomBarLayout extends LinearLayout {
    private final List<BottomBarItem> items = new ArrayList<>();
    private ViewPager viewPager;
    private OnItemSelectedListener onItemSelectedListener;
    private int currentItem;

    public BottomBarLayout(Context context) {
        this(context, null);
    }

    public BottomBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof BottomBarItem) {
                final int position = items.size();
                items.add((BottomBarItem) child);
                child.setOnClickListener(v -> onItemClick(position));
            }
        }
        updateStatus();
    }

    /** Follows {@code vp}: its page selects the item, a click on an item shows the page. */
    public void setViewPager(ViewPager vp) {
        viewPager = vp;
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        currentItem = vp.getCurrentItem();
        updateStatus();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public BottomBarItem getBottomItem(int position) {
        return items.get(position);
    }

    private void onItemClick(int position) {
        if (viewPager != null && position != viewPager.getCurrentItem()) {
            // The page change calls select(position).
            viewPager.setCurrentItem(position, false);
        } else {
            select(position);
        }
    }

    private void select(int position) {
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(items.get(position), position);
        }
        currentItem = position;
        updateStatus();
    }

    private void updateStatus() {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setStatus(i == currentItem);
        }
    }

    /** Hears of each item that is clicked or whose page is shown. */
    public interface OnItemSelectedListener {
        void onItemSelected(BottomBarItem bottomBarItem, int position);
    }
}
