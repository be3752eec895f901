/*
 * Binds ClassifyMidActivity's tab strip and pager fields to views found by id under a root view,
 * and clears them again in unbind.
 */
package com.torvero.xueweile.ui.organization;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.torvero.xueweile.R;
import com.torvero.xueweile.view.NoSrcollViewPage;

public class ClassifyMidActivity_ViewBinding implements Unbinder {
    private ClassifyMidActivity target;

    public ClassifyMidActivity_ViewBinding(ClassifyMidActivity target) {
        // Without an explicit root, the search starts from the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public ClassifyMidActivity_ViewBinding(ClassifyMidActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type, so a
        // layout missing either view fails at bind time.
        target.stllayyoutType = Utils.findRequiredViewAsType(source, R.id.stllayyout_type, "field 'stllayyoutType'", SlidingTabLayout.class);
        target.vpChooseType = Utils.findRequiredViewAsType(source, R.id.vp_choose_type, "field 'vpChooseType'", NoSrcollViewPage.class);
    }

    @Override
    public void unbind() {
        ClassifyMidActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.stllayyoutType = null;
        target.vpChooseType = null;
    }
}
