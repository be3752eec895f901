/*
 * Connects the annotated view fields of ApplyAfterSaleActivity to views of its layout and
 * disconnects them again. The constructor looks up each id in a source view, checks it against the
 * field's declared type and assigns it into the activity. unbind clears those references so the
 * activity no longer holds them.
 */
package com.torvero.xueweile.ui.mine.z_order;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvero.xueweile.R;

public class ApplyAfterSaleActivity_ViewBinding implements Unbinder {
  private ApplyAfterSaleActivity target;

  /**
   * With only the activity given, the whole window's decor view is searched, so the layout must
   * already be set.
   */
  public ApplyAfterSaleActivity_ViewBinding(ApplyAfterSaleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: the quoted field name identifies the field in the failure raised
   * when an id is absent or the view has another type.
   */
  public ApplyAfterSaleActivity_ViewBinding(ApplyAfterSaleActivity target, View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", AppCompatImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
    target.tvSpec = Utils.findRequiredViewAsType(source, R.id.tv_spec, "field 'tvSpec'", AppCompatTextView.class);
    target.tvSpec2 = Utils.findRequiredViewAsType(source, R.id.tv_spec2, "field 'tvSpec2'", AppCompatTextView.class);
    target.clGoods = Utils.findRequiredViewAsType(source, R.id.cl_goods, "field 'clGoods'", ConstraintLayout.class);
    target.clBt1 = Utils.findRequiredViewAsType(source, R.id.cl_bt1, "field 'clBt1'", ConstraintLayout.class);
    target.clBt2 = Utils.findRequiredViewAsType(source, R.id.cl_bt2, "field 'clBt2'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    ApplyAfterSaleActivity target = this.target;
    // Clearing target first makes a second unbind fail instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvName = null;
    target.tvSpec = null;
    target.tvSpec2 = null;
    target.clGoods = null;
    target.clBt1 = null;
    target.clBt2 = null;
  }
}
