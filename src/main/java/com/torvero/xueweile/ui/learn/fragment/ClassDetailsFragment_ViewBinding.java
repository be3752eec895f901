/*
 * Binds ClassDetailsFragment's six widget fields to views found under a root view, and sends
 * clicks on the PDF row to the fragment's onViewClick. unbind reverses this once: it nulls every
 * bound field and detaches the click listener. A second call throws.
 */
package com.torvero.xueweile.ui.learn.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvero.xueweile.R;
import com.torvero.xueweile.ui.web.MyWebView;

public class ClassDetailsFragment_ViewBinding implements Unbinder {
  private ClassDetailsFragment target;

  /**
   * Kept so that unbind can remove the click listener set on this view.
   */
  private View view7f0a0130;

  public ClassDetailsFragment_ViewBinding(final ClassDetailsFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the view is missing, and the message names the field.
    target.web = Utils.findRequiredViewAsType(source, R.id.webview, "field 'web'", MyWebView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvHowlong = Utils.findRequiredViewAsType(source, R.id.tv_howlong, "field 'tvHowlong'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_pdf, "field 'layoutPdf' and method 'onViewClick'");
    target.layoutPdf = Utils.castView(view, R.id.layout_pdf, "field 'layoutPdf'", LinearLayout.class);
    view7f0a0130 = view;
    // The debouncing listener drops rapid repeat clicks before it forwards one to onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ClassDetailsFragment target = this.target;
    // A second unbind fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.web = null;
    target.rvList = null;
    target.tvTitle = null;
    target.tvHowlong = null;
    target.tvType = null;
    target.layoutPdf = null;

    // Detaching the listener stops clicks from reaching a fragment whose views are gone.
    view7f0a0130.setOnClickListener(null);
    view7f0a0130 = null;
  }
}
