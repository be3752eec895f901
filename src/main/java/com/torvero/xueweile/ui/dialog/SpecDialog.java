/*
 * Full-width bottom dialog that shows the dlg_spec layout with the main_menu_animStyle window
 * animation and closes on back or an outside tap. It wires no views and handles no clicks, since
 * initView, onViewClick and initData are empty.
 */
package com.torvero.xueweile.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.torvero.xueweile.R;
import com.torvero.xueweile.common.BaseDialog;

public class SpecDialog extends BaseDialog {

    public SpecDialog(Context context) {
        super(context);
    }

    @Override
    protected void initWindow() {
        windowDeploy(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);

        setCancelable(true);
        setCanceledOnTouchOutside(true);
        getWindow().setWindowAnimations(R.style.main_menu_animStyle);

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onViewClick(View v) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int initLayoutId() {
        return R.layout.dlg_spec;
    }
}
