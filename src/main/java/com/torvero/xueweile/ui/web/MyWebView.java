/*
 * Configures a WebView for the app's web screens and reports page outcomes to one optional
 * LoadingListenter. initWebView must run before any content is loaded, because it applies the
 * settings, blocks long presses and installs the clients that drive the callbacks. MyWebViewClient
 * shares the isLoadError flag with the view. onPageStarted clears it, onReceivedError sets it, and
 * onPageFinished calls loadSuccess only while it is still clear. The chrome client forwards each
 * page title to the same listener.
 */
package com.torvero.xueweile.ui.web;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torvero.xueweile.common.app.MyApp;
import com.torvero.xueweile.utils.AppUtil;
import com.torvero.xueweile.utils.baseutils.MyLog;

import org.json.JSONException;
import org.json.JSONObject;

public class MyWebView extends WebView {

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private LoadingListenter loadingListenter;

    public void initWebView() {
        WebSettings settings = this.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBlockNetworkImage(false);//解决图片不显示
        settings.setDatabaseEnabled(false);
        settings.setSaveFormData(false);
        settings.setAllowFileAccess(true);
        settings.setDomStorageEnabled(true);
        settings.setAppCacheEnabled(true);
        // Pages are always fetched from the network, even though an app cache path is still
        // configured on the next line.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAppCachePath(AppUtil.getCachePathWeb(getContext()));

        // 禁止长按
        MyWebView.this.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        setWebViewClient(new MyWebViewClient());
        // Only the title callback is overridden, and the null check lets pages load before a
        // listener is set.
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (loadingListenter != null) loadingListenter.onReceivedTitle(title);
            }
        });
    }

    class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Two app-specific schemes are handed to another app through a VIEW intent started
            // from the top activity. If building or starting that intent throws, returning false
            // lets the WebView handle the URL itself.
            try {
                if (url.startsWith("baiduboxapp://") ||
                        url.startsWith("baiduboxlite://")) {
                    Intent lt_action = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    MyApp.getAppView().getTopActivity().startActivity(lt_action);
                    return true;
                }
            } catch (Exception e) {
                return false;
            }
            // Every other URL is loaded in this same view instead of being passed to an external
            // browser.
            view.loadUrl(url);
            return true;
        }

        //捕获页面加载错误的方法
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            MyLog.d("onReceivedError : " + errorCode);
            isLoadError = true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // 加载出错时不回调成功
            if (!isLoadError && loadingListenter != null) {
                loadingListenter.loadSuccess();
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            isLoadError = false;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any certificate error cancels the load, so the page fails instead of proceeding.
            handler.cancel(); // 证书无效时停止加载
        }
    }

    /**
     * Reset on each page start, so an error on one page does not suppress the success callback on
     * the next.
     */
    private boolean isLoadError;


    public interface LoadingListenter {
        void loadSuccess();

        void loadError(String message);

        /**
         * 通过网页获取标题
         *
         * @param title
         */
        void onReceivedTitle(String title);
    }

    /**
     * 传入JSON字符串解析
     *
     * @param json
     * @return
     */
    public static JSONObject getJson(String json) {
        // Returns null instead of throwing when the text is not valid JSON, so callers must check
        // for null.
        JSONObject jsonFabu = null;
        try {
            jsonFabu = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonFabu;
    }

    public void setLoadingListenter(LoadingListenter loadingListenter) {
        this.loadingListenter = loadingListenter;
    }

}
