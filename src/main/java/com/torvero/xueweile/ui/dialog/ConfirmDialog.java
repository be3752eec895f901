/*
 * A centred two-button dialog whose message, button labels, button visibility and text colours
 * come from constructors and chainable setters. initView reads those fields once, so setter calls
 * only take effect if made before it runs. A click on either button calls the matching listener,
 * if one is set, and then dismisses the dialog.
 */
package com.torvero.xueweile.ui.dialog;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.torvero.xueweile.R;
import com.torvero.xueweile.common.BaseDialog;
import com.torvero.xueweile.utils.AppUtil;

public class ConfirmDialog extends BaseDialog {

    /**
     * Null or empty values keep the text from the layout.
     */
    private String content, cancel, confirm;

    public ConfirmDialog(Context context) {
        super(context);
    }

    public ConfirmDialog(Context context, String content) {
        super(context);
        this.content = content;
    }

    public ConfirmDialog(Context context, String content, String cancel, String confirm) {
        super(context);
        this.content = content;
        this.cancel = cancel;
        this.confirm = confirm;
    }

    /**
     * True means hide: setBtnGone(true, false) hides the confirm button and keeps cancel. Both
     * default to false, so both buttons show unless this is called.
     */
    boolean confirmFlag, cancelFlag;

    public ConfirmDialog setBtnGone(boolean confirmFlag, boolean cancelFlag) {
        this.confirmFlag = confirmFlag;
        this.cancelFlag = cancelFlag;
        return this;
    }

    public ConfirmDialog setBtnConfirm(String confirm) {
        this.confirm = confirm;
        return this;
    }

    /**
     * Used as colour ints by setTextColor, not as resource ids. The default 0 means keep the
     * layout's colour, so a colour whose int value is 0 cannot be applied here.
     */
    int confirmColor, cancelColor;

    /**
     * confirmColor is applied to the confirm button and cancelColor to the cancel button.
     */
    public ConfirmDialog setBtnColor(int confirmColor, int cancelColor) {
        this.confirmColor = confirmColor;
        this.cancelColor = cancelColor;
        return this;
    }

    @Override
    protected void initWindow() {
        windowDeploy(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.y += AppUtil.dip2px(getContext(), 45);
        getWindow().setAttributes(params);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    AppCompatTextView btn_cancel, btn_confirm;

    @Override
    protected void initView() {
        btn_cancel = getViewAndClick(R.id.btn_cancel);
        btn_confirm = getViewAndClick(R.id.btn_confirm);
        TextView tv_content = getView(R.id.tv_content);
        if (AppUtil.isNoEmpty(content)) tv_content.setText(content);
        if (AppUtil.isNoEmpty(cancel)) btn_cancel.setText(cancel);
        if (AppUtil.isNoEmpty(confirm)) btn_confirm.setText(confirm);
        // Visibility is set in both branches, so each button follows its flag whatever the layout
        // declared.
        if (confirmFlag) btn_confirm.setVisibility(View.GONE);
        else btn_confirm.setVisibility(View.VISIBLE);
        if (cancelFlag) btn_cancel.setVisibility(View.GONE);
        else btn_cancel.setVisibility(View.VISIBLE);

        if (confirmColor != 0) btn_confirm.setTextColor(confirmColor);
        if (cancelColor != 0) btn_cancel.setTextColor(cancelColor);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                // A missing listener is skipped, so a click with none set just closes the dialog.
                if (getListener2() != null){
                    getListener2().onDlgCancel(this);
                }
                break;
            case R.id.btn_confirm:
                if (getListener() != null){
                    getListener().onDlgConfirm(this);
                }
                break;
        }

        dismiss();
    }

    @Override
    protected int initLayoutId() {
        return R.layout.dlg_confirm;
    }
}
