/*
 * Binds the scan-result activity's five view fields by id and sets them back to null on unbind.
 * The one-argument constructor searches the activity's decor view; the two-argument one searches
 * any given root. Each lookup fails with the field's name when a view is missing or has the wrong
 * type.
 */
package com.torvero.xueweile.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvero.xueweile.R;
import com.torvero.xueweile.view.radius.RadiusTextView;

public class ScanSuccActivity_ViewBinding implements Unbinder {
  /**
   * Set at construction and cleared on the first unbind; null marks bindings that are already
   * released.
   */
  private ScanSuccActivity target;

  @UiThread
  public ScanSuccActivity_ViewBinding(ScanSuccActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanSuccActivity_ViewBinding(ScanSuccActivity target, View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", AppCompatImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
    target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tvIntro'", AppCompatTextView.class);
    // Both buttons are checked as RadiusTextView, so the layout's tv_login and tv_cancel must be
    // that type.
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tvLogin'", RadiusTextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", RadiusTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanSuccActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes a repeated unbind throw rather than run twice.
    this.target = null;

    target.ivIcon = null;
    target.tvName = null;
    target.tvIntro = null;
    target.tvLogin = null;
    target.tvCancel = null;
  }
}
