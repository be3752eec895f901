/*
 * Lists search results for the keywords from newInstance with type "1", using the same refresh,
 * load-more, share and like flow as SLifeFragment, and adds playback of one item's audio at a
 * time. The adapter reports a play tap with a position and that row's SeekBar. sendMedia then
 * starts, resumes or pauses a single MediaPlayer depending on audioPos, iffirst and ifplay. After
 * the player is prepared, a Timer copies duration and position to the SeekBar once a second on the
 * UI thread and calls initMedia when the end is reached. onPause, onResume and onDestroy pause,
 * restart and release that player along with the fragment's lifecycle.
 */
package com.torvero.xueweile.ui.home.fragment;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONObject;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.torvero.xueweile.R;
import com.torvero.xueweile.adapter.HomeAdapter;
import com.torvero.xueweile.bean.HomeBean;
import com.torvero.xueweile.bean.HomeCateBean;
import com.torvero.xueweile.common.BaseMvpFragment;
import com.torvero.xueweile.common.app.MyApp;
import com.torvero.xueweile.retrofit.BaseListEntity;
import com.torvero.xueweile.ui.dialog.ShareDialog;
import com.torvero.xueweile.ui.home.fragment.contract.LiteratureContract;
import com.torvero.xueweile.ui.home.fragment.presenter.LiteraturePresenter;
import com.torvero.xueweile.utils.baseutils.MyLog;
import com.torvero.xueweile.view.MySwipeRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SLiteratureFragment extends BaseMvpFragment<LiteraturePresenter> implements LiteratureContract.View {

    List<HomeBean> homeBeanList;
    HomeAdapter homeAdapter;
    Unbinder unbinder;
    private final String TYPE = "1";
    /**
     * Reused request parameters; each call overwrites type, keywords and page.
     */
    HashMap<String, String> map = new HashMap<>();
    MediaPlayer player = null;// 播放音乐
    boolean iffirst = false;//初次播放
    boolean ifplay = false;//播放状态
    boolean isChanging=false;//滚动条拖动状态位
    /**
     * Each prepare cancels the previous timer and task before making new ones, and initMedia and
     * onDestroy cancel them too, so a single progress task is scheduled at a time.
     */
    Timer mTimer;
    TimerTask mTimerTask;
    /**
     * The SeekBar of the row last tapped; the timer writes progress to it.
     */
    SeekBar seekBar;



    public static SLiteratureFragment newInstance(String keywords){
        SLiteratureFragment fragment = new SLiteratureFragment();
        Bundle bundle = new Bundle();
        bundle.putString("keywords",keywords);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected LiteraturePresenter initPresenter() {
        return new LiteraturePresenter();
    }


    @BindView(R.id.rv_bottom)
    RecyclerView rvBottom;
    @BindView(R.id.swf)
    MySwipeRefreshLayout swf;


    @Override
    public View onInitView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        View view = inflater.inflate(R.layout.frg_sliterature, viewGroup, false);
        unbinder = ButterKnife.bind(this, view);

        // The player is created once and kept across view recreations; only onDestroy releases it.
        if (player == null) player = new MediaPlayer();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        rvBottom.setLayoutManager(new LinearLayoutManager(context));
        homeAdapter=new HomeAdapter();
        swf.setOnRefreshListener(()->{
            homeAdapter.setNewData(new ArrayList<HomeBean>());
            // audioPos goes back to -1 because the old row positions no longer apply once the list
            // is emptied.
            audioPos=-1;
            page=1;
            onRequestData();
        });
        homeAdapter.setOnLoadMoreListener(()-> {
            page++;
            onRequestData();
        }, rvBottom);
        homeAdapter.disableLoadMoreIfNotFullPage();
        rvBottom.setAdapter(homeAdapter);

        homeAdapter.setOnItemChildClickListener((adapter, view, i) -> {
            //control buttons
            switch (view.getId()) {
                // flag1, flag2, flag3 and isOpen are flipped on the item itself; the notify after
                // the switch redraws them.
                case R.id.iv_note:
                    if (homeAdapter.getItem(i).flag1) {
                        homeAdapter.getItem(i).flag1 = false;
                    } else {
                        homeAdapter.getItem(i).flag1 = true;
                    }
                    break;
                case R.id.iv_enjoy:
                    if (homeAdapter.getItem(i).flag2) {
                        homeAdapter.getItem(i).flag2 = false;
                    } else {
                        homeAdapter.getItem(i).flag2 = true;
                    }
                    break;
                case R.id.iv_zan:
                    if (MyApp.getAppPresenter().loginDialog())return;
                    // Like requests from this list use type 1 and carry the row position back to
                    // dynamic_likeSucceed.
                    presenter.dynamic_like(1, homeAdapter.getItem(i).getId(),i);
                    break;
                case R.id.iv_hear:
                    if (homeAdapter.getItem(i).flag3) {
                        homeAdapter.getItem(i).flag3 = false;
                    } else {
                        homeAdapter.getItem(i).flag3 = true;
                    }
                    break;
                case R.id.iv_share:
                    HomeBean item=homeAdapter.getItem(i);
                    // The share link carries type 1 and the item id.
                    ShareDialog shareDialog = new ShareDialog(context,"",item.getContent(),item.getTitle(),"http://share.example/index/index/share?type=1&id="+item.getId(), new UMShareListener(){
                        @Override 
                        public void onStart(SHARE_MEDIA media) {

                        }
                        @Override 
                        public void onResult(SHARE_MEDIA media) {
                            MyLog.e("分享成功");
                        }
                        @Override 
                        public void onError(SHARE_MEDIA media, Throwable throwable) {

                        }
                        @Override 
                        public void onCancel(SHARE_MEDIA media) {

                        }
                    });
                    shareDialog.show();
                    break;
                case R.id.ll_open:
                    if (homeAdapter.getItem(i).isOpen){
                        homeAdapter.getItem(i).isOpen=false;
                    }else {
                        homeAdapter.getItem(i).isOpen=true;
                    }
                    break;
                default:
            }
            homeAdapter.notifyDataSetChanged();
        });
        // The SeekBar is stored before sendMedia runs so the progress timer updates the tapped
        // row's bar.
        homeAdapter.setOnListener((postion,sb)-> {
            seekBar = sb;
           sendMedia(postion);
        });
    }
    /**
     * Stops the refresh spinner, steps page back when a load-more was pending, and ends the
     * load-more state.
     */
    @Override
    public void showFaild(int errorType, String msg) {
        super.showFaild(errorType, msg);
        swf.setRefreshing(false);
        if (homeAdapter.isLoading()) page--;
        homeAdapter.loadMoreComplete();
    }
    @Override
    public void onRequestData() {
        map.put("type",TYPE);
        map.put("keywords",getArguments().getString("keywords"));
        map.put("page", page + "");
        presenter.life_search(map);
    }
    @Override
    public void onViewClick(View v) {

    }


    /**
     * Resets both flags so the next tap on any row loads its audio from the start, cancels the
     * progress timer, and clears isAudio on the row at audioPos before redrawing only that row;
     * audioPos itself keeps its value.
     */
    public void initMedia(){
        iffirst = false;
        ifplay = false;
        if (mTimerTask!=null) mTimerTask.cancel();
        if (mTimer!=null)mTimer.cancel();
        if (null!=homeAdapter&&audioPos!=-1) {
            homeAdapter.getItem(audioPos).isAudio=false;
            homeAdapter.notifyItemChanged(audioPos);
        }
    }
    // 音频播放
    int audioPos=-1;//选中的音频下标
    /**
     * A first tap or a tap on another row resets the flags and records the new position; e.g. with
     * row 2 playing, a tap on row 5 loads row 5's audio, while a tap on row 2 pauses it and a
     * third tap resumes without loading again.
     */
    public void sendMedia(int postion) {
        if (audioPos==-1||audioPos!=postion){
            iffirst = false;
            ifplay = false;
            audioPos=postion;
        }
        // The item's audio path is appended to a fixed base address.
        String url = "http://share.example/" + homeAdapter.getItem(postion).getAudio();
        Uri uri = Uri.parse(url);
        if (player != null && !ifplay) {  // 不在播放则开始播放
            if (!iffirst) {
                // MediaPlayer accepts setDataSource only in its idle state, which reset returns it
                // to from any earlier state.
                player.reset();//这一步是必要的
                try {
                    player.setDataSource(context, uri);
                    // prepareAsync returns at once; playback and the timer start only in the
                    // prepared listener below.
                    player.prepareAsync();//准备

                    player.setOnPreparedListener(mp -> {
                        // Cancelling first keeps an earlier track's task from writing to the
                        // SeekBar.
                        if (mTimerTask!=null) mTimerTask.cancel();
                        if (mTimer!=null) mTimer.cancel();
                        mTimer = new Timer();
                        mTimerTask = new TimerTask() {
                            @Override 
                            public void run() {
                                
                                // TimerTask runs off the main thread, so the SeekBar is touched
                                // through runOnUiThread, and nothing runs once the fragment has no
                                // activity.
                                Activity activity = getActivity();
                                if (activity == null) return;
                                if(isChanging==true) {
                                    if (activity.isFinishing() ) {
                                        // activity finish 后不操作ui
                                        return;
                                    }
                                }

                                activity.runOnUiThread(() -> {
                                    // onDestroy sets player to null, so an update already queued
                                    // then does nothing.
                                    if (null != seekBar && null!=player){
                                    seekBar.setMax(player.getDuration());
                                    seekBar.setProgress(player.getCurrentPosition());
                                        //播放结束
                                        if (player.getDuration() <= player.getCurrentPosition()) {
                                            // At the end position the bar max is set to -1 and
                                            // initMedia resets the flags, so the next tap loads
                                            // the track again.
                                            seekBar.setMax(-1);
                                            initMedia();
                                        }}
                                });
                            }
                        };
                        // First update at once, then every 1000 ms.
                        mTimer.schedule(mTimerTask, 0, 1000);
                        // iffirst marks the source as prepared; later taps resume through the
                        // start call below instead of loading again.
                        iffirst = true;
                        player.start();
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            // On the first tap iffirst is still false here, since preparation has not finished, so
            // start is left to the listener; ifplay is set either way.
            if (iffirst) player.start(); // 不在播放就开始播放
            ifplay = true;
        } else {
            // With ifplay true this pauses; iffirst is kept, so the next tap resumes from the
            // paused position.
            player.pause();// 在播放就暂停
            ifplay = false;
        }
    }

    @Override
    public void onDestroy() {
        // The player is stopped only if playing, then released and set to null, which the queued
        // UI update checks for.
        if (player != null) {
            if (player.isPlaying()) {
                player.stop();
            }
            player.release();
            player = null;
        }
        if (mTimerTask!=null)mTimerTask.cancel();
        if (mTimer!=null)mTimer.cancel();
        super.onDestroy();
    }
    @Override
    public void onPause() {
        // ifplay is left unchanged, which is how onResume knows playback had been active.
        if (player != null) {
            if (player.isPlaying()) {
                player.pause();
            }
        }
        super.onPause();
    }
    @Override
    public void onResume() {
        if (player != null) {
            // Restarts only when playback had been requested and the source was already prepared.
            if (!player.isPlaying() && ifplay && iffirst) {
                player.start();
            }
        }
        super.onResume();
    }

    @Override
    public void life_searchSucceed(BaseListEntity<HomeBean> data) {
        loadMoreData(homeAdapter,swf,data.data);
    }

    @Override
    public void literature_indexSucceed(BaseListEntity<HomeBean> data) {

    }

    @Override
    public void dynamic_likeSucceed(JSONObject data,int adapterPosition) {
        // Same flip as in SLifeFragment: is_like 1 with 5 likes becomes 0 with 4, and any other
        // value becomes 1 with one more.
        if (homeAdapter.getItem(adapterPosition).getIs_like()==1){
            homeAdapter.getItem(adapterPosition).setIs_like(0);
            homeAdapter.getItem(adapterPosition).setLike_count(homeAdapter.getItem(adapterPosition).getLike_count()-1);
        }else {
            homeAdapter.getItem(adapterPosition).setIs_like(1);
            homeAdapter.getItem(adapterPosition).setLike_count(homeAdapter.getItem(adapterPosition).getLike_count()+1);
        }
        homeAdapter.notifyDataSetChanged();
    }

    @Override
    public void content_cate_indexSucceed(List<HomeCateBean> data) {

    }

}
