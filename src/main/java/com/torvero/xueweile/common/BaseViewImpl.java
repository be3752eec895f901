/*
 * Shows and hides one reusable progress dialog on a BaseActivity and keeps the streams registered
 * with it in a CompositeDisposable. The constructor builds the loading dialog, and any dismissal,
 * from hideLoading or from the user cancelling, disposes every registered stream.
 * buildProgressDialog reuses the same Dialog and switches its content between a loading message
 * and an error layout with a retry button. onDestroy disposes, hides and drops all references, and
 * the instance must not be used afterwards.
 */
package com.torvero.xueweile.common;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.uber.autodispose.AutoDisposeConverter;
import com.torvero.xueweile.R;
import com.torvero.xueweile.utils.AppUtil;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BaseViewImpl implements BaseContract.Baseview {

    private CompositeDisposable mCompositeDisposable;
    private Dialog progressDialog;
    private BaseActivity mContext;

    public BaseViewImpl(BaseActivity context) {
        this.mContext = context;
        // mOnDismissListener is a field initializer, so it already exists when the constructor
        // body attaches it below.
        this.progressDialog = buildProgressDialog(true);
        this.mCompositeDisposable = new CompositeDisposable();

        progressDialog.setOnDismissListener(mOnDismissListener);
    }

    private DialogInterface.OnDismissListener mOnDismissListener = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(final DialogInterface dialog) {
            if (null != mCompositeDisposable) {
                // A disposed CompositeDisposable disposes anything added later right away, so
                // after the first dismissal, streams passed to registerDisposable are cancelled at
                // once.
                mCompositeDisposable.dispose();
            }
        }
    };

    @Override
    public void showLoading() {
        // The isShowing check keeps repeated showLoading calls from showing the dialog twice.
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showFaild(int code, String msg) {

    }

    public void registerDisposable(Disposable disposable) {
        mCompositeDisposable.add(disposable);//register disposable;
    }

    public void unregisterDisposable(Disposable disposable) {
        // delete removes the disposable from the set without disposing it, so the stream keeps
        // running.
        mCompositeDisposable.delete(disposable);//cancel disposable;
    }


    public void onDestroy() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
            mCompositeDisposable = null;
        }
        if (progressDialog != null) {
            // hide, unlike dismiss, does not call the dismiss listener; the disposables were
            // already disposed just above.
            progressDialog.hide();
            progressDialog = null;
        }
        mContext = null;
    }

    public Dialog buildProgressDialog(boolean isLoading) {
        return buildProgressDialog(isLoading, "");
    }

    /**
     * The dialog is created once and reused. A non-empty msg shows the loading layout with that
     * text; otherwise isLoading picks "加载中...", and false picks the error layout. For example,
     * (false, "") gives the error layout with a retry button.
     */
    public Dialog buildProgressDialog(boolean isLoading, String msg) {
        if (progressDialog == null)
            progressDialog = new Dialog(mContext, R.style.progress_dialog);
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (AppUtil.isNoEmpty(msg)) {
            progressDialog.setContentView(R.layout.in_dialog);
            TextView text = progressDialog.findViewById(R.id.id_tv_loadingmsg);
            text.setText(msg);
        } else if (isLoading) {
            progressDialog.setContentView(R.layout.in_dialog);
            TextView text = progressDialog.findViewById(R.id.id_tv_loadingmsg);
            text.setText("加载中...");
        } else {
            progressDialog.setContentView(R.layout.in_dialogerror);
            TextView text = progressDialog.findViewById(R.id.id_tv_loadingmsg);
            text.setText("您的网络出现了问题...");

            // Retry taps go to the activity's own click listener.
            progressDialog.findViewById(R.id.btn_retry).setOnClickListener(mContext);
        }
        // Cancelable, so the back key dismisses the dialog, which also disposes the registered
        // streams through the dismiss listener.
        progressDialog.setCancelable(true);
        progressDialog.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);

        return progressDialog;

    }

    public void cancelProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        return null;
    }

}
