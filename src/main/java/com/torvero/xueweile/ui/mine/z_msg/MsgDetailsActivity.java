/*
 * Shows one message. The message object arrives as a JSON string in the launching intent and is
 * parsed in onCreate. initView then fills the title, the time and an HTML body in the web view.
 * onRequestData asks MsgDetailsPresenter for the message detail by id, and the reply comes back
 * through msgDetailSucc.
 */
package com.torvero.xueweile.ui.mine.z_msg;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torvero.xueweile.R;
import com.torvero.xueweile.bean.MsgBean;
import com.torvero.xueweile.common.BaseMvpActivity;
import com.torvero.xueweile.ui.mine.z_msg.contract.MsgDetailsContract;
import com.torvero.xueweile.ui.mine.z_msg.presenter.MsgDetailsPresenter;
import com.torvero.xueweile.ui.web.MyWebView;
import com.torvero.xueweile.utils.AppUtil;

/**
 * 消息详情
 */
public class MsgDetailsActivity extends BaseMvpActivity<MsgDetailsPresenter> implements MsgDetailsContract.View {

    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.tv_time)
    AppCompatTextView tvTime;
    @BindView(R.id.web)
    MyWebView web;

    MsgBean msgBean;

    /**
     * Serializes the bean to JSON under the "bean" key, which is the key onCreate reads back, so
     * the two must change together.
     */
    public static void start(Context context, MsgBean bean){
        Intent starter = new Intent(context, MsgDetailsActivity.class);
        starter.putExtra("bean",JSON.toJSONString(bean));
        context.startActivity(starter);
    }
    @Override
    protected MsgDetailsPresenter initPresenter() {
        return new MsgDetailsPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        setContentView(R.layout.act_msg);
        ButterKnife.bind(this);
        // initView and onRequestData both dereference msgBean, so they rely on this parse having
        // run with the extra that start sets.
        msgBean = JSON.parseObject(getIntent().getStringExtra("bean"),MsgBean.class);
    }

    @Override
    public void initView() {
        setTitleAndLeft("消息详情");
        web.initWebView();
        initWeb(msgBean.getContent());
        tvTitle.setText(msgBean.getTitle());
        web.setBackgroundColor(Color.parseColor("#f3f3f3"));
        // Only the hours and minutes of create_time are shown, through the "HH:mm" pattern.
        tvTime.setText(AppUtil.getDateTime(msgBean.getCreate_time(),"HH:mm"));
    }

    @Override
    public void initData() {

    }

    @Override
    public void onRequestData() {
        presenter.msgDetail(""+msgBean.getId());
    }

    @Override
    public void onViewClick(View v) {

    }

    public void initWeb( String con){
        // The wrapper sets a device-width viewport with user scaling off. Its CSS caps images at
        // the page width and removes margins, padding and table borders so the body HTML fits the
        // screen.
        String text = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;} " +
                "table{border:0;margin:0;border-collapse:collapse;border-spacing:0;} table td,table th{padding:0;} " +
                "body,div,ul,li,ol,table{margin:0px;padding:0px}</style>" +
                " <script> window.onload = function() { var lists = document.getElementsByTagName('a'); for (var i = 0; i < lists.length; i++) " +
                "{lists[i].setAttribute('href', \"http://www.baidu.com?id=lists[i].getAttribute('href'))}}</script></head><body>";
        // A null content appends the literal text null, because Java string concatenation converts
        // null that way.
        text += con;
        text += "</body></html>";
        // With about:blank as the base URL, relative links in the content have no site to resolve
        // against. The text is decoded as UTF-8.
        web.loadDataWithBaseURL("about:blank", text, "text/html; charset=" + "utf-8", "utf-8", null);
    }

    @Override
    public void msgDetailSucc(JSONObject data) {
    }
}
