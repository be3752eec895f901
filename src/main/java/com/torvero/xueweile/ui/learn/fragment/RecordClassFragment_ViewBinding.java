/*
 * Binds RecordClassFragment's list and swipe-refresh views by id from an inflated layout, failing
 * if either is missing or of the wrong type, and clears both fields on unbind.
 */
package com.torvero.xueweile.ui.learn.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvero.xueweile.R;
import com.torvero.xueweile.view.MySwipeRefreshLayout;

public class RecordClassFragment_ViewBinding implements Unbinder {
  private RecordClassFragment target;

  public RecordClassFragment_ViewBinding(RecordClassFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.swf = Utils.findRequiredViewAsType(source, R.id.swf, "field 'swf'", MySwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    RecordClassFragment target = this.target;
    // A second unbind throws, because the first one nulled the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.swf = null;
  }
}
