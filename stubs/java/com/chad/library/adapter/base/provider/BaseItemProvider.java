// Stand-in for BaseRecyclerViewAdapterHelper's BaseItemProvider: one row kind of a
// MultipleItemRvAdapter (its view type, layout and binding).
package com.chad.library.adapter.base.provider;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * One kind of row of a MultipleItemRvAdapter: viewType() is the type that the adapter's
 * getViewType returns for items of this kind, layout() the row layout, convert binds a row.
 * mContext is the list's context, set by the adapter before the first row of this kind is made.
 */
public abstract class BaseItemProvider<T, V extends BaseViewHolder> {

    public Context mContext;

    public abstract int viewType();

    public abstract int layout();

    /** Binds data, the item at this data position, into the row's holder. */
    public abstract void convert(V helper, T data, int position);
}
