/*
 * ButterKnife binding that sets tflTop, tflBottom and v_line from a view tree, failing on a
 * missing or wrongly typed view, and nulls them again on unbind.
 */
package com.torvero.xueweile.ui.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhy.view.flowlayout.TagFlowLayout;
import com.torvero.xueweile.R;

public class TypeSortActivity_ViewBinding implements Unbinder {
  private TypeSortActivity target;

  public TypeSortActivity_ViewBinding(TypeSortActivity target) {
    // The one-argument form searches the whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public TypeSortActivity_ViewBinding(TypeSortActivity target, View source) {
    this.target = target;

    target.tflTop = Utils.findRequiredViewAsType(source, R.id.tfl_top, "field 'tflTop'", TagFlowLayout.class);
    target.tflBottom = Utils.findRequiredViewAsType(source, R.id.tfl_bottom, "field 'tflBottom'", TagFlowLayout.class);
    target.v_line = Utils.findRequiredView(source, R.id.v_line, "field 'v_line'");
  }

  @Override
  public void unbind() {
    TypeSortActivity target = this.target;
    // target is cleared right after this check, so any later unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tflTop = null;
    target.tflBottom = null;
    target.v_line = null;
  }
}
