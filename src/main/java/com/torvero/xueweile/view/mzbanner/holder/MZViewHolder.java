package com.torvero.xueweile.view.mzbanner.holder;

import android.content.Context;
import android.view.View;

/**
 * Makes and fills one page of a {@link com.torvero.xueweile.view.mzbanner.MZBannerView}.
 */
public interface MZViewHolder<T> {

    /**
     * Makes the page view.
     */
    View createView(Context context);

    /**
     * Fills the view made by createView with the item at position.
     */
    void onBind(Context context, int position, T data);
}
