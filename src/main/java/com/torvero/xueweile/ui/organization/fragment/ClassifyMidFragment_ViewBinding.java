/*
 * Connects the fragment's annotated fields to the views in a given root and sends clicks on the
 * three sort rows to its onViewClick. The constructor needs the inflated layout, and every lookup
 * is a required one, so a missing id or a wrong type fails at bind time. unbind clears each field,
 * detaches the listeners and may run only once.
 */
package com.torvero.xueweile.ui.organization.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvero.xueweile.R;
import com.torvero.xueweile.view.MySwipeRefreshLayout;
import com.torvero.xueweile.view.radius.RadiusTextView;

public class ClassifyMidFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind finds null and throws.
   */
  private ClassifyMidFragment target;

  /**
   * The three row views are kept so unbind can remove their click listeners after the fragment's
   * fields are cleared.
   */
  private View llayoutGoodFirstView;

  private View llayotSaleFirstView;

  private View llayoutPriceFirstView;

  public ClassifyMidFragment_ViewBinding(final ClassifyMidFragment target, View source) {
    this.target = target;

    View view;
    target.tvGoodFirst = Utils.findRequiredViewAsType(source, R.id.tv_good_first, "field 'tvGoodFirst'", RadiusTextView.class);
    // This row is both a bound field and a click source, so it is fetched as a plain View and then
    // cast.
    view = Utils.findRequiredView(source, R.id.llayout_good_first, "field 'llayoutGoodFirst' and method 'onViewClick'");
    target.llayoutGoodFirst = Utils.castView(view, R.id.llayout_good_first, "field 'llayoutGoodFirst'", LinearLayout.class);
    llayoutGoodFirstView = view;
    // DebouncingOnClickListener filters rapid repeat taps before passing on the clicked view, and
    // onViewClick switches on that view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.tvSaleFirst = Utils.findRequiredViewAsType(source, R.id.tv_sale_first, "field 'tvSaleFirst'", RadiusTextView.class);
    view = Utils.findRequiredView(source, R.id.llayot_sale_first, "field 'llayotSaleFirst' and method 'onViewClick'");
    target.llayotSaleFirst = Utils.castView(view, R.id.llayot_sale_first, "field 'llayotSaleFirst'", LinearLayout.class);
    llayotSaleFirstView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.tvPriceFirst = Utils.findRequiredViewAsType(source, R.id.tv_price_first, "field 'tvPriceFirst'", RadiusTextView.class);
    // The arrow image is only bound and gets no listener; price taps reach onViewClick through the
    // price row.
    target.ivPrice = Utils.findRequiredViewAsType(source, R.id.iv_price, "field 'ivPrice'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llayout_price_first, "field 'llayoutPriceFirst' and method 'onViewClick'");
    target.llayoutPriceFirst = Utils.castView(view, R.id.llayout_price_first, "field 'llayoutPriceFirst'", LinearLayout.class);
    llayoutPriceFirstView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.swf = Utils.findRequiredViewAsType(source, R.id.swf, "field 'swf'", MySwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ClassifyMidFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard above trips if unbind runs again.
    this.target = null;

    target.tvGoodFirst = null;
    target.llayoutGoodFirst = null;
    target.tvSaleFirst = null;
    target.llayotSaleFirst = null;
    target.tvPriceFirst = null;
    target.ivPrice = null;
    target.llayoutPriceFirst = null;
    target.rvList = null;
    target.swf = null;

    // Each listener holds the final target, so removing it stops the views from keeping the
    // fragment reachable.
    llayoutGoodFirstView.setOnClickListener(null);
    llayoutGoodFirstView = null;
    llayotSaleFirstView.setOnClickListener(null);
    llayotSaleFirstView = null;
    llayoutPriceFirstView.setOnClickListener(null);
    llayoutPriceFirstView = null;
  }
}
