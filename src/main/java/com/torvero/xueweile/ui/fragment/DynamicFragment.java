/*
 * Shows a paged feed of posts in a RecyclerView: pull-to-refresh reloads page 1 and load-more
 * advances the page, both through presenter.dynamic_index. Item and child taps open details,
 * share, or call presenter actions keyed by adapter position. The matching *Succeed callbacks
 * update that item and redraw it. Follow and topic-focus results go through refresh as a
 * DynamicBus, so every item with the same author or theme changes together. One MediaPlayer plays
 * one item's audio at a time, with a one-second Timer writing the remaining time into the item and
 * its TextView.
 */
package com.torvero.xueweile.ui.fragment;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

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
import com.torvero.xueweile.common.BaseActivity;
import com.torvero.xueweile.common.BaseMvpFragment;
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

public class DynamicFragment extends BaseMvpFragment<MineDynamicPresenter> implements MineDynamicContract.View {
    Unbinder unbinder;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.swf)
    MySwipeRefreshLayout swf;

    DynamicAdapter adapter;

    /**
     * Set in onInitView only when the host context is a BaseActivity and null otherwise; the
     * adapter, the isTextView checks and the timer's UI-thread updates all read it.
     */
    BaseActivity baseActivity = null;
    @Override
    public View onInitView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        final View root = inflater.inflate(R.layout.act_dynamic, container, false);
        unbinder = ButterKnife.bind(this, root);
        // Registered here and unregistered in onDestroyView, so refresh and refreshData receive
        // events only while the view exists.
        EventBus.getDefault().register(this);
        if (context instanceof BaseActivity) {
            baseActivity = (BaseActivity) context;
        }
        return root;
    }

    @Override
    protected MineDynamicPresenter initPresenter() {
        return new MineDynamicPresenter();
    }

    /**
     * Created in initView, then released and set to null in onDestroyView. audioPos is the adapter
     * position of the item whose audio is loaded, and stays -1 until the first play.
     */
    MediaPlayer player = null;
    int audioPos = -1;
    @Override
    public void initView() {
        player = new MediaPlayer();

        rvList.setLayoutManager(new LinearLayoutManager(context));

        swf.setOnRefreshListener(() -> {
            // Resets to the first page before requesting, so a refresh does not continue from the
            // last loaded page.
            page = 1;
            onRequestData();

        });

        adapter = new DynamicAdapter(baseActivity);
        adapter.setOnLoadMoreListener(() -> {
            // Increments page before the request; showFaild undoes it when a load-more request
            // fails, so the next attempt asks for the same page again.
            page++;
            onRequestData();
        }, rvList);
        // Stops load-more from firing when the first page does not fill the screen.
        adapter.disableLoadMoreIfNotFullPage();
        rvList.setAdapter(adapter);

        adapter.setOnItemClickListener((a, v, p) -> {
            DynamicDetailsActivity.start(context,adapter.getItem(p).getId()+"");
        });
        adapter.setOnItemChildClickListener((a, v, p) -> {
            switch (v.getId()) {
                case R.id.tv_share://分享
                    DynamicBean bean = adapter.getItem(p);
                    new ShareDialog(context, "", bean.getContent(), getString(R.string.app_name),
                            "http://xueweile.example/index/index/dynamicShare?id=" + bean.getId(), new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {
                            MyLog.e("ShareDialog onStart");
                            // The count request is sent when sharing starts, not in onResult. On
                            // success, dynamic_share_countSucceed raises the count of the item at
                            // position p.
                            presenter.dynamic_share_count(""+bean.getId(),p);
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
                    }).show();
                    break;
                case R.id.iv_theme://关注话题
                    // When loginDialog returns true the tap is dropped; the same check guards the
                    // other actions that need a signed-in user.
                    if (MyApp.getAppPresenter().loginDialog())
                        return;
                    presenter.dynamic_focus(""+adapter.getItem(p).getTheme_id(), p);
                    break;
                case R.id.iv_add://关注作者
                    if (MyApp.getAppPresenter().loginDialog())
                        return;
                    presenter.dynamic_attention(""+adapter.getItem(p).getUid(), p);
                    break;
                case R.id.tv_chat://进入评论
                    if (MyApp.getAppPresenter().loginDialog())
                        return;
                    DynamicDetailsActivity.start(context,adapter.getItem(p).getId()+"",true);
                    break;
                case R.id.tv_praise://点赞
                    if (MyApp.getAppPresenter().loginDialog())
                        return;
                    // The like state is not changed here; it flips only after the server answers,
                    // in dynamic_likeSucceed.
                    presenter.dynamic_like(4, adapter.getItem(p).getId(), p);
                    break;
            }
        });
        // The adapter hands over the tapped position and that row's duration TextView. The
        // TextView is kept in tvDate so the prepared listener and the timer can write into it.
        adapter.setOnListener((pos,tv)->{
            tvDate = tv;
            playMedia(pos);
        });
    }

    @Override
    public void onRequestData() {
        presenter.dynamic_index(page);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onViewClick(View v) {

    }

    @Override
    public void onRightClick(View view) {
        // Opening the release screen needs a signed-in user, like the child actions.
        if (MyApp.getAppPresenter().loginDialog())
            return;
        ReleaseDynamicActivity.start(context);
    }


    Timer mTimer;
    TimerTask mTimerTask;
    TextView tvDate;
    /**
     * isPrepared is true once the current source is prepared and started; isplay is true while
     * playing. Tapping the same item toggles pause and resume. Tapping another item loads that
     * item's audio.
     */
    public void playMedia(int audioPos) {
        // On the first play or a different item, both flags are cleared so the code below resets
        // and loads the new source. The same position keeps them and toggles. Example: with item 2
        // playing, tapping item 2 pauses it, while tapping item 5 resets the player and prepares
        // item 5.
        if (this.audioPos == -1 || this.audioPos != audioPos) {
            isPrepared = false;
            isplay = false;
            this.audioPos = audioPos;
        }
        // The URI is built from the item's audio path on every call, including calls that only
        // pause.
        Uri uri = Uri.parse("http://xueweile.example/" + adapter.getItem(audioPos).getAudio());
        if (player != null && !isplay) {
            if (!isPrepared) {

                // reset drops the previous source so setDataSource can be called again for the new
                // item.
                player.reset();
                try {

                    player.setDataSource(context, uri);
                    // Preparation is asynchronous: the listener starts playback. So on this first
                    // call the isPrepared check after the try is still false, and only isplay is
                    // set.
                    player.prepareAsync();
                    player.setOnPreparedListener((mp -> {

                        // Shows the full duration as soon as the audio is ready. A true isTextView
                        // on the activity skips writing to the TextView.
                        if(tvDate != null && baseActivity != null && !baseActivity.isTextView){
                            String time = ComUtil.generateTime(player.getDuration());
                            adapter.getItem(audioPos).audioNewTime = time;
                            tvDate.setText(time);
                        }
                        // Cancels the timer left from a previous item so only one ticks at a time.
                        if (mTimer != null) mTimer.cancel();
                        mTimer = new Timer();
                        // Once a second, updates the remaining playback time of the item
                        mTimerTask = new TimerTask() {
                            @Override
                            public void run() {

                                if (isChanging && baseActivity != null && baseActivity.isFinishing()) {
                                    return;
                                }
                                baseActivity.runOnUiThread(() -> {
                                    if (player == null) return;

                                    if(tvDate != null && !baseActivity.isTextView){
                                        // Shows remaining time, not elapsed. For example, a
                                        // duration of 90000 ms at position 30000 ms formats 60000
                                        // ms.
                                        String time = ComUtil.generateTime(player.getDuration() - player.getCurrentPosition());
                                        adapter.getItem(audioPos).audioNewTime = time;
                                        tvDate.setText(time);
                                    }
                                   // Keeps the bean's remaining time current even when the
                                   // TextView write above is skipped.
                                   if(adapter != null && adapter.getItem(audioPos) != null){
                                       String c_time = ComUtil.generateTime(player.getDuration() - player.getCurrentPosition());
                                       adapter.getItem(audioPos).audioNewTime = c_time;
                                    }
                                });
                            }
                        };
                        // The first tick runs at once and the next ones every 1000 ms.
                        mTimer.schedule(mTimerTask, 0, 1000);
                        // Set before start so later taps on the same item resume with start
                        // instead of preparing again.
                        isPrepared = true;
                        player.start();

                    }));


                } catch (IOException e) {
                    e.printStackTrace();
                    // isplay stays false and isPrepared stays false, so the next tap on this item
                    // tries to load it again.
                    return;
                }
            }
            // Resume path for the same item after a pause: the player is already prepared, so
            // start continues from the paused position.
            if (isPrepared) player.start();
            isplay = true;
        } else {
            // The same item is playing: pause and keep the source loaded so the next tap resumes
            // it.
            player.pause();
            isplay = false;
        }

    }


    @Override
    public void onDestroyView() {
        // Once the player is null, UI-thread timer ticks that are already queued return early.
        if (player != null) {
            if (player.isPlaying()) {
                player.stop();
            }
            player.release();
            player = null;
        }

        if(mTimerTask != null) mTimerTask.cancel();
        if(mTimer != null) mTimer.cancel();
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Both flags describe the player for the item at audioPos; playMedia reads them to choose
     * between preparing, resuming and pausing.
     */
    boolean isPrepared = false;
    boolean isplay = false;
    boolean isChanging = false;
    @Override
    public void onPause() {
        if (player != null) {
            if (player.isPlaying()) {
                player.pause();
                // Clearing isplay while keeping isPrepared means the next tap on the same item
                // resumes instead of preparing again.
                isplay = false;
            }
        }
        // Also stops any video playing in Jzvd players when the fragment leaves the screen.
        Jzvd.releaseAllVideos();
        super.onPause();
    }

    @Override
    public void dynamic_indexSucceed(BaseListEntity<DynamicBean> data) {
        loadMoreData(adapter, swf, data.data);
    }

    @Override
    public void dynamic_likeSucceed(JSONObject data, int pos) {
        // Toggles from the current flag. For example, is_like 1 with 10 likes becomes 0 with 9;
        // any other value becomes 1 with the count plus one.
        if (adapter.getItem(pos).getIs_like() == 1) {
            adapter.getItem(pos).setIs_like(0);
            adapter.getItem(pos).setLike_count(adapter.getItem(pos).getLike_count() - 1);
        } else {
            adapter.getItem(pos).setIs_like(1);
            adapter.getItem(pos).setLike_count(adapter.getItem(pos).getLike_count() + 1);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void dynamic_attentionSucceed(JSONObject data, int pos) {
        // The new state is the opposite of this item's. Passing it through refresh with isFocus
        // false updates every post by the same uid, not just position pos.
        DynamicBus dynamicBus = new DynamicBus(false, adapter.getItem(pos).getUid());
        if (adapter.getItem(pos).getIs_attention() == 1) {
            dynamicBus.is_attention = 0;
        } else {
            dynamicBus.is_attention = 1;
        }
        refresh(dynamicBus);
    }

    @Override
    public void dynamic_focusSucceed(JSONObject data, int pos) {
        // isFocus true makes refresh match items on theme_id instead of uid.
        DynamicBus dynamicBus = new DynamicBus(true,adapter.getItem(pos).getUid());
        dynamicBus.focus_id = adapter.getItem(pos).getTheme_id();
        if (adapter.getItem(pos).getIs_focus() == 1) {
            dynamicBus.is_focus = 0;
        } else {
            dynamicBus.is_focus = 1;
        }
        refresh(dynamicBus);

    }

    @Override
    public void dynamic_share_countSucceed(JSONObject data, int pos) {
        adapter.getItem(pos).setShare_count(adapter.getItem(pos).getShare_count() + 1);
        // Only a row that is currently laid out gets its text set directly. Otherwise holder is
        // null and only the bean's count changes.
        RecyclerView.ViewHolder holder = rvList.findViewHolderForAdapterPosition(pos);
        if (holder != null && holder instanceof BaseViewHolder) {
            ((BaseViewHolder) holder).setText(R.id.tv_share, "" + adapter.getItem(pos).getShare_count());
        }
    }

    @Override
    public void showFaild(int requestType, String message) {
        super.showFaild(requestType, message);
        // isLoading is true only during a load-more request, so this undoes that listener's page
        // increment.
        if (adapter.isLoading()) page--;
        adapter.loadMoreComplete();
        swf.setRefreshing(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(DynamicBus bus) {
        // Checks every loaded item, so all posts sharing the author or theme change together.
        for (int i = 0; adapter.getData().size() > i; i++) {
            DynamicBean user = adapter.getItem(i);
            if (bus.isFocus) {
                if (bus.focus_id == user.getTheme_id()){
                    user.setIs_focus(bus.is_focus);
                }
            } else {
                if (user.getUid() == bus.id)
                    user.setIs_attention(bus.is_attention);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(ReleaseDynamicBus bus) {
        // A new release reloads the feed from the first page.
        page = 1;
        onRequestData();
    }
}
