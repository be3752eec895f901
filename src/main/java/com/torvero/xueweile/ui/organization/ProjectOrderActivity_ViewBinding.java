/*
 * Binds the activity's ten view fields to views found by id in a source view, and sets them back
 * to null on unbind. The one-argument constructor uses the window's decor view as the source, so
 * setContentView must already have run.
 */
package com.torvero.xueweile.ui.organization;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvero.xueweile.R;
import com.torvero.xueweile.view.SpanRadioGroup;
import com.torvero.xueweile.view.radius.RadiusTextView;

public class ProjectOrderActivity_ViewBinding implements Unbinder {
  private ProjectOrderActivity target;

  public ProjectOrderActivity_ViewBinding(ProjectOrderActivity target) {
    // Delegates to the two-argument constructor with the whole window as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public ProjectOrderActivity_ViewBinding(ProjectOrderActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is absent or the view is not the given class, and the
    // quoted field name appears in that error.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", AppCompatImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tvIntro'", AppCompatTextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", AppCompatTextView.class);
    target.cbWx = Utils.findRequiredViewAsType(source, R.id.cb_wx, "field 'cbWx'", RadioButton.class);
    target.rlWx = Utils.findRequiredViewAsType(source, R.id.rl_wx, "field 'rlWx'", RelativeLayout.class);
    target.cbAlipay = Utils.findRequiredViewAsType(source, R.id.cb_alipay, "field 'cbAlipay'", RadioButton.class);
    target.rlAlipay = Utils.findRequiredViewAsType(source, R.id.rl_alipay, "field 'rlAlipay'", RelativeLayout.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", SpanRadioGroup.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", RadiusTextView.class);
  }

  @Override
  public void unbind() {
    ProjectOrderActivity target = this.target;
    // unbind works only once: a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later unbind sees the released state, while the local copy
    // is still used to null the fields.
    this.target = null;

    target.ivIcon = null;
    target.tvTitle = null;
    target.tvIntro = null;
    target.tvNum = null;
    target.cbWx = null;
    target.rlWx = null;
    target.cbAlipay = null;
    target.rlAlipay = null;
    target.rg = null;
    target.tvPay = null;
  }
}
