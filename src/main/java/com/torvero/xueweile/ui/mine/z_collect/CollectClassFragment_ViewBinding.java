/*
 * Connects the fragment's list and refresh-layout fields to views found by id in the inflated
 * layout, and clears them again on unbind. findRequiredViewAsType fails if an id is missing or has
 * the wrong type.
 */
package com.torvero.xueweile.ui.mine.z_collect;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvero.xueweile.R;
import com.torvero.xueweile.view.MySwipeRefreshLayout;

public class CollectClassFragment_ViewBinding implements Unbinder {
  private CollectClassFragment target;

  public CollectClassFragment_ViewBinding(CollectClassFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.swf = Utils.findRequiredViewAsType(source, R.id.swf, "field 'swf'", MySwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CollectClassFragment target = this.target;
    // A second unbind throws, so each binding can be released exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target link is dropped first, and the fragment's view fields are set to null after it.
    this.target = null;

    target.rvList = null;
    target.swf = null;
  }
}
