/*
 * Finds the list and the refresh layout by id in MineDynamicActivity's view tree and assigns them
 * to its fields; unbind clears them again. The one-argument constructor searches the window's
 * decor view.
 */
package com.torvero.xueweile.ui.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvero.xueweile.R;
import com.torvero.xueweile.view.MySwipeRefreshLayout;

public class MineDynamicActivity_ViewBinding implements Unbinder {
  private MineDynamicActivity target;

  public MineDynamicActivity_ViewBinding(MineDynamicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MineDynamicActivity_ViewBinding(MineDynamicActivity target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.swf = Utils.findRequiredViewAsType(source, R.id.swf, "field 'swf'", MySwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MineDynamicActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.swf = null;
  }
}
