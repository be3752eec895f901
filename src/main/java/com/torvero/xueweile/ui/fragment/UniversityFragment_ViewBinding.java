/*
 * Binds UniversityFragment's list and refresh layout, and routes clicks on query and tv_search to
 * onSearchDataq and onViewClick, holding those two views so unbind can later remove their
 * listeners.
 */
package com.torvero.xueweile.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvero.xueweile.R;
import com.torvero.xueweile.view.MySwipeRefreshLayout;

public class UniversityFragment_ViewBinding implements Unbinder {
  private UniversityFragment target;

  private View view2131362217;

  private View view2131362480;

  /**
   * Each lookup throws if its id is absent or, for the typed ones, of another class, so the
   * flg_thirdly layout inflated in onInitView must provide all four ids.
   */
  public UniversityFragment_ViewBinding(final UniversityFragment target, View source) {
    this.target = target;

    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.swf = Utils.findRequiredViewAsType(source, R.id.swf, "field 'swf'", MySwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.query, "method 'onSearchDataq'");
    view2131362217 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchDataq(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClick'");
    view2131362480 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  /**
   * Nulling target first makes a repeated call throw; clearing the listeners drops the fragment
   * reference they captured.
   */
  @Override
  public void unbind() {
    UniversityFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.swf = null;

    view2131362217.setOnClickListener(null);
    view2131362217 = null;
    view2131362480.setOnClickListener(null);
    view2131362480 = null;
  }
}
