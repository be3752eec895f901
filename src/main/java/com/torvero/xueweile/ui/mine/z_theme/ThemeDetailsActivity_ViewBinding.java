/*
 * Binds a ThemeDetailsActivity's RecyclerView and MySwipeRefreshLayout to its rvList and swf
 * fields by view id, and unbind sets them back to null. Because unbind also clears target, a
 * second call throws IllegalStateException.
 */
package com.torvero.xueweile.ui.mine.z_theme;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvero.xueweile.R;
import com.torvero.xueweile.view.MySwipeRefreshLayout;

public class ThemeDetailsActivity_ViewBinding implements Unbinder {
  private ThemeDetailsActivity target;

  public ThemeDetailsActivity_ViewBinding(ThemeDetailsActivity target) {
    // With no source view given, views are looked up from the activity window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ThemeDetailsActivity_ViewBinding(ThemeDetailsActivity target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.swf = Utils.findRequiredViewAsType(source, R.id.swf, "field 'swf'", MySwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ThemeDetailsActivity target = this.target;
    // The target is cleared before the fields are nulled, so the one-shot check still holds if
    // clearing a field fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.swf = null;
  }
}
