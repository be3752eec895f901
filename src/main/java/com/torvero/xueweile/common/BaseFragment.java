/*
 * Base for fragments that builds their screen in a fixed order and sends every tap through one
 * listener. onCreateView first fills context, app and myShare, then has the subclass inflate its
 * layout with onInitView, hooks up the title bar's right button, and only then calls
 * beforeInitView, initView and initData. onClick drops rapid repeat taps, then passes each tap by
 * view id to the title-bar, retry or onViewClick hooks. startAct opens another activity with a
 * slide animation and passes along an optional bundle and the calling fragment's class name.
 */
package com.torvero.xueweile.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torvero.xueweile.R;
import com.torvero.xueweile.common.app.BaseApp;
import com.torvero.xueweile.common.app.MyApp;
import com.torvero.xueweile.interf.IBaseFragment;
import com.torvero.xueweile.utils.AppUtil;
import com.torvero.xueweile.utils.baseutils.MyLog;
import com.torvero.xueweile.utils.baseutils.MyShare;

public abstract class BaseFragment extends LazyLoadFragment implements IBaseFragment, View.OnClickListener {

    protected MyShare myShare;
    protected Context context;
    private MyApp app;

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // context and app are set only here, so they are null in code that runs before
        // onCreateView.
        context = getActivity();
        app = (MyApp) getActivity().getApplication();
        MyApp.getApp();
        myShare = BaseApp.getAppView().getMyShare();
        View view = onInitView(inflater, container, savedInstanceState);
        // A layout with its own title bar sends a tap on its right button to onRightClick, as the
        // activity's bar does.
        View right = view.findViewById(R.id.head_vRight);
        if (right != null) {
            right.setOnClickListener(this);
        }
        // beforeInitView runs after the layout exists but before initView and initData, so
        // anything it creates (BaseMvpFragment builds its presenter here) is ready for both.
        beforeInitView();
        initView();
        initData();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public MyApp getApp() {
        return app;
    }

    /**
     * 布局加载前可添加其他方法
     */
    protected void beforeInitView() {
    }

    /**
     * 左边点击
     */
    @Override
    public void onLeftClick() {
    }

    /**
     * 右边点击
     *
     * @param v
     */
    @Override
    public void onRightClick(View v) {

    }

    /**
     * 重试按钮
     */
    protected void retry() {
    }

    @Override
    public void onClick(View v) {
        // A tap that AppUtil.isFastClick reports as too soon after the last one is dropped, and no
        // hook runs.
        if (AppUtil.isFastClick()) {
            return;
        }
        // Only the left, right and retry ids have their own hooks; a tap on any other view this
        // fragment listens to goes to onViewClick.
        if (v.getId() == R.id.head_vLeft) {
            onLeftClick();
        } else if (v.getId() == R.id.head_vRight) {
            onRightClick(v);
        } else if (v.getId() == R.id.btn_retry) {
            retry();
        } else {
            onViewClick(v);
        }

    }

    /**
     * The cast is unchecked, so T is whatever type the caller expects, and a wrong type shows up
     * as a ClassCastException at the call site.
     */
    public <T extends View> T getView(View v, int id) {
        return (T) v.findViewById(id);
    }

    public <T extends View> T getView(int id) {
        // Fragment.getView() returns the root only after onCreateView has returned, so during
        // initView use the overload that takes the inflated view.
        return (T) getView(getView(), id);
    }

    /**
     * The id must exist in the root view, because the found view is used at once; its taps then
     * reach onClick.
     */
    protected <T extends View> T getViewAndClick(int id) {
        View v = getView(id);
        v.setOnClickListener(this);
        return (T) v;
    }

    protected <T extends View> T getViewAndClick(View fatherView, int id) {
        View v = getView(fatherView, id);
        v.setOnClickListener(this);
        return (T) v;
    }

    protected void startAct(Class<?> className) {
        startAct(className, null);
    }

    protected void startAct(Class<?> className, Bundle bundle) {
        startAct(null, className, bundle);
    }

    /**
     * With a null intent a new one is made. The bundle goes under "TAG_BUNDLE", and "LAST_ACT"
     * holds the caller's simple class name, so a subclass named MineFragment sends "MineFragment".
     * setClass replaces any component already set on a passed intent.
     */
    protected void startAct(Intent intent, Class<?> className, Bundle bundle) {
        if (intent == null) {
            intent = new Intent();
        }
        if (bundle != null) {
            intent.putExtra("TAG_BUNDLE", bundle);
        }
        intent.putExtra("LAST_ACT", this.getClass().getSimpleName());
        intent.setClass(getActivity(), className);
        getActivity().startActivity(intent);
        // The transition is set right after startActivity so that it applies to this launch.
        getActivity().overridePendingTransition(R.anim.slide_right_in,
                R.anim.slide_left_out);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is logged; subclasses that need the result override this method.
        MyLog.d("requestCode：" + requestCode);
    }

    /**
     * 申请权限的回调
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
