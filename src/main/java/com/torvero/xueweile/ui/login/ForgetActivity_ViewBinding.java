/*
 * Connects ForgetActivity's annotated fields to its layout, including the four container layouts
 * and the second password field, and routes taps on the verify label and the confirm button to
 * onViewClick. Each field is looked up in the source view and must be present with the expected
 * type. The two clickable views are kept so that unbind can remove their listeners. unbind clears
 * every field and both listeners, and a repeated call throws.
 */
package com.torvero.xueweile.ui.login;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvero.xueweile.R;
import com.torvero.xueweile.view.XEditText;
import com.torvero.xueweile.view.radius.RadiusRadioButton;

public class ForgetActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which marks the bindings as already cleared.
   */
  private ForgetActivity target;

  /**
   * Holds the two views that carry listeners, so that unbind can reach them.
   */
  private View view2131362514;

  private View view2131361866;

  public ForgetActivity_ViewBinding(ForgetActivity target) {
    // Looks views up under the decor view, so the activity's layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetActivity_ViewBinding(final ForgetActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type throws, and the message names the field given in the
    // quoted text.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", XEditText.class);
    target.clPhone = Utils.findRequiredViewAsType(source, R.id.cl_phone, "field 'clPhone'", ConstraintLayout.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", XEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_verify, "field 'tvVerify' and method 'onViewClick'");
    target.tvVerify = Utils.castView(view, R.id.tv_verify, "field 'tvVerify'", AppCompatTextView.class);
    view2131362514 = view;
    // Debounced so that a rapid second tap does not call onViewClick again.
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
    ForgetActivity target = this.target;
    // Prevents a second unbind from running against fields that are already cleared.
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

    // Removing the listeners means the retained views no longer reference the activity.
    view2131362514.setOnClickListener(null);
    view2131362514 = null;
    view2131361866.setOnClickListener(null);
    view2131361866 = null;
  }
}
