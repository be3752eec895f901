// Stand-in for the NineGridImageView library's view: a grid of up to nine pictures.
package com.jaeger.ninegridimageview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the first nine items of its list as square pictures: one item as a picture two cells wide,
 * four items in two columns, otherwise three columns. Cells are a third of the width less the gaps.
 * The adapter loads each picture (onDisplayImage) and hears taps (onItemImageClick).
 */
public class NineGridImageView<T> extends ViewGroup {

    private static final int MAX_SIZE = 9;

    private final int mGap;
    private NineGridImageViewAdapter<T> mAdapter;
    private final List<T> mImgDataList = new ArrayList<>();
    private final List<ImageView> mImageViewList = new ArrayList<>();
    private int mColumnCount;
    private int mGridSize;

    public NineGridImageView(Context context) {
        this(context, null);
    }

    public NineGridImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NineGridImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The gap is always 4dp here and the layout's custom attributes are never read, unlike the
        // library's view, which takes the gap, the single-picture size and the show style from its
        // XML attributes.
        mGap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
                context.getResources().getDisplayMetrics());
    }

    public void setAdapter(NineGridImageViewAdapter<T> adapter) {
        mAdapter = adapter;
    }

    /** Shows these pictures (the first nine), each loaded through the adapter. */
    public void setImagesData(List<T> lists) {
        removeAllViews();
        mImgDataList.clear();
        if (lists != null) {
            mImgDataList.addAll(lists.subList(0, Math.min(lists.size(), MAX_SIZE)));
        }
        int count = mImgDataList.size();
        mColumnCount = count == 1 ? 1 : count == 4 ? 2 : 3;
        for (int i = 0; i < count; i++) {
            ImageView imageView = getImageView(i);
            addView(imageView, generateDefaultLayoutParams());
            if (mAdapter != null) {
                mAdapter.onDisplayImage(getContext(), imageView, mImgDataList.get(i));
            }
        }
        requestLayout();
    }

    private ImageView getImageView(final int position) {
        while (mImageViewList.size() <= position) {
            final int index = mImageViewList.size();
            final ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(v -> {
                if (mAdapter != null && index < mImgDataList.size()) {
                    mAdapter.onItemImageClick(getContext(), imageView, index, mImgDataList);
                }
            });
            mImageViewList.add(imageView);
        }
        return mImageViewList.get(position);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int totalWidth = width - getPaddingLeft() - getPaddingRight();
        int count = mImgDataList.size();
        int height = getPaddingTop() + getPaddingBottom();
        if (count > 0 && totalWidth > 0) {
            int cell = (totalWidth - mGap * 2) / 3;
            mGridSize = count == 1 ? cell * 2 + mGap : cell;
            int rows = (count + mColumnCount - 1) / mColumnCount;
            height += mGridSize * rows + mGap * (rows - 1);
            int spec = MeasureSpec.makeMeasureSpec(mGridSize, MeasureSpec.EXACTLY);
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).measure(spec, spec);
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int row = i / mColumnCount;
            int column = i % mColumnCount;
            int left = getPaddingLeft() + (mGridSize + mGap) * column;
            int top = getPaddingTop() + (mGridSize + mGap) * row;
            child.layout(left, top, left + mGridSize, top + mGridSize);
        }
    }
}
