/*
 * Binds InterestedActivity's two tag layouts and finish button to their views by id, and clears
 * those fields when unbound.
 */
package com.torvero.xueweile.ui.login;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhy.view.flowlayout.TagFlowLayout;
import com.torvero.xueweile.R;
import com.torvero.xueweile.view.radius.RadiusRadioButton;

public class InterestedActivity_ViewBinding implements Unbinder {
    private InterestedActivity target;

    public InterestedActivity_ViewBinding(InterestedActivity target) {
        // Uses the window's decor view as the root, so any view in the activity's hierarchy can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    public InterestedActivity_ViewBinding(InterestedActivity target, View source) {
        this.target = target;

        // A "required" lookup fails with the given field description if the id is absent or the
        // view has the wrong type.
        target.tflContent = Utils.findRequiredViewAsType(source, R.id.tfl_content, "field 'tflContent'", TagFlowLayout.class);
        target.tflGroup = Utils.findRequiredViewAsType(source, R.id.tfl_group, "field 'tflGroup'", TagFlowLayout.class);
        target.btFinish = Utils.findRequiredViewAsType(source, R.id.bt_finish, "field 'btFinish'", RadiusRadioButton.class);
    }

    @Override
    public void unbind() {
        InterestedActivity target = this.target;
        // Unbinding twice throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tflContent = null;
        target.tflGroup = null;
        target.btFinish = null;
    }
}
