/*
 * Small centered dialog with a radio group that turns the checked button into a type code and
 * returns it at once. The code is stored with setTag, then the BaseDialog listener's onDlgConfirm
 * receives this dialog, which then dismisses itself.
 */
package com.torvero.xueweile.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.torvero.xueweile.R;
import com.torvero.xueweile.common.BaseDialog;
import com.torvero.xueweile.utils.AppUtil;
import com.torvero.xueweile.view.SpanRadioGroup;

public class GoodsStateDialog extends BaseDialog {

    public GoodsStateDialog(Context context) {
        super(context);
    }

    SpanRadioGroup rg;

    @Override
    protected void initWindow() {
        // The dialog is centered and wrap-sized, then pushed by adding AppUtil.dip2px of 45 to the
        // window's y offset. Back or an outside tap cancels it.
        windowDeploy(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.y = params.y + AppUtil.dip2px(getContext(), 45);
        getWindow().setAttributes(params);

        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }


    @Override
    protected void initView() {

        rg = (SpanRadioGroup) getView(R.id.rg);

        rg.setOnCheckedChangeListener((group, checkedId) -> {
            // rb1 maps to 1 and rb2 maps to 2; any other checked id leaves 0.
            int type = 0;

            switch (checkedId) {
                case R.id.rb1: {
                    type = 1;
                    break;
                }
                case R.id.rb2: {
                    type = 2;
                    break;
                }
            }

            setTag(type);

            if (getListener() != null) {
                // Inside the lambda, this is the dialog, so the listener can read the type that
                // was just set with setTag.
                getListener().onDlgConfirm(this);
            }

            dismiss();

        });


    }

    @Override
    protected void onViewClick(View v) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int initLayoutId() {
        return R.layout.dlg_goodsstate;
    }
}
