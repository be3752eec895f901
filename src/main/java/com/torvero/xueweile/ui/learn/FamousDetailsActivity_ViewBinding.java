/*
 * Looks up FamousDetailsActivity's tab strip and pager by id, stores them in its fields, and later
 * clears those fields. The one-argument constructor searches the window's decor view, and the
 * two-argument one searches the given view.
 */
package com.torvero.xueweile.ui.learn;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.torvero.xueweile.R;
import com.torvero.xueweile.view.NoSrcollViewPage;

public class FamousDetailsActivity_ViewBinding implements Unbinder {
    private FamousDetailsActivity target;

    public FamousDetailsActivity_ViewBinding(FamousDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FamousDetailsActivity_ViewBinding(FamousDetailsActivity target, View source) {
        this.target = target;

        // The string names the field in the error that is raised if the id is missing or the view
        // has another type.
        target.stllayyoutType = Utils.findRequiredViewAsType(source, R.id.stllayyout_type, "field 'stllayyoutType'", SlidingTabLayout.class);
        target.vpChooseType = Utils.findRequiredViewAsType(source, R.id.vp_choose_type, "field 'vpChooseType'", NoSrcollViewPage.class);
    }

    @Override
    public void unbind() {
        FamousDetailsActivity target = this.target;
        // A second unbind throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.stllayyoutType = null;
        target.vpChooseType = null;
    }
}
