/*
 * Binds GoodsSearchResultActivity's back icon, search box, search button, result list and refresh
 * layout to views found under a root view, and clears all five fields on unbind.
 */
package com.torvero.xueweile.ui.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvero.xueweile.R;
import com.torvero.xueweile.view.MySwipeRefreshLayout;
import com.torvero.xueweile.view.TintImageView;
import com.torvero.xueweile.view.radius.RadiusTextView;

public class GoodsSearchResultActivity_ViewBinding implements Unbinder {
  private GoodsSearchResultActivity target;

  @UiThread
  public GoodsSearchResultActivity_ViewBinding(GoodsSearchResultActivity target) {
    // Without an explicit root, the window's decor view is searched, so it must be called after
    // the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsSearchResultActivity_ViewBinding(GoodsSearchResultActivity target, View source) {
    this.target = target;

    // Each lookup fails if its id is missing or has a different view type, so the layout must
    // contain all five.
    target.headVLeft = Utils.findRequiredViewAsType(source, R.id.head_vLeft, "field 'headVLeft'", TintImageView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", RadiusTextView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", AppCompatTextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.swf = Utils.findRequiredViewAsType(source, R.id.swf, "field 'swf'", MySwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsSearchResultActivity target = this.target;
    // Unbinding works once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headVLeft = null;
    target.etSearch = null;
    target.tvSearch = null;
    target.rvList = null;
    target.swf = null;
  }
}
