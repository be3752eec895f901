/*
 * Looks up FamousClassActivity's RecyclerView and refresh layout by id, stores them in its fields,
 * and later clears those fields. The one-argument constructor searches the window's decor view,
 * and the two-argument one searches the given view.
 */
package com.torvero.xueweile.ui.learn;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvero.xueweile.R;
import com.torvero.xueweile.view.MySwipeRefreshLayout;

public class FamousClassActivity_ViewBinding implements Unbinder {
    private FamousClassActivity target;

    public FamousClassActivity_ViewBinding(FamousClassActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FamousClassActivity_ViewBinding(FamousClassActivity target, View source) {
        this.target = target;

        // The string names the field in the error that is raised if the id is missing or the view
        // has another type.
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.swf = Utils.findRequiredViewAsType(source, R.id.swf, "field 'swf'", MySwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        FamousClassActivity target = this.target;
        // A second unbind throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;
        target.swf = null;
    }
}
