/*
 * Base fragment that wires a layout, a presenter and a state overlay together. The presenter is
 * built once in onCreate. Each time the view is created, the layout is inflated, views are bound,
 * a StateView is placed over getStateViewRoot(), and the init hooks run. loadData then runs from
 * onViewCreated. The StateView's retry action calls loadData again, so a subclass's loadData
 * serves both the first load and each retry. destroyview is sent to the presenter whenever the
 * view is torn down.
 */
package com.torvero.xueweile.common;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torvero.xueweile.R;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;

/**
 * Base of the home tab's paged fragments: binds the layout, builds the presenter, then runs
 * initView, initData and initListener, and loadData once the view exists. mStateView shows
 * loading, empty, retry or the content over getStateViewRoot().
 */
public abstract class BaseScrollFragment<T extends BasePresenter> extends Fragment {

    protected T mPresenter;
    protected Activity mActivity;
    protected View rootView;
    protected StateView mStateView;

    protected abstract int provideContentViewId();

    protected abstract T createPresenter();

    protected abstract void loadData();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an Activity; any other Context makes this cast throw
        // ClassCastException.
        mActivity = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built before any view exists and kept across view re-creation. createPresenter may
        // return null, which onDestroyView allows for.
        mPresenter = createPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(provideContentViewId(), container, false);
        ButterKnife.bind(this, rootView);
        // rootView is already set here, so an override of getStateViewRoot may return a child of
        // it. That override must not rely on anything initView sets up.
        mStateView = new StateView(getStateViewRoot(), this::loadData);
        initView(rootView);
        initData();
        initListener();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has returned, so every init hook has finished first. It runs
        // again each time the view is re-created.
        loadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPresenter != null) {
            mPresenter.destroyview();
        }
    }

    /**
     * The view the loading, empty and retry states cover.
     */
    public View getStateViewRoot() {
        return rootView;
    }

    public void initView(View rootView) {
    }

    public void initData() {
    }

    public void initListener() {
    }

    protected void registerEventBus(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    protected void unregisterEventBus(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    /**
     * Loading, empty and retry views laid over a FrameLayout's content; the retry view runs the
     * given action when tapped.
     */
    public static class StateView {

        private final FrameLayout parent;
        private View stateView;
        private final Runnable onRetry;

        StateView(View root, Runnable onRetry) {
            // A root that is not a FrameLayout leaves parent null, and then every show method does
            // nothing.
            this.parent = root instanceof FrameLayout ? (FrameLayout) root : null;
            this.onRetry = onRetry;
        }

        public void showLoading() {
            if (parent != null) {
                show(new ProgressBar(parent.getContext()));
            }
        }

        public void showEmpty() {
            if (parent != null) {
                show(LayoutInflater.from(parent.getContext()).inflate(R.layout.null_view, parent, false));
            }
        }

        public void showRetry() {
            if (parent == null) {
                return;
            }
            TextView retry = new TextView(parent.getContext());
            retry.setText("加载失败，点击重试");
            retry.setGravity(Gravity.CENTER);
            // Clears the retry view before the action runs, so a loadData that calls showLoading
            // again replaces a blank overlay rather than the retry text.
            retry.setOnClickListener(v -> {
                showContent();
                onRetry.run();
            });
            show(retry);
        }

        public void showContent() {
            if (parent != null && stateView != null) {
                parent.removeView(stateView);
            }
            // Reset even when parent is null, so the field never points at a view that was
            // removed.
            stateView = null;
        }

        /**
         * Callers check parent for null before calling. showContent runs first, so at most one
         * state view sits over the content at any time.
         */
        private void show(View view) {
            showContent();
            stateView = view;
            parent.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        }
    }
}
