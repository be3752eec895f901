/*
 * Connects SLifeFragment's rvBottom and swf fields to the views with ids rv_bottom and swf in the
 * given root view, and sets them back to null on unbind. Both lookups are required, so a layout
 * lacking either id fails in the constructor. unbind nulls the target first, so a second call
 * throws IllegalStateException.
 */
package com.torvero.xueweile.ui.home.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvero.xueweile.R;
import com.torvero.xueweile.view.MySwipeRefreshLayout;

public class SLifeFragment_ViewBinding implements Unbinder {
  private SLifeFragment target;

  public SLifeFragment_ViewBinding(SLifeFragment target, View source) {
    this.target = target;

    target.rvBottom = Utils.findRequiredViewAsType(source, R.id.rv_bottom, "field 'rvBottom'", RecyclerView.class);
    target.swf = Utils.findRequiredViewAsType(source, R.id.swf, "field 'swf'", MySwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SLifeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBottom = null;
    target.swf = null;
  }
}
