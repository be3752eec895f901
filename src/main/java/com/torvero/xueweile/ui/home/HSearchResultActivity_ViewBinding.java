/*
 * Binds the search-results activity's twelve view fields to layout views by id and sets them all
 * back to null on unbind. The one-argument constructor searches the activity's window decor view;
 * the two-argument one searches any given root. Each lookup fails when a view is missing or has
 * the wrong type.
 */
package com.torvero.xueweile.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvero.xueweile.R;
import com.torvero.xueweile.view.NoSrcollViewPage;
import com.torvero.xueweile.view.TintImageView;
import com.torvero.xueweile.view.radius.RadiusLinearLayout;
import com.torvero.xueweile.view.radius.RadiusTextView;

public class HSearchResultActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind uses the null value to detect a
   * repeated call.
   */
  private HSearchResultActivity target;

  @UiThread
  public HSearchResultActivity_ViewBinding(HSearchResultActivity target) {
    // Searches the whole window, so the content view must already be set, as onCreate does with
    // setContentView before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HSearchResultActivity_ViewBinding(HSearchResultActivity target, View source) {
    this.target = target;

    // Each lookup passes the field name for its error message, so a missing or wrongly typed view
    // points at the exact field.
    target.headVLeft = Utils.findRequiredViewAsType(source, R.id.head_vLeft, "field 'headVLeft'", TintImageView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", RadiusTextView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", AppCompatTextView.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv1'", AppCompatImageView.class);
    target.llLiterature = Utils.findRequiredViewAsType(source, R.id.ll_literature, "field 'llLiterature'", LinearLayout.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'iv2'", AppCompatImageView.class);
    target.llArt = Utils.findRequiredViewAsType(source, R.id.ll_art, "field 'llArt'", LinearLayout.class);
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv_3, "field 'iv3'", AppCompatImageView.class);
    target.llLife = Utils.findRequiredViewAsType(source, R.id.ll_life, "field 'llLife'", LinearLayout.class);
    target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", RadiusLinearLayout.class);
    target.viewpage = Utils.findRequiredViewAsType(source, R.id.viewpage, "field 'viewpage'", NoSrcollViewPage.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared before the fields, so a second unbind throws instead of running again;
    // nulling the fields drops the activity's references to the views.
    HSearchResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headVLeft = null;
    target.etSearch = null;
    target.tvSearch = null;
    target.iv1 = null;
    target.llLiterature = null;
    target.iv2 = null;
    target.llArt = null;
    target.iv3 = null;
    target.llLife = null;
    target.ll_top = null;
    target.viewpage = null;
    target.llMain = null;
  }
}
