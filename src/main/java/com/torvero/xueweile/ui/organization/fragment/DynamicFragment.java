/*
 * Shows an organization's posts in a list and plays each post's audio through one shared
 * MediaPlayer. Row taps open details, start a share, or call the presenter. The presenter answers
 * through the *Succeed callbacks, which flip like, follow or theme flags, or raise the share
 * count, on the cached items and then redraw. initView must run before onActivityData or
 * playMedia, since it creates the adapter and the player. Once audio is prepared, a one-second
 * Timer writes the remaining time into the item and the tapped row's date view until onDestroy
 * cancels it.
 */
package com.torvero.xueweile.ui.organization.fragment;

import android.app.Activity;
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

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseViewHolder;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.torvero.xueweile.R;
import com.torvero.xueweile.adapter.DynamicAdapter;
import com.torvero.xueweile.bean.DynamicBean;
import com.torvero.xueweile.bean.OrganizationBean;
import com.torvero.xueweile.bean.eventbus.DynamicBus;
import com.torvero.xueweile.common.BaseActivity;
import com.torvero.xueweile.common.BaseMvpFragment;
import com.torvero.xueweile.common.app.MyApp;
import com.torvero.xueweile.ui.dialog.ShareDialog;
import com.torvero.xueweile.ui.mine.z_dynamic.DynamicDetailsActivity;
import com.torvero.xueweile.ui.organization.fragment.contract.DynamicContract;
import com.torvero.xueweile.ui.organization.fragment.presenter.DynamicPresenter;
import com.torvero.xueweile.utils.AppUtil;
import com.torvero.xueweile.utils.baseutils.ComUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class DynamicFragment extends BaseMvpFragment<DynamicPresenter> implements DynamicContract.View {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    /**
     * Holds the DynamicBean list; every position passed to the click handlers and presenter
     * callbacks indexes into it.
     */
    DynamicAdapter adapter;
    Unbinder unbinder;

    BaseActivity activity;
    /**
     * Date view of the row whose audio was tapped last; the prepared listener and the timer write
     * playback times into it.
     */
    TextView tvDate;
    /**
     * Stores the id in the argument bundle under "id", so it survives fragment recreation.
     */
    public static DynamicFragment newInstance(int id) {
        Bundle args = new Bundle();
        args.putInt("id", id);
        DynamicFragment fragment = new DynamicFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected DynamicPresenter initPresenter() {
        return new DynamicPresenter();
    }

    @Override
    public View onInitView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.act_recyclerview, container, false);
        // The Unbinder is kept so onDestroyView can clear the rvList binding.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    public void onDestroyView() {
        super.onDestroyView();
        // Relies on onInitView having set unbinder; clearing it here drops the fragment's
        // reference to the destroyed view.
        unbinder.unbind();
    }


    @Override
    public void initData() {

    }

    @Override
    public void onViewClick(View view) {

    }

    @Override
    public void onRequestData() {

    }

    @Override
    public void initView() {
        // The cast assumes a BaseActivity host; its isTextView flag later decides whether playback
        // times are written to the row.
        activity = (BaseActivity) getActivity();
        // One player serves every row; onDestroy releases it.
        player = new MediaPlayer();
        rvList.setLayoutManager(new LinearLayoutManager(context));
        adapter = new DynamicAdapter(activity);
        rvList.setAdapter(adapter);
        // The lambda parameter shadows the field, so this.adapter is used to fetch the tapped post
        // and open its details by id.
        adapter.setOnItemClickListener((adapter, view, position) -> DynamicDetailsActivity.start(context, this.adapter.getItem(position).getId() + ""));

        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.tv_share:
                    DynamicBean item = this.adapter.getItem(position);
                    new ShareDialog(
                            context,
                            "",
                            item.getContent(),
                            getString(R.string.app_name),
                            "http://media.example/index/index/dynamicShare?id=" + item.getId(),
                            new UMShareListener() {
                                @Override
                                public void onStart(SHARE_MEDIA share_media) {
                                    // The share count is reported as soon as sharing starts,
                                    // whatever the outcome; the presenter's answer arrives in
                                    // dynamic_share_countSucceed.
                                    presenter.dynamic_share_count(item.getId() + "", position);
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
                            }
                    ).show();
                    break;
                case R.id.iv_add:
                    // When loginDialog() returns true, this branch and the three below return
                    // early, skipping both the presenter call and the redraw at the end.
                    if (MyApp.getAppPresenter().loginDialog()) return;
                    presenter.dynamic_attention(this.adapter.getItem(position).getUid() + "", position);
                    break;
                case R.id.iv_theme:
                    if (MyApp.getAppPresenter().loginDialog()) return;
                    presenter.dynamic_focus(this.adapter.getItem(position).getTheme_id() + "", position);
                    break;
                case R.id.tv_chat:
                    if (MyApp.getAppPresenter().loginDialog()) return;
                    DynamicDetailsActivity.start(context, this.adapter.getItem(position).getId() + "", true);
                    break;
                case R.id.tv_praise:
                    if (MyApp.getAppPresenter().loginDialog()) return;
                    presenter.dynamic_like(4, this.adapter.getItem(position).getId(), position);
                    break;
            }
            // Runs after the share branch and after any branch that passed the login check;
            // successful presenter calls redraw again.
            this.adapter.notifyDataSetChanged();
        });

        // The adapter passes the row position and its date view when audio is tapped; the view is
        // stored before playback toggles so the time updates reach that row.
        adapter.setOnListener((p, tvDate) -> {
            this.tvDate = tvDate;
            playMedia(p);
        });
    }

    /**
     * Copies each DynamicsBean field by field into the DynamicBean type that the adapter works
     * with, then replaces the whole list.
     */
    public void onActivityData(OrganizationBean bean) {
        List<DynamicBean> list = new ArrayList<>();
        for (OrganizationBean.DynamicsBean dynamicsBean : bean.getDynamics()) {
            DynamicBean bean1 = new DynamicBean();
            bean1.setId(dynamicsBean.getId());
            bean1.setUid(dynamicsBean.getUid());
            bean1.setOrg_id(dynamicsBean.getOrg_id());
            bean1.setContent(dynamicsBean.getContent());
            bean1.setVideo(dynamicsBean.getVideo());
            bean1.setAudio(dynamicsBean.getAudio());
            bean1.setCreate_time(dynamicsBean.getCreate_time());
            bean1.setUpdate_time(dynamicsBean.getUpdate_time());
            bean1.setLike_count(dynamicsBean.getLike_count());
            bean1.setComment_count(dynamicsBean.getComment_count());
            bean1.setShare_count(dynamicsBean.getShare_count());
            bean1.setTheme_id(dynamicsBean.getTheme_id());
            bean1.setFace(dynamicsBean.getFace());
            bean1.setNickname(dynamicsBean.getNickname());
            bean1.setTheme_name(dynamicsBean.getTheme_name());
            bean1.setIs_focus(dynamicsBean.getIs_theme_attention());
            bean1.setIs_attention(dynamicsBean.getIs_user_attention());
            bean1.setIs_like(dynamicsBean.getIs_like());
            List<String> indexBeans = new ArrayList<>();
            // Photos arrive as one comma-separated string, so "a.jpg,b.jpg" becomes two entries;
            // if AppUtil.isNoEmpty rejects the value, the list stays empty. Arrays.asList gives a
            // fixed-size list.
            if (AppUtil.isNoEmpty(dynamicsBean.getPhotos())) {
                indexBeans = Arrays.asList(dynamicsBean.getPhotos().split(","));
            }
            bean1.setPhotos(indexBeans);
            list.add(bean1);
            bean1.status = dynamicsBean.status;
        }

        // Replaces the previous data rather than appending to it.
        adapter.setNewData(list);
    }

    MediaPlayer player = null;

    /**
     * Toggles audio for a post. Repeated taps on one post go: load and play, pause, resume with
     * start, pause again.
     */
    public void playMedia(int position) {

        // On the first tap ever, or on a different post, the flags are cleared so that post's
        // audio is loaded fresh.
        if (audioPos == -1 || audioPos != position) {
            iffirst = false;
            ifplay = false;
            audioPos = position;
        }

        Uri uri = Uri.parse("http://media.example/" + adapter.getItem(position).getAudio());
        if (player != null && !ifplay) {
            // iffirst is false when the current source is not yet prepared; reset drops the
            // previous post's source before the new one is set.
            if (!iffirst)
                try {
                    player.reset();
                    player.setDataSource(context, uri);
                    player.prepareAsync();
                    // Once preparation finishes, this shows the total duration, starts the
                    // countdown, marks the source prepared and starts playback.
                    player.setOnPreparedListener(mp -> {
                        if (tvDate != null && !activity.isTextView) {
                            String time = ComUtil.generateTime(player.getDuration());
                            this.adapter.getItem(position).audioNewTime = time;

                            tvDate.setText(time);
                        }


                        // Refresh the remaining playback time once per second
                        if (mTimer != null) mTimer.cancel();
                        mTimer = new Timer();
                        mTimerTask = new TimerTask() {
                            @Override
                            public void run() {
                                // TimerTask runs off the main thread. It skips the tick once the
                                // fragment is detached or the activity is finishing, and posts its
                                // UI work to the main thread.
                                Activity act = getActivity();
                                if (act == null || act.isFinishing()) return;
                                act.runOnUiThread(() -> {
                                    // onDestroy nulls the player, so a late tick stops here.
                                    if (player == null) return;
                                    if (tvDate != null && !activity.isTextView) {
                                        // For example, a duration of 90000 ms at position 30000 ms
                                        // passes the remaining 60000 ms to ComUtil.generateTime.
                                        String time = ComUtil.generateTime(player.getDuration() - player.getCurrentPosition());
                                        adapter.getItem(position).audioNewTime = time;

                                        tvDate.setText(time);
                                    }

                                    // Keeps the item's audioNewTime current even when tvDate is
                                    // not written.
                                    if (adapter != null && adapter.getItem(position) != null)
                                        adapter.getItem(position).audioNewTime = ComUtil.generateTime(player.getDuration() - player.getCurrentPosition());
                                });
                            }
                        };
                        // The first tick fires immediately, then every 1000 ms; the earlier cancel
                        // means only one countdown runs at a time.
                        mTimer.schedule(mTimerTask, 0, 1000);

                        iffirst = true;
                        player.start();
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                    // Returning before ifplay is set leaves the flags unchanged, so the next tap
                    // tries to load again.
                    return;
                }
            // Resume path: the source is already prepared, so playback starts directly. On a fresh
            // load, iffirst is still false here, and the prepared listener starts playback
            // instead.
            if (iffirst) player.start();
            // Set at once, even while the source is still preparing, so the next tap takes the
            // pause branch.
            ifplay = true;
        } else {
            // Reached when the same post is tapped while ifplay is true.
            player.pause();
            ifplay = false;
        }
    }

    Timer mTimer;
    TimerTask mTimerTask;

    @Override
    public void onDestroy() {
        // Stops and releases the player, then nulls it so timer ticks and later calls see no
        // player.
        if (player != null) {
            if (player.isPlaying()) player.stop();
            player.release();
            player = null;
        }

        // Cancelling both the task and the timer ends the countdown after the player is gone.
        if (mTimerTask != null) mTimerTask.cancel();
        if (mTimer != null) mTimer.cancel();

        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Clearing ifplay makes the next tap resume with start, since iffirst stays true for the
        // same post.
        if (player != null && player.isPlaying()) {
            player.pause();
            ifplay = false;
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    boolean isChanging = false;
    /**
     * audioPos is the post whose audio is loaded (-1 before any); iffirst means that source is
     * prepared; ifplay means playback was last started rather than paused.
     */
    int audioPos = -1;
    boolean iffirst = false;
    boolean ifplay = false;

    @Override
    public void dynamic_likeSucceed(JSONObject result, int position) {

        // Flips the like state locally once the server accepts it; for example, is_like 1 with
        // count 5 becomes 0 with 4.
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
    public void dynamic_attentionSucceed(JSONObject result, int position) {
        // Carries the poster's uid and the flipped follow value; refresh applies it to every post
        // by that user.
        DynamicBus bus = new DynamicBus(false, adapter.getItem(position).getUid());
        if (adapter.getItem(position).getIs_attention() == 1) {
            bus.is_attention = 0;
        } else {
            bus.is_attention = 1;
        }

        refresh(bus);
    }

    @Override
    public void dynamic_focusSucceed(JSONObject result, int position) {
        // Carries the post's theme id and the flipped theme value; refresh applies it to every
        // post in that theme.
        DynamicBus bus = new DynamicBus(true, adapter.getItem(position).getUid());
        bus.focus_id = adapter.getItem(position).getTheme_id();
        if (adapter.getItem(position).getIs_focus() == 1) {
            bus.is_focus = 0;
        } else {
            bus.is_focus = 1;
        }
        refresh(bus);
    }

    /**
     * isFocus selects the match: theme id for theme updates, user id for follow updates. Every
     * matching row changes, not just the tapped one.
     */
    public void refresh(DynamicBus bus) {
        for (int i = 0; adapter.getData().size() > i; i++) {
            DynamicBean bean = adapter.getItem(i);
            if (bus.isFocus) {
                if (bus.focus_id == bean.getTheme_id()) {
                    bean.setIs_focus(bus.is_focus);
                }
            } else if (bean.getUid() == bus.id) {
                bean.setIs_attention(bus.is_attention);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void dynamic_share_countSucceed(JSONObject result, int position) {
        // Only the count on the item is raised here; the list is not redrawn.
        adapter.getItem(position).setShare_count(adapter.getItem(position).getShare_count() + 1);

        // Only the visible row's text changes; for an off-screen row,
        // findViewHolderForAdapterPosition returns null and just the item is updated.
        RecyclerView.ViewHolder holder = rvList.findViewHolderForAdapterPosition(position);
        if (holder != null && holder instanceof BaseViewHolder) {
            BaseViewHolder baseViewHolder = (BaseViewHolder) holder;

            baseViewHolder.setText(R.id.tv_share, adapter.getItem(position).getShare_count() + "");
        }

    }
}
