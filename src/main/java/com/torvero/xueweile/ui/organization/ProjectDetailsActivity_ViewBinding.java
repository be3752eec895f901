/*
 * Finds each view of ProjectDetailsActivity by resource id, stores it in the matching activity
 * field, and sets those fields back to null on unbind. The one-argument constructor searches the
 * window's decor view, and the two-argument one searches a given root. Every listed view must be
 * present with the stated type, or construction throws. unbind may run only once per binding.
 */
package com.torvero.xueweile.ui.organization;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvero.xueweile.R;
import com.torvero.xueweile.ui.web.MyWebView;
import com.torvero.xueweile.view.mzbanner.MZBannerView;
import com.torvero.xueweile.view.radius.RadiusTextView;

public class ProjectDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null once unbind has run; a later unbind call throws.
   */
  private ProjectDetailsActivity target;

  @UiThread
  public ProjectDetailsActivity_ViewBinding(ProjectDetailsActivity target) {
    // Searches the decor view, so setContentView must already have run, as it does in onCreate
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectDetailsActivity_ViewBinding(ProjectDetailsActivity target, View source) {
    this.target = target;

    target.banner_normal = Utils.findRequiredViewAsType(source, R.id.banner_normal, "field 'banner_normal'", MZBannerView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
    target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tvIntro'", AppCompatTextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", AppCompatTextView.class);
    target.headVLeft = Utils.findRequiredViewAsType(source, R.id.head_vLeft, "field 'headVLeft'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.head_vTitle, "field 'title'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.web = Utils.findRequiredViewAsType(source, R.id.web, "field 'web'", MyWebView.class);
    // In this layout vp_choose_type is a NestedScrollView, so the type check here follows this
    // layout rather than the ViewPager type of the same id in the organization details screen.
    target.vpChooseType = Utils.findRequiredViewAsType(source, R.id.vp_choose_type, "field 'vpChooseType'", NestedScrollView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", RadiusTextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", AppCompatTextView.class);
    target.app_bar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'app_bar'", AppBarLayout.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", RadiusTextView.class);
    // Looked up without a type check because v_divider is declared as a plain View.
    target.v_divider = Utils.findRequiredView(source, R.id.v_divider, "field 'v_divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectDetailsActivity target = this.target;
    // Throws instead of clearing the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner_normal = null;
    target.tvName = null;
    target.tvIntro = null;
    target.tvAddress = null;
    target.headVLeft = null;
    target.title = null;
    target.toolbar = null;
    target.web = null;
    target.vpChooseType = null;
    target.tvPay = null;
    target.tvPrice = null;
    target.app_bar = null;
    target.tvPhone = null;
    target.v_divider = null;
  }
}
