/*
 * Binds BigImageFragment's PhotoView. The constructor looks up R.id.pv_pic in the inflated view
 * and assigns it to mIvPic, failing if the view is absent or of another type. unbind clears the
 * field and throws if called a second time.
 */
package com.torvero.xueweile.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.torvero.xueweile.R;

public class BigImageFragment_ViewBinding implements Unbinder {
  private BigImageFragment target;

  public BigImageFragment_ViewBinding(BigImageFragment target, View source) {
    this.target = target;

    target.mIvPic = Utils.findRequiredViewAsType(source, R.id.pv_pic, "field 'mIvPic'", PhotoView.class);
  }

  @Override
  public void unbind() {
    BigImageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvPic = null;
  }
}
