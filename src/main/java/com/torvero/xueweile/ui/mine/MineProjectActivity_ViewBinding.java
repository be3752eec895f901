/*
 * Butter Knife binding for MineProjectActivity: it finds the RecyclerView and MySwipeRefreshLayout
 * under a root view and assigns them to the activity's fields, and unbind sets them back to null.
 * The one-argument constructor uses the window's decor view as that root, so it only works once
 * the content view is set.
 */
package com.torvero.xueweile.ui.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvero.xueweile.R;
import com.torvero.xueweile.view.MySwipeRefreshLayout;

public class MineProjectActivity_ViewBinding implements Unbinder {
    private MineProjectActivity target;

    public MineProjectActivity_ViewBinding(MineProjectActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MineProjectActivity_ViewBinding(MineProjectActivity target, View source) {
        this.target = target;

        // A required lookup fails if the id is missing from the layout or the view has the wrong
        // type, so a layout change shows up here.
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.swf = Utils.findRequiredViewAsType(source, R.id.swf, "field 'swf'", MySwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        MineProjectActivity target = this.target;
        // A binding can be cleared only once, because target is nulled first and a second call
        // hits this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;
        target.swf = null;
    }
}
