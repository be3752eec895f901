/*
 * Binds LoginActivity's fields to views by id and sends clicks on eight views to onViewClick
 * through debouncing listeners. The views are sms, forgot, login, WeChat, QQ, Weibo, Alipay and
 * register. Each clickable view is also kept in a field of this binder, so unbind can detach its
 * listener after the activity's fields are cleared. The back arrow is bound to a field only; it
 * gets no listener here.
 */
package com.torvero.xueweile.ui.login;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvero.xueweile.R;
import com.torvero.xueweile.view.XEditText;
import com.torvero.xueweile.view.radius.RadiusRadioButton;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    /**
     * The binder's own references to each clicked view, kept separately from the activity's fields
     * so that unbind can still reach them.
     */
    private View tvSmsView;
    private View tvForgetView;
    private View btLoginView;
    private View tvWxView;
    private View tvQqView;
    private View tvWbView;
    private View tvZfbView;
    private View tvRegisterView;

    public LoginActivity_ViewBinding(LoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.head_vLeft, "field 'ivBack'", AppCompatImageView.class);
        View view;
        // Looked up as a plain View first so the listener can be attached, then cast for the typed
        // field. The description names the field and method in the error raised if the id is
        // missing.
        view = Utils.findRequiredView(source, R.id.tv_sms, "field 'tvSms' and method 'onViewClick'");
        target.tvSms = Utils.castView(view, R.id.tv_sms, "field 'tvSms'", AppCompatTextView.class);
        tvSmsView = view;
        // ButterKnife's debouncing listener ignores further clicks on any bound view until the
        // main thread has handled the current one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // The two input fields take no clicks, so they are only looked up and typed.
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", XEditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", XEditText.class);
        view = Utils.findRequiredView(source, R.id.tv_forget, "field 'tvForget' and method 'onViewClick'");
        target.tvForget = Utils.castView(view, R.id.tv_forget, "field 'tvForget'", AppCompatTextView.class);
        tvForgetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'onViewClick'");
        target.btLogin = Utils.castView(view, R.id.bt_login, "field 'btLogin'", RadiusRadioButton.class);
        btLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_wx, "field 'tvWx' and method 'onViewClick'");
        target.tvWx = Utils.castView(view, R.id.tv_wx, "field 'tvWx'", AppCompatTextView.class);
        tvWxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_qq, "field 'tvQq' and method 'onViewClick'");
        target.tvQq = Utils.castView(view, R.id.tv_qq, "field 'tvQq'", AppCompatTextView.class);
        tvQqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_wb, "field 'tvWb' and method 'onViewClick'");
        target.tvWb = Utils.castView(view, R.id.tv_wb, "field 'tvWb'", AppCompatTextView.class);
        tvWbView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_zfb, "field 'tvZfb' and method 'onViewClick'");
        target.tvZfb = Utils.castView(view, R.id.tv_zfb, "field 'tvZfb'", AppCompatTextView.class);
        tvZfbView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // The register link is bound for its click only; LoginActivity has no field for it, so
        // nothing is cast or assigned.
        view = Utils.findRequiredView(source, R.id.tv_register, "method 'onViewClick'");
        tvRegisterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // A second unbind throws, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvSms = null;
        target.etPhone = null;
        target.etPassword = null;
        target.tvForget = null;
        target.btLogin = null;
        target.tvWx = null;
        target.tvQq = null;
        target.tvWb = null;
        target.tvZfb = null;

        // Removing each listener drops the anonymous click handlers, which hold a reference to the
        // activity.
        tvSmsView.setOnClickListener(null);
        tvSmsView = null;
        tvForgetView.setOnClickListener(null);
        tvForgetView = null;
        btLoginView.setOnClickListener(null);
        btLoginView = null;
        tvWxView.setOnClickListener(null);
        tvWxView = null;
        tvQqView.setOnClickListener(null);
        tvQqView = null;
        tvWbView.setOnClickListener(null);
        tvWbView = null;
        tvZfbView.setOnClickListener(null);
        tvZfbView = null;
        tvRegisterView.setOnClickListener(null);
        tvRegisterView = null;
    }
}
