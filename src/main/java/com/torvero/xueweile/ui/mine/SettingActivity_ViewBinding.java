/*
 * Butter Knife binding that looks up SettingActivity's three ConstraintLayout rows, the version
 * text view and the quit RadiusTextView under a root view and stores them in the activity's
 * fields. The one-argument constructor roots the search at the window's decor view, which requires
 * setContentView to have run. unbind nulls every field it assigned.
 */
package com.torvero.xueweile.ui.mine;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvero.xueweile.R;
import com.torvero.xueweile.view.radius.RadiusTextView;

public class SettingActivity_ViewBinding implements Unbinder {
    private SettingActivity target;

    public SettingActivity_ViewBinding(SettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SettingActivity_ViewBinding(SettingActivity target, View source) {
        this.target = target;

        // Each lookup is required: if an id is absent from the layout or the view there has a
        // different class, binding fails at that line.
        target.clModify = Utils.findRequiredViewAsType(source, R.id.cl_modify, "field 'clModify'", ConstraintLayout.class);
        target.clClear = Utils.findRequiredViewAsType(source, R.id.cl_clear, "field 'clClear'", ConstraintLayout.class);
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", AppCompatTextView.class);
        target.clVersion = Utils.findRequiredViewAsType(source, R.id.cl_version, "field 'clVersion'", ConstraintLayout.class);
        target.tvQuit = Utils.findRequiredViewAsType(source, R.id.tv_quit, "field 'tvQuit'", RadiusTextView.class);
    }

    @Override
    public void unbind() {
        SettingActivity target = this.target;
        // target is cleared before the fields, so a second unbind is caught here instead of
        // silently nulling again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.clModify = null;
        target.clClear = null;
        target.tvVersion = null;
        target.clVersion = null;
        target.tvQuit = null;
    }
}
