/*
 * Binds ThemeActivity's three view fields to views found by ID, and clears them again when unbind
 * is called.
 */
package com.torvero.xueweile.ui.mine.z_dynamic;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhy.view.flowlayout.TagFlowLayout;
import com.torvero.xueweile.R;
import com.torvero.xueweile.view.radius.RadiusEditText;
import com.torvero.xueweile.view.radius.RadiusFrameLayout;

public class ThemeActivity_ViewBinding implements Unbinder {
  private ThemeActivity target;

  public ThemeActivity_ViewBinding(ThemeActivity target) {
    // Without an explicit root view, lookups start from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ThemeActivity_ViewBinding(ThemeActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing ID or a view of another type makes the constructor throw,
    // naming the field in the message.
    target.tflContent = Utils.findRequiredViewAsType(source, R.id.tfl_content, "field 'tflContent'", TagFlowLayout.class);
    target.etTheme = Utils.findRequiredViewAsType(source, R.id.et_theme, "field 'etTheme'", RadiusEditText.class);
    target.flFound = Utils.findRequiredViewAsType(source, R.id.fl_found, "field 'flFound'", RadiusFrameLayout.class);
  }

  @Override
  public void unbind() {
    ThemeActivity target = this.target;
    // A second unbind throws rather than passing silently, because target was already nulled by
    // the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tflContent = null;
    target.etTheme = null;
    target.flFound = null;
  }
}
