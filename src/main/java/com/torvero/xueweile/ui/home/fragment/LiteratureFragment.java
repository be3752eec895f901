/*
 * Shows a feed of literature posts with category and tag filters and inline audio playback.
 * Loading starts with content_cate_index; content_cate_indexSucceed selects the first category,
 * fills the middle tag list from its keys and builds the shared query map, then literature_index
 * fetches page 1 and literature_indexSucceed passes the rows to the base load-more helper. Tapping
 * a top category, picking middle tags, pulling to refresh and scrolling to the end all edit the
 * same map and page counter before asking the presenter again. One MediaPlayer serves every feed
 * item: sendMedia toggles play and pause for the tapped item while a Timer copies progress onto
 * that item's SeekBar.
 */
package com.torvero.xueweile.ui.home.fragment;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONObject;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.torvero.xueweile.R;
import com.torvero.xueweile.adapter.HomeAdapter;
import com.torvero.xueweile.adapter.HomeMidAdapter;
import com.torvero.xueweile.adapter.HomeTopAdapter;
import com.torvero.xueweile.bean.HomeBean;
import com.torvero.xueweile.bean.HomeCateBean;
import com.torvero.xueweile.bean.eventbus.LiteratureRefresh;
import com.torvero.xueweile.common.BaseMvpFragment;
import com.torvero.xueweile.common.app.MyApp;
import com.torvero.xueweile.retrofit.BaseListEntity;
import com.torvero.xueweile.ui.dialog.ShareDialog;
import com.torvero.xueweile.ui.home.TypeSortActivity;
import com.torvero.xueweile.ui.home.fragment.contract.LiteratureContract;
import com.torvero.xueweile.ui.home.fragment.presenter.LiteraturePresenter;
import com.torvero.xueweile.utils.AppUtil;
import com.torvero.xueweile.utils.baseutils.MyLog;
import com.torvero.xueweile.view.CustomRecyclerView;
import com.torvero.xueweile.view.MySwipeRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiteratureFragment extends BaseMvpFragment<LiteraturePresenter> implements LiteratureContract.View {
    Unbinder unbinder;
    @BindView(R.id.rv_top)
    RecyclerView rvTop;
    @BindView(R.id.scrollview)
    ScrollView scrollview;
    @BindView(R.id.rv_mid)
    CustomRecyclerView rvMid;
    @BindView(R.id.rv_bottom)
    RecyclerView rvBottom;
    List<HomeCateBean> topBeanList;
    List<HomeBean> homeBeanList;
    List<HomeCateBean.KeysBean> midBeanList;
    HomeTopAdapter topAdapter;
    HomeMidAdapter midAdapter;
    HomeAdapter homeAdapter;
    /**
     * Query parameters for every literature_index call: type and cate_id are set when categories
     * load, page follows the paging position, and val holds the selected tag ids.
     * content_cate_indexSucceed replaces the whole map, which drops any val filter.
     */
    HashMap<String, String> map = new HashMap<>();
    @BindView(R.id.swf)
    MySwipeRefreshLayout swf;
    /**
     * Sent as the type parameter; the calls to content_cate_index in this class pass the same
     * string as a literal.
     */
    final String TYPE = "1";
    @Override
    protected LiteraturePresenter initPresenter() {
        return new LiteraturePresenter();
    }

    @Override
    public View onInitView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_literature, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The player exists only while the view exists; onDestroyView releases it and sets it to
        // null.
        player = new MediaPlayer();
        // Paired with unregister in onDestroyView; the bus rejects a second registration of the
        // same subscriber, so the two calls must stay in step.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        // Cancelling the timer first stops progress ticks before the player is released; the
        // UI-thread callback also returns early once player is null.
        if (mTimer != null)
            mTimer.cancel();
        if (player != null) {
            player.release();
            player = null;
        }
        // Both flags are cleared so the next view prepares a track from scratch instead of
        // resuming a released player.
        iffirst = false;
        ifplay = false;
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void initView() {
        rvTop.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        topAdapter = new HomeTopAdapter(1);
        rvTop.setAdapter(topAdapter);
        topAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Tapping the category that is already selected only redraws the row and sends no
            // request.
            if (topAdapter.getItem(position).check) {
                topAdapter.notifyDataSetChanged();
                return;
            }
            // On a switch, the middle tag list takes the new category's keys and exactly one top
            // item stays checked. The feed is emptied and audioPos cleared, and the query restarts
            // at page 1 with the new cate_id and no tag filter.
            midAdapter.setNewData(topAdapter.getData().get(position).getKeys());
            for (HomeCateBean bean : topAdapter.getData()) {
                bean.check = false;
            }
            topAdapter.getItem(position).check = true;
            topAdapter.notifyDataSetChanged();
            homeAdapter.setNewData(new ArrayList<>());
            audioPos = -1;
            page = 1;
            map.put("cate_id", topAdapter.getItem(position).getId() + "");
            map.remove("val");
            map.put("page", "" + page);
            presenter.literature_index(map);
        });
        rvMid.setLayoutManager(new LinearLayoutManager(context));
        midAdapter = new HomeMidAdapter();
        rvMid.setAdapter(midAdapter);
        midAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.iv_edit:
                    // When loginDialog() returns true the click is dropped here.
                    if (MyApp.getAppPresenter().loginDialog()) return;
                    TypeSortActivity.start(context, position, midAdapter.getData(), 1);
                    break;
                case R.id.iv_down:
                    midAdapter.notifyItemChanged(position);
                    break;
            }
        });
        // Runs when the tag choice changes in the middle list. For each key group the id of its
        // first flagged value is collected and joined with commas. For example, groups whose
        // flagged ids are 3, none and 7 build "3,7," and trimming the trailing comma gives "3,7".
        midAdapter.setOnListener((position, rvTags) -> {
            String key = "";
            for (HomeCateBean.KeysBean bean : midAdapter.getData()) {
                for (HomeCateBean.KeysBean.ValBean valBean : bean.getVal()) {
                    if (valBean.flag) {
                        key += valBean.getId() + ",";
                        break;
                    }
                }
            }
            if (key.endsWith(",")) {
                key = key.substring(0, key.length() - 1);
            }
            homeAdapter.setNewData(new ArrayList<>());
            audioPos = -1;
            page = 1;
            map.put("page", "" + page);
            // An empty selection removes val, so the request covers the whole category again.
            if (AppUtil.isNoEmpty(key)) {
                map.put("val", key);
            } else {
                map.remove("val");
            }
            presenter.literature_index(map);
        });
        rvBottom.setLayoutManager(new LinearLayoutManager(context));
        homeAdapter = new HomeAdapter();
        // Refresh reloads the categories, not just the feed. content_cate_indexSucceed then
        // reselects the first category, sets page to 1 and rebuilds the map, so any tag filter is
        // lost.
        swf.setOnRefreshListener(() -> {
            homeAdapter.setNewData(new ArrayList<>());
            audioPos = -1;
            presenter.content_cate_index("1");
        });
        // page moves forward before the request; showFaild steps it back if the request fails.
        homeAdapter.setOnLoadMoreListener(() -> {
            page++;
            map.put("page", "" + page);
            presenter.literature_index(map);
        }, rvBottom);
        homeAdapter.disableLoadMoreIfNotFullPage();
        rvBottom.setAdapter(homeAdapter);
        // Every branch falls through to the notifyDataSetChanged at the end, so each toggle
        // redraws the whole list.
        homeAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.iv_zan:  //点赞
                    if (MyApp.getAppPresenter().loginDialog()) return;
                    // Only the request goes out here. is_like and the count change in
                    // dynamic_likeSucceed when the answer comes back, matched by the same
                    // position.
                    presenter.dynamic_like(1, homeAdapter.getItem(position).getId(), position);
                    break;
                case R.id.iv_hear:
                    // flag3 here, and flag2 and flag1 below, are flipped in memory only; these
                    // branches send no request.
                    if (homeAdapter.getItem(position).flag3) {
                        homeAdapter.getItem(position).flag3 = false;
                    } else {
                        homeAdapter.getItem(position).flag3 = true;
                    }
                    break;
                case R.id.iv_enjoy:
                    if (homeAdapter.getItem(position).flag2) {
                        homeAdapter.getItem(position).flag2 = false;
                    } else {
                        homeAdapter.getItem(position).flag2 = true;
                    }
                    break;
                case R.id.iv_note:
                    if (homeAdapter.getItem(position).flag1) {
                        homeAdapter.getItem(position).flag1 = false;
                    } else {
                        homeAdapter.getItem(position).flag1 = true;
                    }
                    break;
                case R.id.iv_share:
                    HomeBean bean = homeAdapter.getItem(position);
                    // Shares the post's title and content with a link built from the item id; of
                    // the listener callbacks, only a successful result is logged.
                    new ShareDialog(context, "", bean.getContent(), bean.getTitle(), "http://app.example/index/index/share?type=1&id=" + bean.getId(), new UMShareListener() {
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
                    break;
                case R.id.ll_open:
                    if (homeAdapter.getItem(position).isOpen) {
                        homeAdapter.getItem(position).isOpen = false;
                    } else {
                        homeAdapter.getItem(position).isOpen = true;
                    }
                    break;
            }
            homeAdapter.notifyDataSetChanged();
        });
        // The adapter hands over the row's SeekBar with the position, and it is kept so the timer
        // task can update that bar.
        homeAdapter.setOnListener((position, sbLine) -> {
            seekBar = sbLine;
            sendMedia(position);
        });
    }

    @Override
    public void onViewClick(View view) {
    }

    @Override
    public void onRequestData() {
        presenter.content_cate_index("1");
    }

    @Override
    public void initData() {

    }

    @Override
    public void content_cate_indexSucceed(List<HomeCateBean> datas) {
        topAdapter.setNewData(datas);
        // topAdapter still receives the null or empty list so the row clears, but no category is
        // selected and no feed request goes out.
        if (datas == null || datas.isEmpty()) {
            return;
        }
        datas.get(0).check = true;
        midBeanList = new ArrayList<>();
        // Copies the first category's keys into a new list for the middle adapter.
        for (HomeCateBean.KeysBean bean : datas.get(0).getKeys()) {
            midBeanList.add(bean);
        }
        midAdapter.setNewData(midBeanList);
        // A new map discards the earlier cate_id and val, so each category load starts unfiltered
        // at page 1.
        map = new HashMap<>();
        map.put("type", TYPE);
        map.put("cate_id", datas.get(0).getId() + "");
        page = 1;
        map.put("page", "" + page);
        presenter.literature_index(map);
    }

    @Override
    public void literature_indexSucceed(BaseListEntity<HomeBean> t) {
        loadMoreData(homeAdapter, swf, t.data);
    }

    @Override
    public void life_searchSucceed(BaseListEntity<HomeBean> t) {

    }


    @Override
    public void dynamic_likeSucceed(JSONObject object, int position) {
        // Mirrors the server toggle locally. A liked item (is_like 1) drops to 0 and loses one
        // from like_count; otherwise it becomes 1 and gains one. For example, a liked post with 5
        // likes becomes unliked with 4.
        if (homeAdapter.getItem(position).getIs_like() == 1) {  //取消赞
            homeAdapter.getItem(position).setIs_like(0);
            homeAdapter.getItem(position).setLike_count(homeAdapter.getItem(position).getLike_count() - 1);
        } else {
            homeAdapter.getItem(position).setIs_like(1);
            homeAdapter.getItem(position).setLike_count(homeAdapter.getItem(position).getLike_count() + 1);
        }
        homeAdapter.notifyDataSetChanged();
    }

    @Override
    public void showFaild(int code, String msg) {
        super.showFaild(code, msg);
        swf.setRefreshing(false);
        // A failed load-more undoes the page++ from the load-more listener, so the next scroll
        // asks for the same page; after other failures page is left as it is.
        if (homeAdapter.isLoading()) {
            page--;
        }
        // Ends the adapter's loading state so load-more can fire again.
        homeAdapter.loadMoreComplete();
    }

    /**
     * Adapter index of the item whose audio is loaded, or -1 when none. sendMedia uses it to tell
     * a tap that resumes the same track from one that starts a new track.
     */
    int audioPos;  //当前播放的位置
    SeekBar seekBar;
    MediaPlayer player = null;
    TimerTask mTimerTask;
    Timer mTimer;
    boolean isChanging = false;
    /**
     * True once the current track has been prepared and started, so later taps on the same item
     * resume with start() instead of preparing again.
     */
    boolean iffirst = false;
    /**
     * True while the current track is meant to be playing; a tap with it set pauses.
     */
    boolean ifplay = false;

    public LiteratureFragment() {
        audioPos = -1;
    }

    /**
     * Stops progress tracking and clears both flags, so the next tap prepares the track again. It
     * also clears isAudio on the current item and redraws that row, while audioPos keeps its
     * value.
     */
    public void initMedia() {
        iffirst = false;
        ifplay = false;
        if (mTimerTask != null)
            mTimerTask.cancel();
        if (mTimer != null)
            mTimer.cancel();
        if (homeAdapter != null && audioPos != -1) {
            homeAdapter.getItem(audioPos).isAudio = false;
            homeAdapter.notifyItemChanged(audioPos);
        }
    }


    public void sendMedia(final int position) {
        // A first tap, or a tap on another item, forgets the old track's flags. It then takes the
        // prepare branch, where player.reset() drops the previous source.
        if (audioPos == -1 || audioPos != position) {
            iffirst = false;
            ifplay = false;
            audioPos = position;
        }
        Uri audioUri = Uri.parse("http://app.example/" + homeAdapter.getItem(position).getAudio());
        if (player == null || ifplay) {
            // Pausing keeps the prepared source and iffirst, so the next tap on this item resumes
            // where it stopped.
            player.pause();
            ifplay = false;
        } else {
            if (!iffirst) {
                if (mTimer != null)
                    mTimer.cancel();
                // reset() puts the player back in the idle state, which setDataSource requires,
                // and stops any earlier track.
                player.reset();
                try {
                    //指定音频文件的路径
                    player.setDataSource(context, audioUri);
                    //让MediaPlayer进入到准备状态
                    player.prepareAsync();
                    // Playback and progress polling start only after asynchronous preparation
                    // finishes; the timer fires at once and then every 1000 ms.
                    player.setOnPreparedListener(mp -> {
                        mTimer = new Timer();
                        mTimerTask = new TimerTask() {
                            @Override
                            public void run() {
                                if (isChanging && getActivity().isFinishing()) {
                                    return;
                                }
                                // Timer tasks run on a background thread, so SeekBar and player
                                // access moves to the UI thread.
                                getActivity().runOnUiThread(() -> {
                                    if (seekBar == null || player == null) {
                                        return;
                                    }
                                    seekBar.setMax(player.getDuration());
                                    seekBar.setProgress(player.getCurrentPosition());
                                    // Reaching the duration counts as finished. The bar's max is
                                    // set to -1 and initMedia clears the flags, so the next tap
                                    // prepares the track anew.
                                    if (player.getDuration() <= player.getCurrentPosition()) {
                                        seekBar.setMax(-1);
                                        initMedia();
                                    }
                                });
                            }
                        };
                        mTimer.schedule(mTimerTask, 0, 1000);
                        iffirst = true;
                        player.start();
                    });
                } catch (Exception e) {
                    // When setting the source throws, the return skips setting ifplay, so both
                    // flags stay false and the next tap tries to prepare again.
                    e.printStackTrace();
                    return;
                }
            } else {
                player.start();
            }
            // Set as soon as playback is requested; in the prepare branch this happens before
            // preparation has finished.
            ifplay = true;
        }

    }

    @Override
    public void onDestroy() {
        // onDestroyView normally releases the player and sets it to null first; this check covers
        // a player still held at destroy.
        if (player != null) {
            if (player.isPlaying()) {
                player.stop();
            }
            player.release();
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
        }
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // ifplay is cleared but iffirst is kept, so the next sendMedia on the same item resumes
        // with start().
        if (player != null) {
            if (player.isPlaying()) {
                player.pause();
                ifplay = false;
            }
        }
        super.onPause();
    }

    /**
     * Delivered on the main thread. Only events with type 1 reload the categories and the feed;
     * other types are ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(LiteratureRefresh refresh) {
        if (refresh.type == 1) {
            onRequestData();
        }
    }
}
