/*
 * Connects LifeFragment's five view fields to views in its inflated layout, by id and type. The
 * constructor fills them and unbind() clears them again. A binding is used once: after unbind()
 * the target reference is gone and a further unbind() fails.
 */
package com.torvero.xueweile.ui.home.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvero.xueweile.R;
import com.torvero.xueweile.view.CustomRecyclerView;
import com.torvero.xueweile.view.MySwipeRefreshLayout;

public class LifeFragment_ViewBinding implements Unbinder {
  private LifeFragment target;

  /**
   * Each lookup throws if the id is absent, and the quoted field name identifies which view was
   * missing.
   */
  public LifeFragment_ViewBinding(LifeFragment target, View source) {
    this.target = target;

    target.rvTop = Utils.findRequiredViewAsType(source, R.id.rv_top, "field 'rvTop'", RecyclerView.class);
    target.rvMid = Utils.findRequiredViewAsType(source, R.id.rv_mid, "field 'rvMid'", CustomRecyclerView.class);
    target.rvBottom = Utils.findRequiredViewAsType(source, R.id.rv_bottom, "field 'rvBottom'", RecyclerView.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    target.swf = Utils.findRequiredViewAsType(source, R.id.swf, "field 'swf'", MySwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    LifeFragment target = this.target;
    // A second unbind() throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first so the binding no longer holds the fragment.
    this.target = null;

    target.rvTop = null;
    target.rvMid = null;
    target.rvBottom = null;
    target.scrollview = null;
    target.swf = null;
  }
}
