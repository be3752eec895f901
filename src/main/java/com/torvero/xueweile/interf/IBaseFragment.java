package com.torvero.xueweile.interf;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The life cycle hooks of the app's fragments, called by BaseFragment in this order: onInitView,
 * initView, initData; onRequestData once the fragment first resumes; the click hooks on taps.
 */
public interface IBaseFragment {

    View onInitView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    void initView();

    void initData();

    void onRequestData();

    void onViewClick(View v);

    void onLeftClick();

    void onRightClick(View v);
}
