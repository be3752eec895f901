/*
 * Looks up DynamicFragment's rv_list and swf views by id in the inflated root and assigns them,
 * failing if either is absent or of the wrong type. unbind clears both and may run once only.
 */
package com.torvero.xueweile.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvero.xueweile.R;
import com.torvero.xueweile.view.MySwipeRefreshLayout;

public class DynamicFragment_ViewBinding implements Unbinder {

    private DynamicFragment target;

    public DynamicFragment_ViewBinding(DynamicFragment target, View source) {
        this.target = target;

        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.swf = Utils.findRequiredViewAsType(source, R.id.swf, "field 'swf'", MySwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        DynamicFragment target = this.target;
        // A second unbind throws, because target was set to null the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;
        target.swf = null;
    }
}
