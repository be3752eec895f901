/*
 * Builds its children in code: a full-size ViewPager with a dot row laid over its bottom centre,
 * 30dp up. show() fills the dot row and installs an adapter over the resource ids collected by
 * addImage. The page-change listener then keeps the dots in step with the page, and the final
 * page's image forwards taps to the hosting context when that context is a click listener.
 */
package com.torvero.xueweile.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen pager of guide images with a row of page dots. Add the images with
 * {@link #addImage(int)}, then call {@link #show()}. A tap on the last image goes to the
 * context's click handler (the guide screen goes on from there).
 */
public class GuideScrollView extends FrameLayout {

    private final ViewPager viewPager;
    private final LinearLayout pointLayout;
    /**
     * Drawable resource ids in page order; the adapter reads this list on each call.
     */
    private final List<Integer> images = new ArrayList<>();

    public GuideScrollView(Context context) {
        super(context);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pointLayout = new LinearLayout(context);
        pointLayout.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = dp(30);
        addView(pointLayout, lp);
        // Relights the dots each time a new page becomes selected.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectPoint(position);
            }
        });
    }

    public void addImage(int resId) {
        images.add(resId);
    }

    public void hidePoint() {
        pointLayout.setVisibility(View.GONE);
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    /**
     * The page now shown.
     */
    public int getPostion() {
        return viewPager.getCurrentItem();
    }

    /**
     * Puts the added images in the pager and builds one dot per image.
     */
    public void show() {
        // Clearing first means a second call to show() rebuilds the dots rather than adding
        // another set.
        pointLayout.removeAllViews();
        for (int i = 0; i < images.size(); i++) {
            View point = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(8), dp(8));
            lp.leftMargin = lp.rightMargin = dp(4);
            pointLayout.addView(point, lp);
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so a page matches
                // only its own view.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setImageResource(images.get(position));
                // Only the last page gets the listener, and only when the context implements
                // View.OnClickListener; taps on other pages do nothing.
                if (position == images.size() - 1 && getContext() instanceof View.OnClickListener) {
                    imageView.setOnClickListener((View.OnClickListener) getContext());
                }
                container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Pages the pager lets go of are taken out of the container so they are not kept.
                container.removeView((View) object);
            }
        });
        // Lights the dot for the current page right away, before any page change has been
        // reported.
        selectPoint(viewPager.getCurrentItem());
    }

    private void selectPoint(int position) {
        for (int i = 0; i < pointLayout.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            // The current page's dot is opaque white and the others are white at half alpha
            // (0x80); each dot gets a fresh oval drawable on every change.
            dot.setColor(i == position ? Color.WHITE : 0x80FFFFFF);
            pointLayout.getChildAt(i).setBackground(dot);
        }
    }

    private int dp(int value) {
        // Rounds dp to the nearest px, e.g. 30dp at density 2.75 is 82.5 plus 0.5, which gives 83.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
