/*
 * Shows a paged, pull-to-refresh list of posts for the theme given by the themeId extra. Each page
 * from theme_dynamic is converted from DynamicBean2 into the DynamicBean the adapter displays and
 * then passed to loadMoreData. Child clicks on a row send like, follow, theme-follow and
 * share-count requests with the row position, and the matching success callbacks update the
 * adapter's items and redraw. Voice posts play through one shared MediaPlayer while a
 * java.util.Timer writes the remaining time every second; onPause pauses playback, and onDestroy
 * releases the player and cancels the timer.
 */
package com.torvero.xueweile.ui.mine.z_theme;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import com.torvero.xueweile.bean.DynamicBean2;
import com.torvero.xueweile.bean.eventbus.DynamicBus;
import com.torvero.xueweile.common.BaseMvpActivity;
import com.torvero.xueweile.common.app.MyApp;
import com.torvero.xueweile.retrofit.BaseListEntity;
import com.torvero.xueweile.ui.dialog.ShareDialog;
import com.torvero.xueweile.ui.mine.z_dynamic.DynamicDetailsActivity;
import com.torvero.xueweile.ui.mine.z_theme.contract.ThemeDetailsContract;
import com.torvero.xueweile.ui.mine.z_theme.presenter.ThemeDetailsPresenter;
import com.torvero.xueweile.utils.AppUtil;
import com.torvero.xueweile.utils.baseutils.ComUtil;
import com.torvero.xueweile.view.MySwipeRefreshLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ThemeDetailsActivity extends BaseMvpActivity<ThemeDetailsPresenter> implements ThemeDetailsContract.View {
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.swf)
    MySwipeRefreshLayout swf;

    DynamicAdapter adapter;

    /**
     * Read from the intent in initView and passed to DynamicAdapter when it is created.
     */
    boolean isFollow = false;
    /**
     * Set in onCreate, before initView wires up refresh and load-more, both of which request with
     * it.
     */
    String themeId;

    public static void start(Context context, String title, String id, boolean is_follow) {
        Intent intent = new Intent(context, ThemeDetailsActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("themeId", id);
        intent.putExtra("isFollow", is_follow);
        context.startActivity(intent);
    }

    @Override
    protected ThemeDetailsPresenter initPresenter() {
        return new ThemeDetailsPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        setContentView(R.layout.act_rv);
        ButterKnife.bind(this);
        themeId = getIntent().getStringExtra("themeId");
    }

    @Override
    public void initView() {
        // The title extra followed by a fixed suffix; a missing extra produces the text "null"
        // before the suffix.
        setTitleAndLeft(getIntent().getStringExtra("title") + "主题");
        isFollow = getIntent().getBooleanExtra("isFollow", false);
        player = new MediaPlayer();
        rvList.setLayoutManager(new LinearLayoutManager(context));
        swf.setBackgroundColor(Color.parseColor("#f3f3f3"));
        // Refresh restarts at page 1. Load-more increments page before requesting, and showFaild
        // steps it back if that request fails.
        swf.setOnRefreshListener(() -> {
            page = 1;
            onRequestData();
        });
        adapter = new DynamicAdapter(this,isFollow);
        adapter.setOnLoadMoreListener(() -> {
            page++;
            onRequestData();
        }, rvList);
        adapter.disableLoadMoreIfNotFullPage();
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Uses this.adapter because the lambda parameter named adapter shadows the field.
            DynamicDetailsActivity.start(context, "" + this.adapter.getItem(position).getId());
        });
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.tv_chat://评论
                    // When loginDialog returns true the action stops. The same guard comes before
                    // every action here except sharing.
                    if (MyApp.getAppPresenter().loginDialog()) return;
                    DynamicDetailsActivity.start(context, "" + this.adapter.getItem(position).getId(), true);
                    break;
                case R.id.tv_share://分享
                    DynamicBean dynamicBean = this.adapter.getItem(position);
                    new ShareDialog(context, "", dynamicBean.getContent(), getString(R.string.app_name)
                            , "http://app.example/index/index/dynamicShare?id=" + dynamicBean.getId()
                            , new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {
                            // The share count is reported when sharing starts, not on its result;
                            // onResult, onError and onCancel do nothing.
                            presenter.dynamic_share_count("" + dynamicBean.getId(), position);
                        }

                        @Override
                        public void onResult(SHARE_MEDIA share_media) {

                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media) {

                        }
                    }).show();
                    break;
                case R.id.tv_praise://点赞
                    if (MyApp.getAppPresenter().loginDialog()) return;
                    presenter.dynamic_like(4, this.adapter.getItem(position).getId(), position);
                    break;
                case R.id.iv_theme://关注话题
                    if (MyApp.getAppPresenter().loginDialog()) return;
                    presenter.dynamic_focus("" + this.adapter.getItem(position).getTheme_id(), position);
                    break;
                case R.id.iv_add://关注他人
                    if (MyApp.getAppPresenter().loginDialog()) return;
                    presenter.dynamic_attention("" + this.adapter.getItem(position).getUid(), position);
                    break;
            }
            // Runs after every child click except those stopped by the login guard, which return
            // before reaching it.
            this.adapter.notifyDataSetChanged();
        });
        adapter.setOnListener((position, tvDate) -> {//播放语音
            // The row's duration view is kept in a field so that the prepared listener and the
            // timer can write to it.
            this.tvDate = tvDate;
            playMedia(position);
        });
    }

    @Override
    public void onRequestData() {
        presenter.theme_dynamic(themeId, page);
    }

    @Override
    public void theme_dynamicSucc(BaseListEntity<DynamicBean2> listEntity) {//话题动态列表
        // A page with fewer than 10 items marks the end; for example, 7 items stops further
        // loading, while a full page of 10 leaves load-more on.
        if (listEntity.data.size() < 10) {
            adapter.loadMoreEnd();
        }

        List<DynamicBean> dynamicBean = new ArrayList<>();
        for (DynamicBean2 bean : listEntity.data) {
            DynamicBean dynamicBean2 = new DynamicBean();
            if (AppUtil.isNoEmpty(bean.getPhotos()))
                dynamicBean2.setPhotos(Arrays.asList(bean.getPhotos().split(",")));
            dynamicBean2.setIs_like(bean.getIs_like());
            // The user and theme attention flags are copied both into is_attention/is_focus, which
            // the click callbacks read, and into their own fields.
            dynamicBean2.setIs_attention(bean.getIs_user_attention());
            dynamicBean2.setIs_focus(bean.getIs_theme_attention());
            dynamicBean2.setTheme_name(bean.getTheme_name());
            dynamicBean2.setNickname(bean.getNickname());
            dynamicBean2.setFace(bean.getFace());
            dynamicBean2.setTheme_id(bean.getTheme_id());
            dynamicBean2.setShare_count(bean.getShare_count());
            dynamicBean2.setComment_count(bean.getComment_count());
            dynamicBean2.setLike_count(bean.getLike_count());
            dynamicBean2.setUpdate_time(bean.getUpdate_time());
            dynamicBean2.setCreate_time(bean.getCreate_time());
            dynamicBean2.setAudio(bean.getAudio());
            dynamicBean2.setVideo(bean.getVideo());
            dynamicBean2.setContent(bean.getContent());
            dynamicBean2.setOrg_id(bean.getOrg_id());
            dynamicBean2.setUid(bean.getUid());
            dynamicBean2.setId(bean.getId());
            dynamicBean2.setAll_photos(bean.getAll_photos());
            dynamicBean2.setIs_theme_attention(bean.getIs_theme_attention());
            dynamicBean2.setIs_user_attention(bean.getIs_user_attention());
            dynamicBean2.setName(bean.getName());
            dynamicBean2.setTheme_ids(bean.getTheme_ids());

            dynamicBean.add(dynamicBean2);
        }

        loadMoreData(adapter, swf, dynamicBean);
    }

    @Override
    public void dynamic_likeSucceed(JSONObject jsonObject, int position) {//点赞
        // Toggles the item from its current value rather than from the response. A liked post with
        // 12 likes becomes unliked with 11; an unliked one with 12 becomes liked with 13.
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
    public void dynamic_attentionSucceed(JSONObject jsonObject, int position) {//关注好友
        // Builds an event for the post's author carrying the opposite of this row's is_attention.
        // refresh then applies it to every row with the same uid, so all posts by that author
        // change together.
        DynamicBus dynamicBus = new DynamicBus(false, adapter.getItem(position).getUid());
        if (adapter.getItem(position).getIs_attention() == 1) {
            dynamicBus.is_attention = 0;
        } else {
            dynamicBus.is_attention = 1;
        }

        refresh(dynamicBus);
    }

    @Override
    public void dynamic_focusSucceed(JSONObject jsonObject, int position) {//关注主题
        // Marks the event as a theme change, so refresh matches rows by theme_id instead of uid
        // and sets is_focus on every post of that theme.
        DynamicBus dynamicBus = new DynamicBus(true, adapter.getItem(position).getUid());
        dynamicBus.focus_id = adapter.getItem(position).getTheme_id();
        if (adapter.getItem(position).getIs_focus() == 1) {
            dynamicBus.is_focus = 0;
        } else {
            dynamicBus.is_focus = 1;
        }

        refresh(dynamicBus);
    }

    @Override
    public void dynamic_share_countSucceed(JSONObject jsonObject, int position) {//分享数量
        // Redraws only the row's share text instead of the whole list. A row that is off screen
        // has no holder, and only its item is updated.
        adapter.getItem(position).setShare_count(adapter.getItem(position).getShare_count() + 1);

        RecyclerView.ViewHolder viewHolder = rvList.findViewHolderForAdapterPosition(position);
        if (viewHolder != null && viewHolder instanceof BaseViewHolder) {
            ((BaseViewHolder) viewHolder).setText(R.id.tv_share, "" + adapter.getItem(position).getShare_count());
        }
    }

    @Override
    public void showFaild(int code, String msg) {
        super.showFaild(code, msg);
        // Undoes the increment of a failed load-more so that a retry asks for the same page; for
        // example, page 3 failing drops back to 2, and the next load requests 3 again.
        if (adapter.isLoading()) page--;
        adapter.loadMoreComplete();
        swf.setRefreshing(false);
    }

    /**
     * Playback state for the single player. audioPos is the row last played, iffirst means its
     * source is prepared, and ifplay means playing was last requested.
     */
    MediaPlayer player = null;
    int audioPos = -1;
    Timer mTimer;
    TimerTask mTimerTask;
    TextView tvDate;
    boolean iffirst = false;
    boolean ifplay = false;
    boolean isChanging = false;

    public void playMedia(int position) {
        //播放语音
        if (audioPos == -1 || audioPos != position) {
            iffirst = false;
            ifplay = false;
            audioPos = position;
        }

        Uri uri = Uri.parse("http://app.example/" + adapter.getItem(position).getAudio());

        // When not playing, this either prepares a new source or resumes the prepared one; when
        // playing, it pauses.
        if (player != null && !ifplay) {
            if (!iffirst) {
                // reset is needed before setDataSource because the player may still hold another
                // row's source.
                player.reset();
                try {
                    //设置资源地址
                    player.setDataSource(context, uri);
                    //准备播放
                    player.prepareAsync();
                    //添加音频缓冲完成时触发的事件消息监听器
                    player.setOnPreparedListener((mediaPlayer) -> {
                        // 点击播放
                        if (tvDate != null && !isTextView) {
                            String time = ComUtil.generateTime(player.getDuration());
                            adapter.getItem(position).audioNewTime = time;
                            tvDate.setText(time);
                        }

                        //定时器
                        if (mTimer != null) mTimer.cancel();
                        mTimer = new Timer();
                        mTimerTask = new TimerTask() {
                            @Override
                            public void run() {
                                // The task runs on the Timer's own thread, so view writes are
                                // posted with runOnUiThread. The null check there covers a player
                                // already released by onDestroy.
                                if (isChanging && isFinishing()) return;
                                runOnUiThread(() -> {
                                    if (null == player) return;
                                    //点击倒计时
                                    if (tvDate != null && !isTextView) {
                                        // Remaining time is duration minus position; for example,
                                        // 30 000 ms total at 12 000 ms formats 18 000 ms.
                                        String time = ComUtil.generateTime(player.getDuration() - player.getCurrentPosition());
                                        adapter.getItem(position).audioNewTime = time;
                                        tvDate.setText(time);
                                    }

                                    // The item's audioNewTime is updated whether or not tvDate is
                                    // written.
                                    if (null != adapter && null != adapter.getItem(position))
                                        adapter.getItem(position).audioNewTime = ComUtil.generateTime(player.getDuration() - player.getCurrentPosition());
                                });
                            }
                        };
                        // First run is immediate, then once every 1000 ms.
                        mTimer.schedule(mTimerTask, 0, 1000);

                        iffirst = true;
                        player.start();
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
            }
            // Right after prepareAsync, iffirst is still false, so starting waits for the prepared
            // listener. On a later tap of the same prepared row, playback resumes here at once.
            if (iffirst) player.start();
            ifplay = true;
        } else {
            // Reached while ifplay is true, so a second tap on a playing row pauses it.
            player.pause();
            ifplay = false;
        }

    }

    @Override
    public void initData() {

    }

    @Override
    public void onViewClick(View view) {

    }

    @Override
    protected void onDestroy() {
        // Stops and releases the player and nulls it, which the posted timer updates check before
        // using it.
        if (player != null) {
            if (player.isPlaying())
                player.stop();
            player.release();
            player = null;
        }
        if (mTimerTask != null) mTimerTask.cancel();
        if (mTimer != null) mTimer.cancel();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Clearing ifplay makes the next tap on the same row resume instead of pausing.
        if (player != null && player.isPlaying()) {
            player.pause();
            ifplay = false;
        }
        // Also stops any Jzvd video players.
        Jzvd.releaseAllVideos();
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // Jzvd gets the back press first; the screen closes only when Jzvd does not consume it.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Applies a follow change to every loaded row it concerns and then redraws once. isFocus
     * chooses between matching by theme_id and matching by uid.
     */
    public void refresh(DynamicBus bus) {
        //刷新主题数据
        for (int i = 0; adapter.getData().size() > i; i++) {
            DynamicBean tempBean = adapter.getItem(i);
            if (bus.isFocus) {
                if (bus.focus_id == tempBean.getTheme_id()) {
                    tempBean.setIs_focus(bus.is_focus);
                }
            } else {
                if (tempBean.getUid() == bus.id) {
                    tempBean.setIs_attention(bus.is_attention);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }
}
