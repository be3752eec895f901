/*
 * Fills CommentNAdapter's deleteComment field from a source view and clears it again. unbind may
 * run only once, because the target reference is nulled and a second call throws
 * IllegalStateException.
 */
package com.torvero.xueweile.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvero.xueweile.R;

public class CommentNAdapter_ViewBinding implements Unbinder {
  private CommentNAdapter target;

  public CommentNAdapter_ViewBinding(CommentNAdapter target, View source) {
    this.target = target;

    // Fails when the id is absent under source or the view there is not a TextView.
    target.deleteComment = Utils.findRequiredViewAsType(source, R.id.delete_comment, "field 'deleteComment'", TextView.class);
  }

  @Override
  public void unbind() {
    CommentNAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deleteComment = null;
  }
}
