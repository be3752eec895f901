/*
 * Binds MineCourseFragment's rvList and swf fields to the views with ids rv_list and swf, and
 * clears them on unbind.
 */
package com.torvero.xueweile.ui.mine.z_course;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvero.xueweile.R;
import com.torvero.xueweile.view.MySwipeRefreshLayout;

public class MineCourseFragment_ViewBinding implements Unbinder {
  private MineCourseFragment target;

  public MineCourseFragment_ViewBinding(MineCourseFragment target, View source) {
    this.target = target;

    // Throws if a required view is missing or has the wrong type.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.swf = Utils.findRequiredViewAsType(source, R.id.swf, "field 'swf'", MySwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MineCourseFragment target = this.target;
    // A second unbind call is rejected, since the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.swf = null;
  }
}
