/*
 * Connects RegisterActivity's fields to views in its layout and routes clicks on tv_verify,
 * tv_service and bt_confirm to onViewClick. The constructor looks up each view by id, casts it to
 * the field's type, and keeps the three clickable views so unbind can detach their listeners.
 * unbind may run once: it clears the target's fields and the stored listeners, and a second call
 * throws.
 */
package com.torvero.xueweile.ui.login;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvero.xueweile.R;
import com.torvero.xueweile.view.XEditText;
import com.torvero.xueweile.view.radius.RadiusRadioButton;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind; that null value is how a repeated unbind is detected.
   */
  private RegisterActivity target;

  /**
   * Each of these three fields keeps one clickable view only so unbind can remove its listener.
   */
  private View view2131362514;

  private View view2131362484;

  private View view2131361866;

  /**
   * Searches from the window's decor view, so setContentView must already have run, as it does in
   * onCreate before ButterKnife.bind.
   */
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description if the id is not found or the view
    // has another type.
    target.headVLeft = Utils.findRequiredViewAsType(source, R.id.head_vLeft, "field 'headVLeft'", AppCompatImageView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", XEditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", XEditText.class);
    // A view that needs both a field and a click handler is found once, cast for the field,
    // stored, and then given its listener.
    view = Utils.findRequiredView(source, R.id.tv_verify, "field 'tvVerify' and method 'onViewClick'");
    target.tvVerify = Utils.castView(view, R.id.tv_verify, "field 'tvVerify'", AppCompatTextView.class);
    view2131362514 = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a double tap does not call onViewClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", XEditText.class);
    target.clPsw = Utils.findRequiredViewAsType(source, R.id.cl_psw, "field 'clPsw'", ConstraintLayout.class);
    target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cbAgreement'", AppCompatCheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_service, "field 'tvService' and method 'onViewClick'");
    target.tvService = Utils.castView(view, R.id.tv_service, "field 'tvService'", AppCompatTextView.class);
    view2131362484 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'onViewClick'");
    target.btConfirm = Utils.castView(view, R.id.bt_confirm, "field 'btConfirm'", RadiusRadioButton.class);
    view2131361866 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headVLeft = null;
    target.etPhone = null;
    target.etCode = null;
    target.tvVerify = null;
    target.etPassword = null;
    target.clPsw = null;
    target.cbAgreement = null;
    target.tvService = null;
    target.btConfirm = null;

    // Removing the listeners means the views no longer hold the anonymous classes that reference
    // the activity.
    view2131362514.setOnClickListener(null);
    view2131362514 = null;
    view2131362484.setOnClickListener(null);
    view2131362484 = null;
    view2131361866.setOnClickListener(null);
    view2131361866 = null;
  }
}
