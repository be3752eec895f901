/*
 * Binds MineInterestActivity's two tag layouts and its finish button from a root view, by default
 * the window's decor view, and nulls them on unbind.
 */
package com.torvero.xueweile.ui.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhy.view.flowlayout.TagFlowLayout;
import com.torvero.xueweile.R;
import com.torvero.xueweile.view.radius.RadiusRadioButton;

public class MineInterestActivity_ViewBinding implements Unbinder {
    private MineInterestActivity target;

    public MineInterestActivity_ViewBinding(MineInterestActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MineInterestActivity_ViewBinding(MineInterestActivity target, View source) {
        this.target = target;

        // The lookup throws, naming the field, if the view is missing or has a different type.
        target.tflContent = Utils.findRequiredViewAsType(source, R.id.tfl_content, "field 'tflContent'", TagFlowLayout.class);
        target.tflGroup = Utils.findRequiredViewAsType(source, R.id.tfl_group, "field 'tflGroup'", TagFlowLayout.class);
        target.btFinish = Utils.findRequiredViewAsType(source, R.id.bt_finish, "field 'btFinish'", RadiusRadioButton.class);
    }

    @Override
    public void unbind() {
        MineInterestActivity target = this.target;
        // A second unbind throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tflContent = null;
        target.tflGroup = null;
        target.btFinish = null;
    }
}
