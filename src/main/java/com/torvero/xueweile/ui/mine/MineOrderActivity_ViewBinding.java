/*
 * Connects MineOrderActivity's tab strip and pager fields to their views by id and clears them on
 * unbind. The one-argument constructor searches the activity's decor view, while the other accepts
 * any root. A missing or wrongly typed view throws with the field name in its message. Calling
 * unbind twice throws because target is then null.
 */
package com.torvero.xueweile.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.torvero.xueweile.R;
import com.torvero.xueweile.view.NoSrcollViewPage;

public class MineOrderActivity_ViewBinding implements Unbinder {
  private MineOrderActivity target;

  @UiThread
  public MineOrderActivity_ViewBinding(MineOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineOrderActivity_ViewBinding(MineOrderActivity target, View source) {
    this.target = target;

    target.stllayyoutType = Utils.findRequiredViewAsType(source, R.id.stllayyout_type, "field 'stllayyoutType'", SlidingTabLayout.class);
    target.vpChooseType = Utils.findRequiredViewAsType(source, R.id.vp_choose_type, "field 'vpChooseType'", NoSrcollViewPage.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stllayyoutType = null;
    target.vpChooseType = null;
  }
}
