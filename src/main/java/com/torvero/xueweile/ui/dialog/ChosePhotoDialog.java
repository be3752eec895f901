/*
 * Offers two choices in a centred dialog and closes after either one. The first choice (tv_camera)
 * is reported to the confirm listener and the second (tv_album) to the cancel listener. Labels
 * passed to the constructor replace the layout's text on the two rows.
 */
package com.torvero.xueweile.ui.dialog;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.torvero.xueweile.R;
import com.torvero.xueweile.common.BaseDialog;
import com.torvero.xueweile.utils.AppUtil;

public class ChosePhotoDialog extends BaseDialog {

    /**
     * Both stay null with the one-argument constructor, so the layout's own texts are kept.
     */
    String confirm,cancel;

    public ChosePhotoDialog(Context context) {
        super(context);
    }

    public ChosePhotoDialog(Context context, String confirm, String cancel) {
        super(context);
        this.confirm = confirm;
        this.cancel = cancel;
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
        AppCompatTextView tv_camera = getViewAndClick(R.id.tv_camera);
        AppCompatTextView tv_album = getViewAndClick(R.id.tv_album);
        // confirm labels the camera row and cancel labels the album row; a null or empty value
        // leaves the layout text.
        if (AppUtil.isNoEmpty(confirm)) tv_camera.setText(confirm);
        if (AppUtil.isNoEmpty(cancel)) tv_album.setText(cancel);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_camera:
                // Neither listener call is null-checked, so the listener for the clicked row must
                // be set before the user taps it.
                getListener().onDlgConfirm(this);
                break;
            case R.id.tv_album:
                getListener2().onDlgCancel(this);
                break;
        }

        dismiss();
    }

    @Override
    protected int initLayoutId() {
        return R.layout.dlg_chosephoto;
    }
}
