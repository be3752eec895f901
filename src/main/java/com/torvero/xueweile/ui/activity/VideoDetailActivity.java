package com.torvero.xueweile.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.torvero.xueweile.R;
import com.torvero.xueweile.bean.HomeBean;
import com.torvero.xueweile.view.jzvd.MyJzvdStd;

import cn.jzvd.JZMediaManager;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

/**
 * A home channel video: the article page with a player on top that goes on from the "progress"
 * the list was at; leaving hands the position back to the list.
 */
public class VideoDetailActivity extends NewsDetailActivity {

    private MyJzvdStd jzVideo;

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        setContentView(R.layout.act_video_detail);
    }

    @Override
    public void initView() {
        super.initView();
        jzVideo = getView(R.id.jz_video);
    }

    @Override
    protected void showNews(HomeBean bean) {
        super.showNews(bean);
        jzVideo.setUp(getIntent().getStringExtra("videoUrl"), bean.getTitle(), JzvdStd.SCREEN_WINDOW_NORMAL);
        jzVideo.seekToInAdvance = getIntent().getLongExtra("progress", 0);
        jzVideo.startVideo();
    }

    @Override
    protected long closeProgress() {
        return JZMediaManager.instance() != null ? JZMediaManager.getCurrentPosition() : 0;
    }

    @Override
    public void onBackPressed() {
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Jzvd.releaseAllVideos();
    }
}
