/*
 * Shows a paged, pull-to-refresh feed of DynamicBean posts and sends like, follow, theme-focus and
 * share-count requests through MineDynamicPresenter. It also plays a row's audio clip with one
 * shared MediaPlayer. The presenter answers through the *Succeed and showFaild callbacks, which
 * update the adapter's beans in place. Follow and focus results go through refresh, which is also
 * an EventBus subscriber, so every row for the same user or theme stays consistent. The activity
 * registers with EventBus in onCreate and unregisters in onDestroy, where the player and timer are
 * also released.
 */
package com.torvero.xueweile.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.Jzvd;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseViewHolder;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.torvero.xueweile.R;
import com.torvero.xueweile.adapter.DynamicAdapter;
import com.torvero.xueweile.bean.DynamicBean;
import com.torvero.xueweile.bean.eventbus.DynamicBus;
import com.torvero.xueweile.bean.eventbus.ReleaseDynamicBus;
import com.torvero.xueweile.common.BaseMvpActivity;
import com.torvero.xueweile.common.app.MyApp;
import com.torvero.xueweile.retrofit.BaseListEntity;
import com.torvero.xueweile.ui.dialog.ShareDialog;
import com.torvero.xueweile.ui.mine.contract.MineDynamicContract;
import com.torvero.xueweile.ui.mine.presenter.MineDynamicPresenter;
import com.torvero.xueweile.ui.mine.z_dynamic.DynamicDetailsActivity;
import com.torvero.xueweile.ui.mine.z_dynamic.ReleaseDynamicActivity;
import com.torvero.xueweile.utils.baseutils.ComUtil;
import com.torvero.xueweile.utils.baseutils.MyLog;
import com.torvero.xueweile.view.MySwipeRefreshLayout;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineDynamicActivity extends BaseMvpActivity<MineDynamicPresenter> implements MineDynamicContract.View {


    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.swf)
    MySwipeRefreshLayout swf;
    /**
     * Duration label of the row whose audio was last tapped; the adapter listener sets it just
     * before calling playMedia, so the countdown is written into that row's label.
     */
    TextView tvDate;

    DynamicAdapter adapter;
    /**
     * Ticks once a second while a clip plays; each newly prepared clip cancels the old timer and
     * creates a new one.
     */
    Timer mTimer;
    TimerTask mTimerTask;
    MediaPlayer player = null;
    /**
     * Index of the row whose clip is loaded in player; it is -1 until the first tap, and a
     * different index makes playMedia load a new clip.
     */
    int audioPos = -1;//语音条目
    /**
     * True once the current clip has been prepared and started, so a later tap resumes with
     * start() instead of reloading.
     */
    boolean iffirst = false;
    /**
     * Whether the last tap put the player into the playing state; when true, the next tap on the
     * same row pauses.
     */
    boolean ifplay = false;
    boolean isChanging = false;

    public static void start(Context context) {
        Intent starter = new Intent(context, MineDynamicActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected MineDynamicPresenter initPresenter() {
        return new MineDynamicPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        setContentView(R.layout.act_dynamic);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        setTitleAndLeftAndRight("动态", R.mipmap.ic_fabu);
        player = new MediaPlayer();


        rvList.setLayoutManager(new LinearLayoutManager(context));
        // Pull-to-refresh resets to the first page before requesting; the load-more listener below
        // advances page instead.
        swf.setOnRefreshListener(() -> {
            page = 1;
            onRequestData();
        });
        adapter = new DynamicAdapter(this);
        adapter.setOnLoadMoreListener(() -> {
            page++;
            onRequestData();
        }, rvList);
        // Keeps load-more from firing when the first page does not fill the list.
        adapter.disableLoadMoreIfNotFullPage();
        rvList.setAdapter(adapter);

        // A tap on the row body opens the post's details, passing its id as a string.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            DynamicDetailsActivity.start(context, "" + this.adapter.getItem(position).getId());
        });

        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.iv_add://关注
                    // Every action in this switch except share is skipped when loginDialog()
                    // returns true. The position is passed on so the matching success callback
                    // knows which bean to update.
                    if (MyApp.getAppPresenter().loginDialog()) {
                        return;
                    }
                    presenter.dynamic_attention("" + this.adapter.getItem(position).getUid(), position);
                    break;
                case R.id.iv_theme://关注
                    if (MyApp.getAppPresenter().loginDialog()) {
                        return;
                    }
                    presenter.dynamic_focus("" + this.adapter.getItem(position).getTheme_id(), position);
                    break;
                case R.id.tv_chat://聊天
                    if (MyApp.getAppPresenter().loginDialog()) {
                        return;
                    }
                    // Opens the same details screen as a row tap, with the extra true argument.
                    DynamicDetailsActivity.start(context, "" + this.adapter.getItem(position).getId(), true);
                    break;
                case R.id.tv_praise://点赞
                    if (MyApp.getAppPresenter().loginDialog()) {
                        return;
                    }
                    presenter.dynamic_like(4, this.adapter.getItem(position).getId(), position);
                    break;
                case R.id.tv_share:
                    DynamicBean item = this.adapter.getItem(position);
                    // Share has no login check; the dialog gets the post content, the app name and
                    // a share link built from the post id.
                    new ShareDialog(context, "", item.getContent(),
                            getString(R.string.app_name),
                            "http://host.example/index/index/dynamicShare?id=" + item.getId(),
                            new UMShareListener() {
                                @Override
                                public void onStart(SHARE_MEDIA share_media) {
                                    MyLog.e("ShareDialog onStart");
                                    // Counting is tied to onStart; onResult, onError and onCancel
                                    // only log.
                                    presenter.dynamic_share_count("" + item.getId(), position);
                                }

                                @Override
                                public void onResult(SHARE_MEDIA share_media) {
                                    MyLog.e("ShareDialog onResult");
                                }

                                @Override
                                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                    MyLog.e("ShareDialog onError");
                                }

                                @Override
                                public void onCancel(SHARE_MEDIA share_media) {
                                    MyLog.e("ShareDialog onCancel");
                                }
                            })
                            .show();
                    break;
            }
        });


        // The adapter reports the tapped audio row and its duration TextView; storing the view
        // first lets playMedia and the timer update that label.
        adapter.setOnListener((i, tv_days) -> {
            this.tvDate = tv_days;
            playMedia(i);
        });
    }

    @Override
    public void onRequestData() {
        // Fetches the current page; page is set by refresh, load-more and the error rollback.
        presenter.dynamic_index(page);
    }

    @Override
    public void onViewClick(View view) {

    }

    @Override
    public void onRightClick(View v) {
        // The title bar's right button opens the release screen, behind the same login check.
        if (MyApp.getAppPresenter().loginDialog()) {
            return;
        }
        ReleaseDynamicActivity.start(context);
    }


    @Override
    public void initData() {

    }


    /**
     * Toggles playback of the clip at position. For example, the first tap on row 2 resets both
     * flags, sets audioPos to 2, resets the player, loads the clip and prepares it asynchronously,
     * with ifplay set to true at once. A second tap on row 2 finds ifplay true and pauses. A third
     * tap finds iffirst true and only calls start(). A tap on row 5 then resets both flags and
     * reloads the player with row 5's clip.
     */
    public void playMedia(int position) {

        if (audioPos == -1 || audioPos != position) {
            iffirst = false;
            ifplay = false;
            audioPos = position;
        }

        Uri audioPath = Uri.parse("http://host.example/" + adapter.getItem(position).getAudio());
        if (player != null && !ifplay) {
            if (!iffirst) {
                // reset() returns the player to idle so that a new data source can be set over any
                // clip loaded earlier.
                player.reset();
                try {
                    player.setDataSource(context, audioPath);
                    player.prepareAsync();
                    // Runs once preparation finishes: the label first shows the full duration,
                    // then a countdown starts.
                    player.setOnPreparedListener(mp -> {


                        if (null != tvDate) {//时间显示控件
                            if (!isTextView) {//判断是否备案文字显示
                                String str = ComUtil.generateTime(player.getDuration());
                                ((DynamicBean) adapter.getItem(position)).audioNewTime = str;
                                tvDate.setText(str);
                            }
                        }

                        // Cancelling the previous timer keeps only one countdown running when the
                        // user switches clips.
                        if (null != mTimer) {
                            mTimer.cancel();
                        }
                        mTimer = new Timer();
                        mTimerTask = new TimerTask() {
                            @Override
                            public void run() {
                                if (isChanging && isFinishing()) {
                                    return;
                                }
                                // TimerTask runs on a background thread, so reads of the player
                                // and writes to views are posted to the UI thread.
                                runOnUiThread(() -> {
                                    // player is null after onDestroy; this check stops a tick that
                                    // was already queued.
                                    if (player == null) {
                                        return;
                                    }
                                    if (null != tvDate) {//时间显示控件
                                        if (!isTextView) {//判断是否备案文字显示
                                            // Remaining time is the duration minus the current
                                            // position in milliseconds; for example, 30000 - 12000
                                            // leaves 18000 to format.
                                            String str = ComUtil.generateTime(player.getDuration() - player.getCurrentPosition());
                                            ((DynamicBean) adapter.getItem(position)).audioNewTime = str;
                                            tvDate.setText(str);
                                        }
                                    }
                                    // The bean keeps the remaining time even when the label is not
                                    // updated.
                                    if (null != adapter && adapter.getItem(position) != null) {
                                        ((DynamicBean) adapter.getItem(position)).audioNewTime = ComUtil.generateTime(player.getDuration() - player.getCurrentPosition());
                                    }
                                });
                            }
                        };

                        // The first tick runs immediately, then one every 1000 ms.
                        mTimer.schedule(mTimerTask, 0, 1000);

                        iffirst = true;
                        player.start();
                    });

                } catch (IOException e) {
                    // A failed setDataSource returns before ifplay is set, so the next tap tries
                    // to load the clip again.
                    e.printStackTrace();
                    return;
                }
            } else {
                player.start();
            }
            // Marks the row as playing as soon as start or preparation has been requested.
            ifplay = true;
        } else {
            player.pause();
            ifplay = false;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops and releases the player, then nulls it so that any pending timer ticks exit early.
        if (player != null) {
            if (player.isPlaying()) {
                player.stop();
            }
            player.release();
            player = null;
        }
        if (null != mTimerTask) {
            mTimerTask.cancel();
        }
        if (null != mTimer) {
            mTimer.cancel();
        }
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);//取消订阅
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Pausing clears ifplay while iffirst stays true, so the next tap on the same row resumes
        // through start().
        if (player != null && player.isPlaying()) {
            player.pause();
            ifplay = false;
        }
        // Also releases any video players in the list when the screen leaves the foreground.
        Jzvd.releaseAllVideos();
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // The video player handles back first; the screen closes only when backPress() returns
        // false.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void dynamic_indexSucceed(BaseListEntity<DynamicBean> data) {
        // Hands the page of posts to the base helper together with the adapter and refresh layout.
        loadMoreData(adapter, swf, data.data);

    }

    @Override
    public void dynamic_likeSucceed(JSONObject data, int position) {
        // The reply is not read; the local bean is flipped instead. For example, is_like 1 with 5
        // likes becomes 0 with 4, and is_like 0 with 5 becomes 1 with 6.
        if (adapter.getItem(position).getIs_like() == 1) {
            adapter.getItem(position).setIs_like(0);
            adapter.getItem(position).setLike_count(adapter.getItem(position).getLike_count() - 1);
        } else {
            adapter.getItem(position).setIs_like(1);
            adapter.getItem(position).setLike_count(adapter.getItem(position).getLike_count() + 1);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void dynamic_attentionSucceed(JSONObject data, int position) {
        // Builds a user-follow event with the flipped value and applies it through refresh, so
        // every loaded post by the same uid shows the new state, not just the tapped one.
        DynamicBus bus = new DynamicBus(false, adapter.getItem(position).getUid());
        if (adapter.getItem(position).getIs_attention() == 1) {
            bus.is_attention = 0;
        } else {
            bus.is_attention = 1;
        }
        refresh(bus);
    }

    @Override
    public void dynamic_focusSucceed(JSONObject data, int position) {
        // The focus event carries the theme id, so refresh matches rows by theme rather than by
        // user.
        DynamicBus bus = new DynamicBus(true, adapter.getItem(position).getUid());
        bus.focus_id = adapter.getItem(position).getTheme_id();
        if (adapter.getItem(position).getIs_focus() == 1) {
            bus.is_focus = 0;
        } else {
            bus.is_focus = 1;
        }
        refresh(bus);
    }

    @Override
    public void dynamic_share_countSucceed(JSONObject data, int position) {
        adapter.getItem(position).setShare_count(adapter.getItem(position).getShare_count() + 1);
        // Only a holder that is currently on screen is rewritten; for an off-screen row only the
        // bean's count changes.
        RecyclerView.ViewHolder holder = rvList.findViewHolderForAdapterPosition(position);
        if (holder != null && holder instanceof BaseViewHolder) {
            ((BaseViewHolder) holder).setText(R.id.tv_share, "" + adapter.getItem(position).getShare_count());
        }
    }

    @Override
    public void showFaild(int code, String msg) {
        super.showFaild(code, msg);
        // A failed load-more had already advanced page, so it is rolled back. For example, failing
        // on page 3 leaves page 2, and the next load-more asks for page 3 again.
        if (adapter.isLoading()) {
            page--;
        }
        // Stops the load-more spinner and the refresh indicator, whichever request failed.
        adapter.loadMoreComplete();
        swf.setRefreshing(false);
    }

    /**
     * Runs on the main thread for events posted by any screen, and is also called directly by the
     * follow and focus callbacks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(DynamicBus event) {
        for (int i = 0; adapter.getData().size() > i; i++) {
            DynamicBean item = adapter.getItem(i);
            // Focus events match rows by theme id and set is_focus; other events match by user id
            // and set is_attention. Every matching row is updated, not only the first.
            if (event.isFocus) {
                if (event.focus_id == item.getTheme_id()) {
                    item.setIs_focus(event.is_focus);
                }
            } else {
                if (item.getUid() == event.id) {
                    item.setIs_attention(event.is_attention);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(ReleaseDynamicBus event) {
        // A released-post event restarts the feed at page 1.
        page = 1;
        onRequestData();
    }

}
