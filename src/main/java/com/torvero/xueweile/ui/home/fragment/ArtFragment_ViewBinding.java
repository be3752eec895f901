/*
 * ButterKnife binding for ArtFragment's five views. It looks each one up in the fragment's
 * inflated layout and casts it to the field's type, failing if any is missing. ArtFragment keeps
 * the returned Unbinder and calls unbind in onDestroyView, which nulls all five fields.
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

public class ArtFragment_ViewBinding implements Unbinder {
  private ArtFragment target;

  /**
   * This is the only constructor; ArtFragment binds with its inflated layout as the root view.
   */
  public ArtFragment_ViewBinding(ArtFragment target, View source) {
    this.target = target;

    target.rvTop = Utils.findRequiredViewAsType(source, R.id.rv_top, "field 'rvTop'", RecyclerView.class);
    target.rvMid = Utils.findRequiredViewAsType(source, R.id.rv_mid, "field 'rvMid'", CustomRecyclerView.class);
    target.rvBottom = Utils.findRequiredViewAsType(source, R.id.rv_bottom, "field 'rvBottom'", RecyclerView.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    target.swf = Utils.findRequiredViewAsType(source, R.id.swf, "field 'swf'", MySwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ArtFragment target = this.target;
    // target is cleared next, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTop = null;
    target.rvMid = null;
    target.rvBottom = null;
    target.scrollview = null;
    target.swf = null;
  }
}
