/*
 * Binds SMSLoginActivity's ten view fields from its window and connects seven of them to
 * onViewClick: tv_psw, tv_verify, bt_login and the four texts tv_wx, tv_qq, tv_wb and tv_zfb. Each
 * clickable view is found once, cast for its field, kept in a private field and given a debouncing
 * listener. unbind reverses this: it clears every field on the activity, removes each listener and
 * drops the stored views. Calling unbind twice throws.
 */
package com.torvero.xueweile.ui.login;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvero.xueweile.R;
import com.torvero.xueweile.view.XEditText;
import com.torvero.xueweile.view.radius.RadiusRadioButton;

public class SMSLoginActivity_ViewBinding implements Unbinder {
  /**
   * Cleared on unbind; its null value guards against a repeated unbind.
   */
  private SMSLoginActivity target;

  /**
   * Each of the seven fields below holds one clickable view solely so unbind can remove its
   * listener.
   */
  private View view2131362471;

  private View view2131362514;

  private View view2131361868;

  private View view2131362520;

  private View view2131362519;

  private View view2131362521;

  private View view2131362473;

  public SMSLoginActivity_ViewBinding(SMSLoginActivity target) {
    // Searches from the decor view, so setContentView must already have run, as it does in
    // onCreate.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup fails immediately if its id is missing from the layout or the view has another
   * type, so layout changes surface here.
   */
  public SMSLoginActivity_ViewBinding(final SMSLoginActivity target, View source) {
    this.target = target;

    View view;
    // headVLeft, etPhone and etCode only get their fields set here; this binding gives them no
    // listener.
    target.headVLeft = Utils.findRequiredViewAsType(source, R.id.head_vLeft, "field 'headVLeft'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_psw, "field 'tvPsw' and method 'onViewClick'");
    target.tvPsw = Utils.castView(view, R.id.tv_psw, "field 'tvPsw'", AppCompatTextView.class);
    view2131362471 = view;
    // Each listener passes on the clicked view, so onViewClick tells the seven views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", XEditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", XEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_verify, "field 'tvVerify' and method 'onViewClick'");
    target.tvVerify = Utils.castView(view, R.id.tv_verify, "field 'tvVerify'", AppCompatTextView.class);
    view2131362514 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'onViewClick'");
    target.btLogin = Utils.castView(view, R.id.bt_login, "field 'btLogin'", RadiusRadioButton.class);
    view2131361868 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The four social texts are bound the same way as the buttons above, each with its own stored
    // view so unbind can reach it.
    view = Utils.findRequiredView(source, R.id.tv_wx, "field 'tvWx' and method 'onViewClick'");
    target.tvWx = Utils.castView(view, R.id.tv_wx, "field 'tvWx'", AppCompatTextView.class);
    view2131362520 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qq, "field 'tvQq' and method 'onViewClick'");
    target.tvQq = Utils.castView(view, R.id.tv_qq, "field 'tvQq'", AppCompatTextView.class);
    view2131362473 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wb, "field 'tvWb' and method 'onViewClick'");
    target.tvWb = Utils.castView(view, R.id.tv_wb, "field 'tvWb'", AppCompatTextView.class);
    view2131362519 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zfb, "field 'tvZfb' and method 'onViewClick'");
    target.tvZfb = Utils.castView(view, R.id.tv_zfb, "field 'tvZfb'", AppCompatTextView.class);
    view2131362521 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SMSLoginActivity target = this.target;
    // Throws instead of returning silently, so a double unbind shows up.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the activity's references to the views.
    target.headVLeft = null;
    target.tvPsw = null;
    target.etPhone = null;
    target.etCode = null;
    target.tvVerify = null;
    target.btLogin = null;
    target.tvWx = null;
    target.tvQq = null;
    target.tvWb = null;
    target.tvZfb = null;

    // Removing each listener drops the anonymous class that holds the activity, so the views no
    // longer keep it reachable.
    view2131362471.setOnClickListener(null);
    view2131362471 = null;
    view2131362514.setOnClickListener(null);
    view2131362514 = null;
    view2131361868.setOnClickListener(null);
    view2131361868 = null;
    view2131362520.setOnClickListener(null);
    view2131362520 = null;
    view2131362519.setOnClickListener(null);
    view2131362519 = null;
    view2131362521.setOnClickListener(null);
    view2131362521 = null;
    view2131362473.setOnClickListener(null);
    view2131362473 = null;
  }
}
