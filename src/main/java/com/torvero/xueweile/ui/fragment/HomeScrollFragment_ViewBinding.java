/*
 * Binds HomeScrollFragment's views and click handlers from a root view, and clears them again on
 * unbind.
 */
package com.torvero.xueweile.ui.fragment;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvero.xueweile.R;
import com.torvero.xueweile.uikit.ColorTrackTabLayoutN;

/**
 * The binding keeps a reference to the fragment until unbind.
 */
public class HomeScrollFragment_ViewBinding implements Unbinder {
  private HomeScrollFragment target;

  /**
   * Each field holds a view whose click listener was set here, so that unbind can detach it later.
   */
  private View view2131362480;
  private View view2131362444;
  private View view2131362436;
  private View view2131362124;
  private View view2131362107;
  private View view2131362123;

  /**
   * Each required lookup fails with an exception when the id is missing from source, so the layout
   * must contain every bound id.
   */
  public HomeScrollFragment_ViewBinding(final HomeScrollFragment target, View source) {
    this.target = target;

    View view;
    target.mTabChannel = Utils.findRequiredViewAsType(source, R.id.tab_channel, "field 'mTabChannel'", ColorTrackTabLayoutN.class);
    // The add-channel view is both stored in a field and wired to onClick, which branches on the
    // view id.
    view = Utils.findRequiredView(source, R.id.iv_operation, "field 'ivAddChannel' and method 'onClick'");
    target.ivAddChannel = Utils.castView(view, R.id.iv_operation, "field 'ivAddChannel'", ImageView.class);
    view2131362444 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The query field is also routed to onClick, so tapping it opens search.
    view = Utils.findRequiredView(source, R.id.query, "field 'ivQuery' and method 'onClick'");
    target.ivQuery = Utils.castView(view, R.id.query, "field 'ivQuery'", EditText.class);
    view2131362480 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mVpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'mVpContent'", ViewPager.class);
    target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv1'", AppCompatImageView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'iv2'", AppCompatImageView.class);
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv_3, "field 'iv3'", AppCompatImageView.class);
    // The search text has no field; only its click listener is attached.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    view2131362436 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three category rows each call their own handler, which sets the category and reloads the
    // channels.
    view = Utils.findRequiredView(source, R.id.ll_literature, "method 'onLiterature'");
    view2131362124 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLiterature();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_art, "method 'onArt'");
    view2131362107 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onArt();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_life, "method 'onLife'");
    view2131362123 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLife();
      }
    });
  }

  @Override
  public void unbind() {
    HomeScrollFragment target = this.target;
    // A second unbind throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fragment's view fields so that it no longer holds onto the views.
    target.mTabChannel = null;
    target.ivAddChannel = null;
    target.ivQuery = null;
    target.mVpContent = null;
    target.ll_top = null;
    target.iv1 = null;
    target.iv2 = null;
    target.iv3 = null;

    // Detaching the listeners drops each view's reference to the fragment through the click
    // lambdas.
    view2131362444.setOnClickListener(null);
    view2131362444 = null;
    view2131362480.setOnClickListener(null);
    view2131362480 = null;
    view2131362436.setOnClickListener(null);
    view2131362436 = null;
    view2131362124.setOnClickListener(null);
    view2131362124 = null;
    view2131362107.setOnClickListener(null);
    view2131362107 = null;
    view2131362123.setOnClickListener(null);
    view2131362123 = null;
  }
}
