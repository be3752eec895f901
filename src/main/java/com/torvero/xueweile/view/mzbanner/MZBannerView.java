/*
 * Puts a ViewPager across the whole frame and fills it from a private list of items that setPages
 * replaces. Each setPages call clears that list, copies in the new items and installs a new
 * adapter. The adapter asks the creator for a fresh holder for each page it instantiates, lets the
 * holder build and bind the view, and wires a tap on the view to the click listener. The listener
 * is read when the tap happens, so it may be set before or after setPages.
 */
package com.torvero.xueweile.view.mzbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.torvero.xueweile.view.mzbanner.holder.MZHolderCreator;
import com.torvero.xueweile.view.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner: a pager of pages made by the holders of a {@link MZHolderCreator}, one per item, that
 * tells a listener which page was tapped.
 */
public class MZBannerView extends FrameLayout {

    /**
     * Gets the tapped page view and its position in the list given to setPages.
     */
    public interface BannerPageClickListener {
        void onPageClick(View view, int position);
    }

    /**
     * The only child. It is created in the two-argument constructor, which the one-argument
     * constructor also goes through.
     */
    private final ViewPager viewPager;
    /**
     * The banner's own list of the items: changes to the caller's list show only after setPages is
     * called again.
     */
    private final List<Object> datas = new ArrayList<>();
    private BannerPageClickListener bannerPageClickListener;

    public MZBannerView(Context context) {
        this(context, null);
    }

    public MZBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setBannerPageClickListener(BannerPageClickListener listener) {
        this.bannerPageClickListener = listener;
    }

    /**
     * Shows one page per item, made and filled by holders from the creator.
     */
    public void setPages(List<?> datas, MZHolderCreator creator) {
        this.datas.clear();
        // A null list leaves the banner with zero pages instead of failing.
        if (datas != null) {
            this.datas.addAll(datas);
        }
        // A new adapter on each call makes the pager rebuild its pages from the new items.
        viewPager.setAdapter(new BannerAdapter(creator));
    }

    private class BannerAdapter extends PagerAdapter {

        private final MZHolderCreator creator;

        BannerAdapter(MZHolderCreator creator) {
            this.creator = creator;
        }

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @SuppressWarnings("unchecked")
        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Each instantiated page gets a new holder and nothing is reused, so a page that comes
            // back into range is built and bound again.
            MZViewHolder<Object> holder = creator.createViewHolder();
            View view = holder.createView(container.getContext());
            holder.onBind(container.getContext(), position, datas.get(position));
            // The lambda captures position per page, so the listener gets the item's index, for
            // example 2 for the third page.
            view.setOnClickListener(v -> {
                if (bannerPageClickListener != null) {
                    bannerPageClickListener.onPageClick(v, position);
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
