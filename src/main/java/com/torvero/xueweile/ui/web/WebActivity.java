/*
 * Shows either a service agreement fetched from the server or an external advertisement page,
 * choosing the mode from the "title" intent extra. initView reads that extra and sets up
 * MyWebView, and onRequestData then acts on it. In agreement mode onRequestData calls the
 * presenter, whose result comes back through requsetSucceed into initWeb. In ad mode it loads the
 * "url" extra directly and later takes the bar title from the page. Any other title leaves the
 * page empty, and the static webUrl feeds the share dialog.
 */
package com.torvero.xueweile.ui.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.torvero.xueweile.R;
import com.torvero.xueweile.common.BaseMvpActivity;
import com.torvero.xueweile.ui.MainActivity;
import com.torvero.xueweile.ui.dialog.ShareDialog;
import com.torvero.xueweile.ui.web.contract.WebContract;
import com.torvero.xueweile.ui.web.presenter.WebPresenter;
import com.torvero.xueweile.utils.baseutils.MyLog;

public class WebActivity extends BaseMvpActivity<WebPresenter> implements WebContract.View {
    @BindView(R.id.webview)
    MyWebView webView;
    private String title = "";
    /**
     * Because it is static, it holds the URL from the most recent three-argument start call and is
     * shared by every instance; onRightClick reads it for sharing.
     */
    private static String webUrl = "";

    @Override
    protected WebPresenter initPresenter() {
        return new WebPresenter();
    }

    public static void start(Context context, String title) {
        context.startActivity(new Intent(context, WebActivity.class).putExtra("title", title));
    }

    public static void start(Context context, String title, String url) {
        context.startActivity(new Intent(context, WebActivity.class).putExtra("title", title)
                .putExtra("url", url));
        webUrl = url;
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        setContentView(R.layout.act_web);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        title = getIntent().getStringExtra("title");
        // Switching on a null String throws NullPointerException, so callers must always pass a
        // title extra.
        switch (title) {
            case "用户服务协议":
                setTitleAndLeft(title);
                break;
            case "广告":
                setTitleAndLeft("");
                break;
        }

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
                // The switch uses the activity's mode rather than the title parameter, so only ad
                // pages replace the bar title with the title the page reports.
                switch (WebActivity.this.title) {
                    case "广告":
                        setTitleAndLeft(title);
                        break;
                }
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void onViewClick(View view) {

    }

    @Override
    public void onRightClick(View view) {
        // Shares webUrl with fixed text, and only a successful result is logged.
        new ShareDialog(this,
                "",
                "学为乐康养服务平台",
                "学为乐",
                webUrl, new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                MyLog.e("分享成功");
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {

            }
        }).show();
    }

    @Override
    public void onRequestData() {
        // Depends on title having been set in initView. Request type 1 asks the server for the
        // agreement content.
        switch (title) {
            case "用户服务协议":
                setTitleAndLeft(title);
                presenter.service(1);
                break;
            case "广告":
                setTitleAndLeftAndRight("", R.mipmap.share);
                // The loaded URL comes from the intent extra, not from the static webUrl.
                webView.loadUrl(getIntent().getStringExtra("url"));
                break;
        }
    }

    @Override
    public void onLeftClick() {
        // Leaving an ad page opens MainActivity before finishing; the other modes only finish.
        switch (title) {
            case "广告": {
                startAct(MainActivity.class);
            }
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back follows the same path as the left bar button, including the ad redirect.
        onLeftClick();
    }

    @Override
    public void requsetSucceed(JSONObject data) {
        switch (title) {
            case "用户服务协议":
                // Only agreement mode expects data, and its content field holds the HTML body.
                initWeb(data.getString("content"));
                break;
        }
    }

    /**
     * 初始化web控件
     */
    public void initWeb(String content) {

        final String encoding = "utf-8";
        final String mime = "text/html; charset=" + encoding;
        // Scales images to the screen width and removes the default table and body spacing, so the
        // server's HTML fits the view.
        final String css = " <style>img{max-width: 100%; width:auto; height:auto;} " +
                "table{border:0;margin:0;border-collapse:collapse;border-spacing:0;} " +
                "table td,table th{padding:0;} " +
                "body,div,ul,li,ol,table{margin:0px;padding:0px}</style>";

        final String js = " <script> " +
                "window.onload = function() { " +
                "var lists = document.getElementsByTagName('a');" +
                " for (var i = 0; i < lists.length; i++) {" +
                "lists[i].setAttribute('href', \"http://www.baidu.com?id=" +
                "lists[i].getAttribute('href'))}}</script>";

        String html = "<html><head>" + "<meta name=\"viewport\" content=\"width=device-width, " +
                "initial-scale=1.0, user-scalable=no\">" + css + js + "</head>"
                + "<body>" + content + "</body></html>";

        // The about:blank base URL gives the inline HTML no real origin, so relative links in the
        // content have nothing to resolve against.
        webView.loadDataWithBaseURL("about:blank", html, mime, encoding, null);
    }
}
