/*
 * Finds the two option layouts in RegisterTypeActivity's window, assigns them to its fields, and
 * forwards their clicks to onViewClick. unbind clears the fields and listeners once and throws if
 * it is called again.
 */
package com.torvero.xueweile.ui.login;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvero.xueweile.R;

public class RegisterTypeActivity_ViewBinding implements Unbinder {
  private RegisterTypeActivity target;

  /**
   * Kept only so unbind can detach the listener from this view.
   */
  private View view2131362134;

  private View view2131362116;

  public RegisterTypeActivity_ViewBinding(RegisterTypeActivity target) {
    // The decor view is the search root, so this needs the content view to be set first.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterTypeActivity_ViewBinding(final RegisterTypeActivity target, View source) {
    this.target = target;

    View view;
    // A missing or wrongly typed view fails here, during binding, instead of later on a click.
    view = Utils.findRequiredView(source, R.id.ll_user, "field 'llUser' and method 'onViewClick'");
    target.llUser = Utils.castView(view, R.id.ll_user, "field 'llUser'", LinearLayout.class);
    view2131362134 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_group, "field 'llGroup' and method 'onViewClick'");
    target.llGroup = Utils.castView(view, R.id.ll_group, "field 'llGroup'", LinearLayout.class);
    view2131362116 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterTypeActivity target = this.target;
    // Throws on a repeated unbind because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llUser = null;
    target.llGroup = null;

    // Removing the listeners drops the anonymous classes that reference the activity.
    view2131362134.setOnClickListener(null);
    view2131362134 = null;
    view2131362116.setOnClickListener(null);
    view2131362116 = null;
  }
}
