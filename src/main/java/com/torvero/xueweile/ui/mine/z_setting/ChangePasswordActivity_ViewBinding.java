/*
 * Connects ChangePasswordActivity's annotated fields to views found under a source view, and
 * routes clicks on the verify text and the confirm button to onViewClick. The single-argument
 * constructor uses the window's decor view as the source. Every lookup is required, so a missing
 * id or a view of the wrong type fails during construction. unbind reverses the work: it nulls
 * every field and detaches both click listeners, and it may be called only once.
 */
package com.torvero.xueweile.ui.mine.z_setting;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvero.xueweile.R;
import com.torvero.xueweile.view.XEditText;
import com.torvero.xueweile.view.radius.RadiusRadioButton;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  /**
   * Kept so that unbind removes the listener from the same view it was set on.
   */
  private View tvVerifyView;

  private View btConfirmView;

  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    // Searches the whole window, so the content view must already be set, as
    // ChangePasswordActivity does before binding.
    this(target, target.getWindow().getDecorView());
  }

  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", XEditText.class);
    target.clPhone = Utils.findRequiredViewAsType(source, R.id.cl_phone, "field 'clPhone'", ConstraintLayout.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", XEditText.class);
    // A single lookup serves both the field and the click binding, and the description names both
    // so either shows up in an error message.
    view = Utils.findRequiredView(source, R.id.tv_verify, "field 'tvVerify' and method 'onViewClick'");
    target.tvVerify = Utils.castView(view, R.id.tv_verify, "field 'tvVerify'", AppCompatTextView.class);
    tvVerifyView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the next
    // main-thread post, so a fast double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.clSms = Utils.findRequiredViewAsType(source, R.id.cl_sms, "field 'clSms'", ConstraintLayout.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", XEditText.class);
    target.clPsw = Utils.findRequiredViewAsType(source, R.id.cl_psw, "field 'clPsw'", ConstraintLayout.class);
    target.etPassword2 = Utils.findRequiredViewAsType(source, R.id.et_password2, "field 'etPassword2'", XEditText.class);
    target.clPsw2 = Utils.findRequiredViewAsType(source, R.id.cl_psw2, "field 'clPsw2'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'onViewClick'");
    target.btConfirm = Utils.castView(view, R.id.bt_confirm, "field 'btConfirm'", RadiusRadioButton.class);
    btConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // Clearing target first makes a second unbind fail fast with this exception instead of
    // touching the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.clPhone = null;
    target.etCode = null;
    target.tvVerify = null;
    target.clSms = null;
    target.etPassword = null;
    target.clPsw = null;
    target.etPassword2 = null;
    target.clPsw2 = null;
    target.btConfirm = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    tvVerifyView.setOnClickListener(null);
    tvVerifyView = null;
    btConfirmView.setOnClickListener(null);
    btConfirmView = null;
  }
}
