/*
 * Wires the views of a course-details screen into fields of ClassDetailsActivity and later clears
 * them. The constructors look up each view by its resource id under a root view. Each view is cast
 * to the expected type and stored in a matching field of the target. unbind drops the target
 * reference and nulls every one of those fields. A binding object can be unbound only once.
 */
package com.torvero.xueweile.ui.learn;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.torvero.xueweile.R;
import com.torvero.xueweile.view.NoSrcollViewPage;
import com.torvero.xueweile.view.jzvd.MyJzvdStd;
import com.torvero.xueweile.view.radius.RadiusTextView;

public class ClassDetailsActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields were filled. unbind sets it to null, which is how a second unbind
     * call is detected.
     */
    private ClassDetailsActivity target;

    public ClassDetailsActivity_ViewBinding(ClassDetailsActivity target) {
        // The window's decor view is the lookup root, so every id is searched across the whole
        // window content the activity has set.
        this(target, target.getWindow().getDecorView());
    }

    public ClassDetailsActivity_ViewBinding(ClassDetailsActivity target, View source) {
        this.target = target;

        // Each lookup is required. Butter Knife's findRequiredViewAsType throws if the id is
        // absent under source or the view is not of the given class, and the quoted field name
        // appears in that error message.
        target.headVLeft = Utils.findRequiredViewAsType(source, R.id.head_vLeft, "field 'headVLeft'", ImageView.class);
        target.imgShare = Utils.findRequiredViewAsType(source, R.id.img_share, "field 'imgShare'", ImageView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.app_bar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'app_bar'", AppBarLayout.class);
        target.coor = Utils.findRequiredViewAsType(source, R.id.coor, "field 'coor'", CoordinatorLayout.class);
        target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", AppCompatImageView.class);
        target.tvTry = Utils.findRequiredViewAsType(source, R.id.tv_try, "field 'tvTry'", RadiusTextView.class);
        target.tvBuy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'tvBuy'", RadiusTextView.class);
        target.jzVideo = Utils.findRequiredViewAsType(source, R.id.jz_video, "field 'jzVideo'", MyJzvdStd.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
        target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tvIntro'", AppCompatTextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", AppCompatTextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", AppCompatTextView.class);
        target.stllayyoutType = Utils.findRequiredViewAsType(source, R.id.stllayyout_type, "field 'stllayyoutType'", SlidingTabLayout.class);
        target.vpChooseType = Utils.findRequiredViewAsType(source, R.id.vp_choose_type, "field 'vpChooseType'", NoSrcollViewPage.class);
        target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", AppCompatTextView.class);
        target.llIsBuy = Utils.findRequiredViewAsType(source, R.id.ll_isBuy, "field 'llIsBuy'", LinearLayout.class);
        target.min_Frame = Utils.findRequiredViewAsType(source, R.id.min_Frame, "field 'min_Frame'", FrameLayout.class);
        target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", AppCompatTextView.class);
        // Two field names do not follow their ids: the field named title is bound to head_vTitle,
        // and layout_bottom, below, is bound to ll_layout.
        target.title = Utils.findRequiredViewAsType(source, R.id.head_vTitle, "field 'title'", TextView.class);
        target.flayout_video = Utils.findRequiredViewAsType(source, R.id.flayout_video, "field 'flayout_video'", FrameLayout.class);
        target.ivCourse = Utils.findRequiredViewAsType(source, R.id.iv_course, "field 'ivCourse'", AppCompatImageView.class);
        target.layout_bottom = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'layout_bottom'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ClassDetailsActivity target = this.target;
        // A second unbind on the same binding object fails here instead of repeating the clearing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so any later unbind call hits the check above.
        this.target = null;

        // Nulling each field releases the activity's references to its views. After this, any code
        // in the activity that reads these fields sees null.
        target.headVLeft = null;
        target.imgShare = null;
        target.toolbar = null;
        target.app_bar = null;
        target.coor = null;
        target.ivCollect = null;
        target.tvTry = null;
        target.tvBuy = null;
        target.jzVideo = null;
        target.tvTitle = null;
        target.tvIntro = null;
        target.tvTime = null;
        target.tvPrice = null;
        target.stllayyoutType = null;
        target.vpChooseType = null;
        target.tv_tips = null;
        target.llIsBuy = null;
        target.min_Frame = null;
        target.tvHint = null;
        target.title = null;
        target.flayout_video = null;
        target.ivCourse = null;
        target.layout_bottom = null;
    }
}
