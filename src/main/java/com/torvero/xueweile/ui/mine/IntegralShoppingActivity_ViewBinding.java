/*
 * ButterKnife binding for IntegralShoppingActivity: it looks up the list and the refresh layout by
 * id under a root view and assigns them to the activity's fields, and unbind sets them back to
 * null.
 */
package com.torvero.xueweile.ui.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvero.xueweile.R;
import com.torvero.xueweile.view.MySwipeRefreshLayout;

public class IntegralShoppingActivity_ViewBinding implements Unbinder {
  private IntegralShoppingActivity target;

  public IntegralShoppingActivity_ViewBinding(IntegralShoppingActivity target) {
    // With no root given, the activity's window decor view is used, so both ids must exist in its
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  public IntegralShoppingActivity_ViewBinding(IntegralShoppingActivity target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.swf = Utils.findRequiredViewAsType(source, R.id.swf, "field 'swf'", MySwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    IntegralShoppingActivity target = this.target;
    // Unbinding works only once; the target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.swf = null;
  }
}
