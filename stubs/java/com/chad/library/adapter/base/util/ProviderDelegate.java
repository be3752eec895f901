// Stand-in for BaseRecyclerViewAdapterHelper's ProviderDelegate: the providers of a
// MultipleItemRvAdapter, kept by view type.
package com.chad.library.adapter.base.util;

import android.util.SparseArray;

import com.chad.library.adapter.base.provider.BaseItemProvider;

/**
 * The row providers of one MultipleItemRvAdapter, looked up by their viewType().
 */
public class ProviderDelegate {

    private final SparseArray<BaseItemProvider> mItemProviders = new SparseArray<>();

    public void registerProvider(BaseItemProvider provider) {
        if (provider == null) {
            throw new IllegalArgumentException("ItemProvider can not be null");
        }
        mItemProviders.put(provider.viewType(), provider);
    }

    public BaseItemProvider getProvider(int viewType) {
        return mItemProviders.get(viewType);
    }
}
