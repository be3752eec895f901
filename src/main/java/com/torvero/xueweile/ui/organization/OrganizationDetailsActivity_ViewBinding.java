/*
 * Finds each view of an OrganizationDetailsActivity by resource id, stores it in the matching
 * activity field, and sets those fields back to null on unbind. The one-argument constructor
 * searches the window's decor view, and the two-argument one searches any given root view. Both
 * need every listed view to be present with the stated type. unbind may run only once per binding;
 * after it, the activity's view fields are null.
 */
package com.torvero.xueweile.ui.organization;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.torvero.xueweile.R;
import com.torvero.xueweile.view.NoSrcollViewPage;
import com.torvero.xueweile.view.mzbanner.MZBannerView;

public class OrganizationDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null here marks the bindings as already cleared.
   */
  private OrganizationDetailsActivity target;

  @UiThread
  public OrganizationDetailsActivity_ViewBinding(OrganizationDetailsActivity target) {
    // Uses the window's decor view as the search root, so the activity must have set its content
    // view before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrganizationDetailsActivity_ViewBinding(OrganizationDetailsActivity target,
      View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws if the id is missing from source or the view has
    // another type; the quoted field description is used only in that error message.
    target.banner_normal = Utils.findRequiredViewAsType(source, R.id.banner_normal, "field 'banner_normal'", MZBannerView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
    target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tvIntro'", AppCompatTextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", AppCompatTextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", AppCompatTextView.class);
    target.stllayyoutType = Utils.findRequiredViewAsType(source, R.id.stllayyout_type, "field 'stllayyoutType'", SlidingTabLayout.class);
    target.headVLeft = Utils.findRequiredViewAsType(source, R.id.head_vLeft, "field 'headVLeft'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.head_vTitle, "field 'title'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.vpChooseType = Utils.findRequiredViewAsType(source, R.id.vp_choose_type, "field 'vpChooseType'", NoSrcollViewPage.class);
    target.app_bar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'app_bar'", AppBarLayout.class);
    // v_divider is looked up without a type check because the field is a plain View.
    target.v_divider = Utils.findRequiredView(source, R.id.v_divider, "field 'v_divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    OrganizationDetailsActivity target = this.target;
    // A second unbind throws here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner_normal = null;
    target.tvName = null;
    target.tvIntro = null;
    target.tvAddress = null;
    target.tvPhone = null;
    target.stllayyoutType = null;
    target.headVLeft = null;
    target.title = null;
    target.toolbar = null;
    target.vpChooseType = null;
    target.app_bar = null;
    target.v_divider = null;
  }
}
