/*
 * Butter Knife binding that assigns MineThemeActivity's SlidingTabLayout and NoSrcollViewPage
 * fields from a root view and clears them on unbind. By default the root is the window's decor
 * view, so the layout must already be inflated.
 */
package com.torvero.xueweile.ui.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.torvero.xueweile.R;
import com.torvero.xueweile.view.NoSrcollViewPage;

public class MineThemeActivity_ViewBinding implements Unbinder {
    private MineThemeActivity target;

    public MineThemeActivity_ViewBinding(MineThemeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MineThemeActivity_ViewBinding(MineThemeActivity target, View source) {
        this.target = target;

        // Both views are required, so a missing id or a wrong view type stops the bind here.
        target.stllayyoutType = Utils.findRequiredViewAsType(source, R.id.stllayyout_type, "field 'stllayyoutType'", SlidingTabLayout.class);
        target.vpChooseType = Utils.findRequiredViewAsType(source, R.id.vp_choose_type, "field 'vpChooseType'", NoSrcollViewPage.class);
    }

    @Override
    public void unbind() {
        MineThemeActivity target = this.target;
        // unbind is one-shot: target is nulled below, so a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.stllayyoutType = null;
        target.vpChooseType = null;
    }
}
