/*
 * Connects LiteratureFragment's view fields to the inflated layout. The constructor looks up five
 * required views by id and casts each one to its field's type, and unbind() sets those fields back
 * to null.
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

public class LiteratureFragment_ViewBinding implements Unbinder {
  private LiteratureFragment target;

  public LiteratureFragment_ViewBinding(LiteratureFragment target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the layout lacks the id or the view has another type, so
    // the fields are never left silently null.
    target.rvTop = Utils.findRequiredViewAsType(source, R.id.rv_top, "field 'rvTop'", RecyclerView.class);
    target.rvMid = Utils.findRequiredViewAsType(source, R.id.rv_mid, "field 'rvMid'", CustomRecyclerView.class);
    target.rvBottom = Utils.findRequiredViewAsType(source, R.id.rv_bottom, "field 'rvBottom'", RecyclerView.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    target.swf = Utils.findRequiredViewAsType(source, R.id.swf, "field 'swf'", MySwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    LiteratureFragment target = this.target;
    // target is nulled before the fields, so a second unbind hits this check and throws; each
    // binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTop = null;
    target.rvMid = null;
    target.rvBottom = null;
    target.scrollview = null;
    target.swf = null;
  }
}
