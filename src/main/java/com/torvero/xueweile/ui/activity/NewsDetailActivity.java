/*
 * Loads one home channel article by the itemId and channelType extras and fills the title, source
 * and content views. A reply with status 1 goes to showNews; any other status and a thrown error
 * go to showFaild. On finish the extras it was started with, plus closeProgress, go out in a
 * sticky DetailCloseEvent. VideoDetailActivity extends this page through showNews and
 * closeProgress.
 */
package com.torvero.xueweile.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.torvero.xueweile.R;
import com.torvero.xueweile.bean.HomeBean;
import com.torvero.xueweile.bean.event.DetailCloseEvent;
import com.torvero.xueweile.common.BaseMvpActivity;
import com.torvero.xueweile.common.BasePresenter;
import com.torvero.xueweile.retrofit.ApiUtil;
import com.torvero.xueweile.retrofit.RxScheduler;
import com.torvero.xueweile.utils.AppUtil;
import com.torvero.xueweile.utils.baseutils.MyLog;

import org.greenrobot.eventbus.EventBus;

/**
 * A home channel article: loads it by itemId and channelType (literatureDetails) and shows its
 * title, source, time and content. Leaving posts a sticky DetailCloseEvent so the list can find
 * the item again by channelCode and position; it hands back the commentCount it was given.
 */
public class NewsDetailActivity extends BaseMvpActivity<BasePresenter> {

    protected TextView tvTitle, tvSource, tvContent;

    @Override
    protected BasePresenter initPresenter() {
        return new BasePresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        setContentView(R.layout.act_news_detail);
    }

    @Override
    public void initView() {
        setTitleAndLeft("详情");
        tvTitle = getView(R.id.tv_title);
        tvSource = getView(R.id.tv_source);
        tvContent = getView(R.id.tv_content);
    }

    @Override
    public void onRequestData() {
        showLoading();
        // A missing channelType extra is sent as 0.
        ApiUtil.getApiService()
                .literatureDetails(getIntent().getStringExtra("itemId"), getIntent().getIntExtra("channelType", 0))
                .compose(RxScheduler.Flo_io_main())
                .as(bindAutoDispose())
                .subscribe(entity -> {
                    hideLoading();
                    // The loading view is hidden before either branch, so showNews or showFaild
                    // runs with it gone.
                    if (entity.getStatus() == 1) {
                        showNews(entity.getData());
                    } else {
                        showFaild(entity.getStatus(), entity.getMsg());
                    }
                }, e -> {
                    hideLoading();
                    MyLog.e(e.getMessage() + "");
                    // A failed request has no server status or message, so it is reported as
                    // status 0 with an empty text.
                    showFaild(0, "");
                });
    }

    protected void showNews(HomeBean bean) {
        tvTitle.setText(bean.getTitle());
        // The source line is the subtitle, two spaces, then create_time formatted with the given
        // pattern.
        tvSource.setText(bean.getSubtitle() + "  " + AppUtil.getDateTime(bean.getCreate_time(), "yyyy-MM-dd HH:mm"));
        // Null content becomes an empty string before Html.fromHtml, which renders the HTML tags
        // as styled text.
        tvContent.setText(Html.fromHtml(bean.getContent() == null ? "" : bean.getContent()));
    }

    @Override
    public void onViewClick(View view) {
    }

    @Override
    public void finish() {
        DetailCloseEvent event = new DetailCloseEvent();
        event.setChannelCode(getIntent().getStringExtra("channelCode"));
        event.setPosition(getIntent().getIntExtra("position", 0));
        event.setCommentCount(getIntent().getIntExtra("commentCount", 0));
        event.setProgress(closeProgress());
        // Posted sticky so a subscriber that registers after this screen is gone still gets the
        // event; missing position and commentCount extras go out as 0.
        EventBus.getDefault().postSticky(event);
        super.finish();
    }

    /**
     * Where a video stopped; an article has none.
     */
    protected long closeProgress() {
        return 0;
    }
}
