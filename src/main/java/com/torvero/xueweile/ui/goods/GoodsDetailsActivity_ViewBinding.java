/*
 * Binds sixteen view fields of GoodsDetailsActivity, including the toolbar, app bar, banner, web
 * view and action buttons, to their layout views by id, and clears them on unbind. Construction
 * binds all of them in one pass. Unbind releases the activity, nulls each field and refuses to run
 * a second time. ButterKnife.bind in the activity looks up and builds this class.
 */
package com.torvero.xueweile.ui.goods;

import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatImageView;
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

public class GoodsDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind sets it to null to mark the bindings as cleared.
   */
  private GoodsDetailsActivity target;

  /**
   * Searches from the decor view, which holds the content set by setContentView, so this works
   * only after the layout is inflated.
   */
  public GoodsDetailsActivity_ViewBinding(GoodsDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoodsDetailsActivity_ViewBinding(GoodsDetailsActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class makes the lookup throw, naming the quoted field. The
    // layout and the field types must agree; for example, head_vTitle must be a TextView, because
    // it is bound to title.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
    target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tvIntro'", AppCompatTextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", AppCompatTextView.class);
    target.headVLeft = Utils.findRequiredViewAsType(source, R.id.head_vLeft, "field 'headVLeft'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.head_vTitle, "field 'title'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.app_bar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'app_bar'", AppBarLayout.class);
    target.web = Utils.findRequiredViewAsType(source, R.id.web, "field 'web'", MyWebView.class);
    target.vpChooseType = Utils.findRequiredViewAsType(source, R.id.vp_choose_type, "field 'vpChooseType'", NestedScrollView.class);
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", AppCompatImageView.class);
    target.tvShopping = Utils.findRequiredViewAsType(source, R.id.tv_shopping, "field 'tvShopping'", RadiusTextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", RadiusTextView.class);
    target.banner_normal = Utils.findRequiredViewAsType(source, R.id.banner_normal, "field 'banner_normal'", MZBannerView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", AppCompatTextView.class);
    target.tvIntegralPay = Utils.findRequiredViewAsType(source, R.id.tv_integralPay, "field 'tvIntegralPay'", RadiusTextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    GoodsDetailsActivity target = this.target;
    // Guards against a double unbind: the first call cleared target, so any later call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views once the bindings are
    // released.
    target.tvName = null;
    target.tvIntro = null;
    target.tvAddress = null;
    target.headVLeft = null;
    target.title = null;
    target.toolbar = null;
    target.app_bar = null;
    target.web = null;
    target.vpChooseType = null;
    target.ivCollect = null;
    target.tvShopping = null;
    target.tvPay = null;
    target.banner_normal = null;
    target.tvPrice = null;
    target.tvIntegralPay = null;
    target.tvNum = null;
  }
}
