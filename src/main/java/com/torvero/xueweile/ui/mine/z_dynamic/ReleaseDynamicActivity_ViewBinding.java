/*
 * Connects ReleaseDynamicActivity to its layout. The constructor finds each of fifteen views by id
 * under a root view, checks its type and assigns it to the matching field, and unbind() releases
 * them. Binding has to come after the layout is set, because a required id that is missing or of
 * the wrong type makes findRequiredViewAsType throw, naming the quoted field.
 */
package com.torvero.xueweile.ui.mine.z_dynamic;

import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvero.xueweile.R;
import com.torvero.xueweile.view.jzvd.MyJzvdStd;
import com.torvero.xueweile.view.radius.RadiusLinearLayout;

public class ReleaseDynamicActivity_ViewBinding implements Unbinder {
  private ReleaseDynamicActivity target;

  public ReleaseDynamicActivity_ViewBinding(ReleaseDynamicActivity target) {
    // Binds against the activity's whole window. ReleaseDynamicActivity calls
    // ButterKnife.bind(this) right after setContentView, so the layout's views exist by then.
    this(target, target.getWindow().getDecorView());
  }

  public ReleaseDynamicActivity_ViewBinding(ReleaseDynamicActivity target, View source) {
    this.target = target;

    // The quoted string is used only to name the field in the error if the lookup fails.
    target.tvTheme = Utils.findRequiredViewAsType(source, R.id.tv_theme, "field 'tvTheme'", AppCompatTextView.class);
    target.llTheme = Utils.findRequiredViewAsType(source, R.id.ll_theme, "field 'llTheme'", LinearLayout.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", AppCompatEditText.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.rlPic = Utils.findRequiredViewAsType(source, R.id.rl_pic, "field 'rlPic'", RelativeLayout.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", AppCompatTextView.class);
    target.llAudio = Utils.findRequiredViewAsType(source, R.id.ll_audio, "field 'llAudio'", RadiusLinearLayout.class);
    target.delAudio = Utils.findRequiredViewAsType(source, R.id.del_audio, "field 'delAudio'", AppCompatImageView.class);
    target.flAudio = Utils.findRequiredViewAsType(source, R.id.fl_audio, "field 'flAudio'", FrameLayout.class);
    target.tvPicture = Utils.findRequiredViewAsType(source, R.id.tv_picture, "field 'tvPicture'", AppCompatTextView.class);
    target.tvVideo = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'tvVideo'", AppCompatTextView.class);
    target.tvAudio = Utils.findRequiredViewAsType(source, R.id.tv_audio, "field 'tvAudio'", AppCompatTextView.class);
    target.flayoutVideo = Utils.findRequiredViewAsType(source, R.id.flayout_video, "field 'flayoutVideo'", FrameLayout.class);
    target.jzVideo = Utils.findRequiredViewAsType(source, R.id.jz_video, "field 'jzVideo'", MyJzvdStd.class);
    target.delVideo = Utils.findRequiredViewAsType(source, R.id.del_video, "field 'delVideo'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    ReleaseDynamicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind() call throw instead of running twice.
    this.target = null;

    // Nulling every field drops the activity's references to its view tree; after this the
    // activity must not touch these views.
    target.tvTheme = null;
    target.llTheme = null;
    target.etContent = null;
    target.rvList = null;
    target.rlPic = null;
    target.tvDate = null;
    target.llAudio = null;
    target.delAudio = null;
    target.flAudio = null;
    target.tvPicture = null;
    target.tvVideo = null;
    target.tvAudio = null;
    target.flayoutVideo = null;
    target.jzVideo = null;
    target.delVideo = null;
  }
}
