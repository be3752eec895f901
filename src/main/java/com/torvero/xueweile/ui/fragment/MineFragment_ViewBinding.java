/*
 * Wires the views of an inflated layout into a MineFragment and routes their clicks to it. The
 * constructor looks up each id in the source view, stores five of them in the fragment's fields,
 * and attaches a debouncing click listener to fifteen of them, every one calling
 * target.onViewClick with the clicked view. Each clicked view is also kept in a field of its own
 * so that unbind, which may run only once per binding, can detach those listeners and drop the
 * fragment's view references.
 */
package com.torvero.xueweile.ui.fragment;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvero.xueweile.R;
import com.torvero.xueweile.view.radius.RadiusTextView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is how unbind detects that the
   * bindings were already cleared.
   */
  private MineFragment target;

  /**
   * These fields hold the clicked views only so unbind can reach them again to remove their
   * listeners; none is read anywhere else.
   */
  private View view2131362061;

  private View view2131362456;

  private View view2131362444;

  private View view2131361891;

  private View view2131362073;

  private View view2131362489;

  private View view2131361903;

  private View view2131361990;

  private View view2131361984;

  private View view2131361995;

  private View view2131361988;

  private View view2131361993;

  private View view2131361987;

  private View view2131361994;

  private View view2131361991;

  /**
   * Any id missing from source makes the lookup throw, so the layout must contain all sixteen ids;
   * the quoted descriptions only feed that error message. target is final because each anonymous
   * listener below captures it.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView followed by castView is used where a view needs both a field and a
    // listener; castView throws if the view is not an AppCompatImageView rather than storing a
    // wrongly typed one.
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClick'");
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", AppCompatImageView.class);
    view2131362061 = view;
    // DebouncingOnClickListener swallows a click that follows another too quickly and passes the
    // rest to doClick, which forwards the clicked view so the single onViewClick can tell the
    // fifteen sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname' and method 'onViewClick'");
    target.tvNickname = Utils.castView(view, R.id.tv_nickname, "field 'tvNickname'", AppCompatTextView.class);
    view2131362456 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_level, "field 'tvLevel' and method 'onViewClick'");
    target.tvLevel = Utils.castView(view, R.id.tv_level, "field 'tvLevel'", RadiusTextView.class);
    view2131362444 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // tvAuth gets a typed lookup in one step and no listener, so it has no view field and is only
    // cleared, not detached, in unbind.
    target.tvAuth = Utils.findRequiredViewAsType(source, R.id.tv_auth, "field 'tvAuth'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.cl_authentication, "field 'clAuth' and method 'onViewClick'");
    target.clAuth = Utils.castView(view, R.id.cl_authentication, "field 'clAuth'", ConstraintLayout.class);
    view2131361891 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // From here on the views are only click sources: the fragment gets no field for them, and the
    // local reference survives only in the matching view field.
    view = Utils.findRequiredView(source, R.id.iv_msg, "method 'onViewClick'");
    view2131362073 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sign, "method 'onViewClick'");
    view2131362489 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_setting, "method 'onViewClick'");
    view2131361903 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_interest, "method 'onViewClick'");
    view2131361990 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_collect, "method 'onViewClick'");
    view2131361984 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_theme, "method 'onViewClick'");
    view2131361995 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_follow, "method 'onViewClick'");
    view2131361988 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_order, "method 'onViewClick'");
    view2131361993 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_course, "method 'onViewClick'");
    view2131361987 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_project, "method 'onViewClick'");
    view2131361994 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_location, "method 'onViewClick'");
    view2131361991 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  /**
   * Clears the bindings once. target is copied and nulled first, so a second call finds null and
   * throws IllegalStateException instead of touching views that were already released.
   */
  @Override
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets the destroyed view tree be collected while the fragment
    // object lives on.
    target.ivHead = null;
    target.tvNickname = null;
    target.tvLevel = null;
    target.tvAuth = null;
    target.clAuth = null;

    // Each listener holds the captured target, so leaving it attached would keep the fragment
    // reachable from the view; removing it before dropping the reference breaks that link for all
    // fifteen views.
    view2131362061.setOnClickListener(null);
    view2131362061 = null;
    view2131362456.setOnClickListener(null);
    view2131362456 = null;
    view2131362444.setOnClickListener(null);
    view2131362444 = null;
    view2131361891.setOnClickListener(null);
    view2131361891 = null;
    view2131362073.setOnClickListener(null);
    view2131362073 = null;
    view2131362489.setOnClickListener(null);
    view2131362489 = null;
    view2131361903.setOnClickListener(null);
    view2131361903 = null;
    view2131361990.setOnClickListener(null);
    view2131361990 = null;
    view2131361984.setOnClickListener(null);
    view2131361984 = null;
    view2131361995.setOnClickListener(null);
    view2131361995 = null;
    view2131361988.setOnClickListener(null);
    view2131361988 = null;
    view2131361993.setOnClickListener(null);
    view2131361993 = null;
    view2131361987.setOnClickListener(null);
    view2131361987 = null;
    view2131361994.setOnClickListener(null);
    view2131361994 = null;
    view2131361991.setOnClickListener(null);
    view2131361991 = null;
  }
}
