package com.torvero.xueweile.common;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.torvero.xueweile.R;

/**
 * Base of the app's dialogs: subclasses give the layout, place the window, find their views and
 * handle clicks; callers hang a confirm and a cancel listener on it.
 */
public abstract class BaseDialog extends Dialog implements View.OnClickListener {

    protected Context mContext;
    private OnConfirmListener listener;
    private OnCancelListener listener2;
    private Object tag;

    public interface OnConfirmListener {
        void onDlgConfirm(BaseDialog dialog);
    }

    public interface OnCancelListener {
        void onDlgCancel(BaseDialog dialog);
    }

    public BaseDialog(Context context) {
        super(context, R.style.progress_dialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(initLayoutId());
        initWindow();
        initView();
        initData();
    }

    protected abstract int initLayoutId();

    protected abstract void initWindow();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void onViewClick(View view);

    @Override
    public void onClick(View v) {
        onViewClick(v);
    }

    /**
     * Sizes the window and sets where it sits on the screen.
     */
    protected void windowDeploy(int width, int height, int gravity) {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = width;
        params.height = height;
        params.gravity = gravity;
        window.setAttributes(params);
    }

    public <T extends View> T getView(int id) {
        return (T) findViewById(id);
    }

    protected <T extends View> T getViewAndClick(int id) {
        T view = getView(id);
        view.setOnClickListener(this);
        return view;
    }

    protected void setOnClickListener(int... ids) {
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
    }

    public BaseDialog setListener(OnConfirmListener listener) {
        this.listener = listener;
        return this;
    }

    public BaseDialog setListener2(OnCancelListener listener2) {
        this.listener2 = listener2;
        return this;
    }

    /**
     * The choice a dialog hands back to its listener, e.g. the chosen reason or rating.
     */
    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }

    public OnConfirmListener getListener() {
        return listener;
    }

    public OnCancelListener getListener2() {
        return listener2;
    }
}
