package com.torvero.xueweile.view.imgborwser.helper;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Big-image preview: a full-screen pager over the added image urls (or file paths), opened at a
 * given one. A tap on an image closes it.
 */
public class UTPreImageViewHelper {

    /**
     * Indicator style that shows "current/total" at the top.
     */
    private static final int INDICATOR_NUMBER = 2;

    private final Activity activity;
    private final List<String> urls = new ArrayList<>();
    private int indicatorStyle;

    public UTPreImageViewHelper(Activity activity) {
        this.activity = activity;
    }

    public void setIndicatorStyle(int indicatorStyle) {
        this.indicatorStyle = indicatorStyle;
    }

    /**
     * Margins of the save label. This preview has no save label (callers push it off screen with a
     * bottom of 5000), so they are not used.
     */
    public void setSaveTextMargin(int left, int top, int right, int bottom) {
    }

    /**
     * Adds one image; imageView is the small view it was tapped in.
     */
    public void addImageView(ImageView imageView, String url) {
        urls.add(url);
    }

    /**
     * Opens the preview at the image of the given index.
     */
    public void startPreActivity(int index) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(activity);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(activity);
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        TextView indicator = new TextView(activity);
        indicator.setTextColor(Color.WHITE);
        indicator.setTextSize(16);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        lp.topMargin = (int) (30 * activity.getResources().getDisplayMetrics().density);
        root.addView(indicator, lp);
        indicator.setVisibility(indicatorStyle == INDICATOR_NUMBER ? View.VISIBLE : View.GONE);

        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(activity);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(v -> dialog.dismiss());
                container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                Glide.with(activity).load(urls.get(position)).into(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.setText((position + 1) + "/" + urls.size());
            }
        });
        int current = Math.max(0, Math.min(index, urls.size() - 1));
        pager.setCurrentItem(current, false);
        indicator.setText((current + 1) + "/" + urls.size());
        dialog.setContentView(root);
        dialog.show();
    }
}
