/*
 * Connects MineLevelActivity's six view fields to the views with matching ids and clears them
 * again. The one-argument constructor searches the activity's decor view, while the two-argument
 * one searches any given root and assigns each field. unbind nulls the fields once.
 */
package com.torvero.xueweile.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvero.xueweile.R;
import com.torvero.xueweile.view.radius.RadiusTextView;

public class MineLevelActivity_ViewBinding implements Unbinder {
  private MineLevelActivity target;

  @UiThread
  public MineLevelActivity_ViewBinding(MineLevelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineLevelActivity_ViewBinding(MineLevelActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class; the quoted
    // field name is used in that error message.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", AppCompatImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", RadiusTextView.class);
    target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", SeekBar.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineLevelActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvName = null;
    target.tvLevel = null;
    target.seekbar = null;
    target.rvList = null;
    target.tvProgress = null;
  }
}
