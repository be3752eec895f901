/*
 * Looks up the four views of DynamicDetailsActivity by id under a root view, checks each one's
 * type and stores it in the activity's fields. unbind() clears those fields.
 */
package com.torvero.xueweile.ui.mine.z_dynamic;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvero.xueweile.R;
import com.torvero.xueweile.view.MySwipeRefreshLayout;
import com.torvero.xueweile.view.radius.RadiusEditText;
import com.torvero.xueweile.view.radius.RadiusTextView;

public class DynamicDetailsActivity_ViewBinding implements Unbinder {
  private DynamicDetailsActivity target;

  public DynamicDetailsActivity_ViewBinding(DynamicDetailsActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public DynamicDetailsActivity_ViewBinding(DynamicDetailsActivity target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.swf = Utils.findRequiredViewAsType(source, R.id.swf, "field 'swf'", MySwipeRefreshLayout.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etComment'", RadiusEditText.class);
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tvSend'", RadiusTextView.class);
  }

  @Override
  public void unbind() {
    DynamicDetailsActivity target = this.target;
    // A second unbind() fails fast, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.swf = null;
    target.etComment = null;
    target.tvSend = null;
  }
}
