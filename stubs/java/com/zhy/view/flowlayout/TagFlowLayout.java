// Stand-in for the flowlayout library's TagFlowLayout: a FlowLayout of tags from a TagAdapter that
// the user selects by tapping.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.FrameLayout;

import java.util.HashSet;
import java.util.Set;

/**
 * Shows one TagView per adapter item, in wrapped rows. Tapping a tag selects or unselects it; with
 * a maximum of one, tapping another tag moves the selection; with a larger maximum, taps past it
 * are ignored; -1 (the default) means no limit. The maximum comes from the layout attribute
 * {@code max_select}. After each change the OnSelectListener gets the selected positions, then the
 * OnTagClickListener gets the tapped tag.
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {

    private TagAdapter mTagAdapter;
    private int mSelectedMax = -1;
    private final Set<Integer> mSelectedView = new HashSet<>();

    private OnSelectListener mOnSelectListener;
    private OnTagClickListener mOnTagClickListener;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("max_select".equals(attrs.getAttributeName(i))) {
                    mSelectedMax = attrs.getAttributeIntValue(i, -1);
                }
            }
        }
    }

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        mTagAdapter.setOnDataChangedListener(this);
        changeAdapter();
    }

    @Override
    public void onChanged() {
        changeAdapter();
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        removeAllViews();
        mSelectedView.clear();
        HashSet<Integer> preChecked = mTagAdapter.getPreCheckedList();
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            View tagView = mTagAdapter.getView(this, i, mTagAdapter.getItem(i));
            final TagView tagViewContainer = new TagView(getContext());
            ViewGroup.LayoutParams lp = tagView.getLayoutParams();
            tagViewContainer.setLayoutParams(lp != null ? generateLayoutParams(lp) : generateDefaultLayoutParams());
            if (tagView.getParent() instanceof ViewGroup) {
                ((ViewGroup) tagView.getParent()).removeView(tagView);
            }
            tagViewContainer.addView(tagView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            tagViewContainer.setVisibility(tagView.getVisibility());
            if (!(tagView instanceof Checkable)) {
                tagView.setDuplicateParentStateEnabled(true);
            }
            // a tap on the tag view itself (e.g. a check box) counts as a tap on the tag
            tagView.setOnClickListener(v -> tagViewContainer.performClick());
            tagViewContainer.setOnClickListener(v -> onTagTapped(tagViewContainer));
            addView(tagViewContainer);
            boolean checked = preChecked.contains(i);
            tagViewContainer.setChecked(checked);
            if (checked) {
                mSelectedView.add(i);
            }
        }
    }

    private void onTagTapped(TagView child) {
        int position = indexOfChild(child);
        if (position < 0) {
            return;
        }
        if (!child.isChecked()) {
            if (mSelectedMax == 1 && mSelectedView.size() == 1) {
                Integer old = mSelectedView.iterator().next();
                ((TagView) getChildAt(old)).setChecked(false);
                mSelectedView.remove(old);
                select(child, position);
            } else if (mSelectedMax > 0 && mSelectedView.size() >= mSelectedMax) {
                // keep the checked look of the tag view in step when it toggled itself
                child.setChecked(false);
                return;
            } else {
                select(child, position);
            }
        } else {
            child.setChecked(false);
            mSelectedView.remove(position);
        }
        if (mOnSelectListener != null) {
            mOnSelectListener.onSelected(new HashSet<>(mSelectedView));
        }
        if (mOnTagClickListener != null) {
            mOnTagClickListener.onTagClick(child, position, this);
        }
    }

    private void select(TagView child, int position) {
        child.setChecked(true);
        mSelectedView.add(position);
    }
}
