// Stand-in for BaseRecyclerViewAdapterHelper's MultipleItemRvAdapter: a BaseQuickAdapter whose rows
// come in several kinds, each drawn by a registered BaseItemProvider.
package com.chad.library.adapter.base;

import android.view.ViewGroup;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.util.ProviderDelegate;

import java.util.List;

/**
 * A BaseQuickAdapter with several kinds of rows. A subclass
 * <ul>
 * <li>returns, in getViewType(item), the viewType() of the provider that draws that item;</li>
 * <li>in registerItemProvider(), calls mProviderDelegate.registerProvider(...) once per kind.</li>
 * </ul>
 * registerItemProvider() is called once, the first time a row is needed, so it may use fields
 * that the subclass constructor sets. Headers, empty view, load-more and click listeners work as in
 * BaseQuickAdapter.
 */
public abstract class MultipleItemRvAdapter<T, V extends BaseViewHolder> extends BaseQuickAdapter<T, V> {

    protected ProviderDelegate mProviderDelegate;

    public MultipleItemRvAdapter(List<T> data) {
        super(data);
    }

    /** The viewType() of the provider that draws this item. */
    protected abstract int getViewType(T t);

    /** Registers the providers with mProviderDelegate.registerProvider. */
    public abstract void registerItemProvider();

    private ProviderDelegate delegate() {
        if (mProviderDelegate == null) {
            mProviderDelegate = new ProviderDelegate();
            registerItemProvider();
        }
        return mProviderDelegate;
    }

    @Override
    protected int getDefItemViewType(int position) {
        delegate();
        return getViewType(mData.get(position));
    }

    @Override
    protected V onCreateDefViewHolder(ViewGroup parent, int viewType) {
        BaseItemProvider provider = providerOf(viewType);
        provider.mContext = parent.getContext();
        return createBaseViewHolder(parent, provider.layout());
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void convert(V helper, T item) {
        BaseItemProvider provider = providerOf(helper.getItemViewType());
        provider.mContext = helper.itemView.getContext();
        int position = helper.getLayoutPosition() - getHeaderLayoutCount();
        provider.convert(helper, item, position);
    }

    private BaseItemProvider providerOf(int viewType) {
        BaseItemProvider provider = delegate().getProvider(viewType);
        if (provider == null) {
            throw new IllegalStateException("No item provider registered for view type " + viewType);
        }
        return provider;
    }
}
