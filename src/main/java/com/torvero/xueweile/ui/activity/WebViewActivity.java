/*
 * Loads the "url" extra into a MyWebView and uses each page title it receives as the screen title.
 * Load success and error are ignored and onRequestData fetches nothing.
 */
package com.torvero.xueweile.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.torvero.xueweile.R;
import com.torvero.xueweile.common.BaseActivity;
import com.torvero.xueweile.ui.web.MyWebView;

/**
 * A home channel article that is a web page of its own: loads the "url" it is given.
 */
public class WebViewActivity extends BaseActivity {

    private MyWebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        setContentView(R.layout.act_web_view);
    }

    @Override
    public void initView() {
        webView = getView(R.id.webview);
        // The web view is set up before the listener is attached and the url is loaded.
        webView.initWebView();
        webView.setLoadingListenter(new MyWebView.LoadingListenter() {
            @Override
            public void loadSuccess() {
            }

            @Override
            public void loadError(String message) {
            }

            @Override
            public void onReceivedTitle(String title) {
                // The screen title follows the page, so it changes when the page reports a new
                // title.
                setTitleAndLeft(title);
            }
        });
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onRequestData() {
    }

    @Override
    public void onViewClick(View view) {
    }
}
