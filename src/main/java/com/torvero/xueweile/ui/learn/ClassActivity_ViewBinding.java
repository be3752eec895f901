/*
 * Binds ClassActivity's four view fields by resource id and later sets them back to null. The
 * one-argument constructor searches the window's decor view, and the two-argument one searches any
 * given root view.
 */
package com.torvero.xueweile.ui.learn;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.torvero.xueweile.R;
import com.torvero.xueweile.view.NoSrcollViewPage;
import com.torvero.xueweile.view.TintImageView;

public class ClassActivity_ViewBinding implements Unbinder {
  private ClassActivity target;

  public ClassActivity_ViewBinding(ClassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ClassActivity_ViewBinding(ClassActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing or the view has a
    // different type.
    target.headVLeft = Utils.findRequiredViewAsType(source, R.id.head_vLeft, "field 'headVLeft'", TintImageView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.stllayyoutType = Utils.findRequiredViewAsType(source, R.id.stllayyout_type, "field 'stllayyoutType'", SlidingTabLayout.class);
    target.vpChooseType = Utils.findRequiredViewAsType(source, R.id.vp_choose_type, "field 'vpChooseType'", NoSrcollViewPage.class);
  }

  @Override
  public void unbind() {
    ClassActivity target = this.target;
    // target is nulled on the first call, so a second unbind finds null here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headVLeft = null;
    target.rvList = null;
    target.stllayyoutType = null;
    target.vpChooseType = null;
  }
}
