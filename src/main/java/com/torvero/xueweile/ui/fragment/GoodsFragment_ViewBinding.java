/*
 * Binds GoodsFragment's search box, list and refresh layout by id. It attaches debounced click
 * listeners to the search box and the cart icon, and both call onViewClick with the tapped view.
 * The two clickable views are kept in fields so unbind can detach their listeners. The cart icon
 * is looked up here for its click only; the fragment sets bivShopping itself, and unbind may run
 * once only.
 */
package com.torvero.xueweile.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvero.xueweile.R;
import com.torvero.xueweile.view.MySwipeRefreshLayout;
import com.torvero.xueweile.view.radius.RadiusTextView;

public class GoodsFragment_ViewBinding implements Unbinder {

    private GoodsFragment target;

    private View tvSearchView;
    private View bivShoppingView;

    public GoodsFragment_ViewBinding(GoodsFragment target, View source) {
        this.target = target;

        View view;
        // The description names both the field and the method; it appears in the error raised when
        // the view is absent.
        view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClick'");
        target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", RadiusTextView.class);
        tvSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.swf = Utils.findRequiredViewAsType(source, R.id.swf, "field 'swf'", MySwipeRefreshLayout.class);
        // Looked up only to attach the click listener; no field of the fragment is assigned from
        // it.
        view = Utils.findRequiredView(source, R.id.biv_shopping, "method 'onViewClick'");
        bivShoppingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        GoodsFragment target = this.target;
        // A second call throws, because target was cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSearch = null;
        target.rvList = null;
        target.swf = null;

        // Removing the listeners drops their references to the fragment they call into.
        tvSearchView.setOnClickListener(null);
        tvSearchView = null;
        bivShoppingView.setOnClickListener(null);
        bivShoppingView = null;
    }
}
