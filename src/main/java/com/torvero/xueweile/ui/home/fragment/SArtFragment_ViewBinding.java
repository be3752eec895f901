/*
 * Binds SArtFragment's list and refresh layout by id, casting each to its field type. unbind()
 * sets both fields to null, and a second call throws instead of clearing twice.
 */
package com.torvero.xueweile.ui.home.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvero.xueweile.R;
import com.torvero.xueweile.view.MySwipeRefreshLayout;

public class SArtFragment_ViewBinding implements Unbinder {
  private SArtFragment target;

  public SArtFragment_ViewBinding(SArtFragment target, View source) {
    this.target = target;

    // The lookup fails at bind time if the layout lacks this id or holds another view type.
    target.rvBottom = Utils.findRequiredViewAsType(source, R.id.rv_bottom, "field 'rvBottom'", RecyclerView.class);
    target.swf = Utils.findRequiredViewAsType(source, R.id.swf, "field 'swf'", MySwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SArtFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBottom = null;
    target.swf = null;
  }
}
