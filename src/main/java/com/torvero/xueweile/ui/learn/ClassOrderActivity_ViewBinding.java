/*
 * Binds the checkout screen's views into fields of ClassOrderActivity and releases them again. The
 * constructor finds each id under the source view and assigns it, cast to its declared type, to
 * the matching field. unbind clears the target and nulls the same fields. ClassOrderActivity reads
 * these fields in initView, in its click handler and in its payment callbacks.
 */
package com.torvero.xueweile.ui.learn;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvero.xueweile.R;
import com.torvero.xueweile.view.SpanRadioGroup;
import com.torvero.xueweile.view.radius.RadiusTextView;

public class ClassOrderActivity_ViewBinding implements Unbinder {
    private ClassOrderActivity target;

    public ClassOrderActivity_ViewBinding(ClassOrderActivity target) {
        // Searches from the window's decor view, which covers all content the activity has set.
        this(target, target.getWindow().getDecorView());
    }

    public ClassOrderActivity_ViewBinding(ClassOrderActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when an id is missing or the view has another type. A
        // layout that lacks any of these fifteen views therefore fails at bind time, not when the
        // field is first used.
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", AppCompatImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
        target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tvIntro'", AppCompatTextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", AppCompatTextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", AppCompatTextView.class);
        target.tvIntegral1 = Utils.findRequiredViewAsType(source, R.id.tv_integral1, "field 'tvIntegral1'", AppCompatTextView.class);
        target.tvIntegral2 = Utils.findRequiredViewAsType(source, R.id.tv_integral2, "field 'tvIntegral2'", AppCompatTextView.class);
        target.cb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cb'", CheckBox.class);
        target.cbWx = Utils.findRequiredViewAsType(source, R.id.cb_wx, "field 'cbWx'", RadioButton.class);
        target.rlWx = Utils.findRequiredViewAsType(source, R.id.rl_wx, "field 'rlWx'", RelativeLayout.class);
        target.cbAlipay = Utils.findRequiredViewAsType(source, R.id.cb_alipay, "field 'cbAlipay'", RadioButton.class);
        target.rlAlipay = Utils.findRequiredViewAsType(source, R.id.rl_alipay, "field 'rlAlipay'", RelativeLayout.class);
        target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", RadiusTextView.class);
        // rg is the group whose checked id decides the payment method in the activity.
        target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", SpanRadioGroup.class);
        target.ll_integral = Utils.findRequiredViewAsType(source, R.id.ll_integral, "field 'll_integral'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ClassOrderActivity target = this.target;
        // A second unbind on the same object throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are nulled in the same order they were bound, releasing every view reference
        // the activity held.
        target.ivIcon = null;
        target.tvTitle = null;
        target.tvIntro = null;
        target.tvTime = null;
        target.tvPrice = null;
        target.tvIntegral1 = null;
        target.tvIntegral2 = null;
        target.cb = null;
        target.cbWx = null;
        target.rlWx = null;
        target.cbAlipay = null;
        target.rlAlipay = null;
        target.tvPay = null;
        target.rg = null;
        target.ll_integral = null;
    }
}
