/*
 * Collects a three-level rating from a radio group and closes on either button. On confirm it
 * stores the rating as the tag and notifies the confirm listener; cancel only closes. The selected
 * level is kept in type, which the group's change listener updates.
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

public class EvaluateDialog extends BaseDialog {

    SpanRadioGroup srg;

    public EvaluateDialog(Context context) {
        super(context);
    }

    @Override
    protected void initWindow() {
        windowDeploy(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.y += AppUtil.dip2px(getContext(),45);
        getWindow().setAttributes(params);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void initView() {
        getViewAndClick(R.id.btn_cancel);
        getViewAndClick(R.id.btn_confirm);
        srg = getView(R.id.srg);

        srg.setOnCheckedChangeListener((group, checkedId) -> {
            // Maps the buttons in reverse order: rb1 gives 2, rb2 gives 1 and rb3 gives 0. Any
            // other id leaves type unchanged.
            switch (checkedId){
                case R.id.rb1:
                    type = 2;
                    break;
                case R.id.rb2:
                    type = 1;
                    break;
                case R.id.rb3:
                    type = 0;
                    break;
            }
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * Starts at 1, the value mapped to rb2, so confirming without touching the group reports 1.
     */
    int type =1;

    @Override
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:

                break;
            case R.id.btn_confirm:
                // Set before the listener call, so the rating is already in place when
                // onDlgConfirm runs. That call is not null-checked, so a confirm listener must be
                // set.
                setTag(type);
                getListener().onDlgConfirm(this);
                break;
        }

        dismiss();
    }

    @Override
    protected int initLayoutId() {
        return R.layout.dlg_evaluate;
    }
}
