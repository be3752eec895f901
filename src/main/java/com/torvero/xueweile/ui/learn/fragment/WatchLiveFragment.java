/*
 * Plays one course stream over a cover image with a video SDK. After the phone-state permission is
 * held, it initialises a live player with the device id. If the server answers that the stream is
 * in replay, it initialises a playback player on the same container instead. A play/pause button
 * toggles whichever player isBackLive selects and hides itself four seconds after each tap, coming
 * back when the video area is touched. The host activity forwards pause, destroy and back presses
 * through the public methods. Orientation changes resize the container and notify an optional
 * ScreenChange listener.
 */
package com.torvero.xueweile.ui.learn.fragment;

import android.Manifest;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.tools.ScreenUtils;
import com.pelvador.business.MessageServer;
import com.pelvador.business.PelvadorSDK;
import com.pelvador.business.WatchLive;
import com.pelvador.business.WatchPlayback;
import com.pelvador.business.data.RequestCallback;
import com.pelvador.business.widget.ContainerLayout;
import com.pelvador.player.Constants;
import com.pelvador.player.VHPlayerListener;
import com.torvero.xueweile.R;
import com.torvero.xueweile.ui.learn.ClassDetailsActivity;
import com.torvero.xueweile.utils.AppUtil;
import com.torvero.xueweile.utils.baseutils.ComUtil;
import com.torvero.xueweile.utils.baseutils.MyLog;
import com.torvero.xueweile.utils.baseutils.MyToast;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * <pre>
 *     desc   : 视频采用 PelvaDor SDK
 * </pre>
 */
public class WatchLiveFragment extends Fragment implements View.OnClickListener {

    View rootView;
    /**
     * Shared by the cover and, once replay starts, the video container. A press while the play
     * button is hidden shows it and restarts the hide timer; returning false lets the touch reach
     * other handlers.
     */
    View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                if (iv_play.getVisibility() == View.GONE) {
                    iv_play.setVisibility(View.VISIBLE);
                    if (disposable != null) {
                        disposable.dispose();
                    }
                    hidePlay();
                }
            }
            return false;
        }
    };
    /**
     * Live-mode player, built lazily by getWatchLive; it stays null if its builder throws.
     */
    public WatchLive watchLive;
    /**
     * Replay-mode player, built lazily by getWatchPlayback on the same vh_live container.
     */
    WatchPlayback watchPlayback;
    ContainerLayout vh_live;
    FrameLayout container;
    ImageView iv_cover;
    ProgressBar pb_loading;
    ImageView iv_play;
    ImageView iv_full_screen;
    /**
     * Pending timer that hides the play button; callers dispose it before starting a new one, so
     * only the latest fires.
     */
    Disposable disposable;

    /**
     * 是否点击播放按钮
     */
    public boolean isPlay = false;
    /**
     * 直播 id
     */
    String liveUrl;

    /**
     * 是否是回放直播
     */
    public boolean isBackLive = false;
    /**
     * True while the container is sized for landscape; back and full-screen handling read it to
     * pick the next orientation.
     */
    public boolean isLandScape = false;
    /**
     * Set only when the live player reports START; onResume restarts a player only after that has
     * happened.
     */
    private boolean isStart = false;
    /**
     * Optional listener told of each orientation change; it may stay null.
     */
    ScreenChange screenChange;

    /**
     * The cover path and stream id travel in the arguments bundle, so onCreateView can read them
     * back under the same keys.
     */
    public static WatchLiveFragment newInstance(String coverImage, String liveUrl) {

        Bundle args = new Bundle();
        WatchLiveFragment fragment = new WatchLiveFragment();
        args.putString("cover", coverImage);
        args.putString("weihou_live_id", liveUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_watch_live, container, false);
        String coverImage = getArguments().getString("cover");
        String liveUrl = getArguments().getString("weihou_live_id");
        initMovieData(rootView, coverImage, liveUrl);
        return rootView;
    }

    private void initView(View rootView, String coverImage, String liveUrl) {
        iv_play = rootView.findViewById(R.id.iv_play);
        vh_live = rootView.findViewById(R.id.vh_live);
        container = rootView.findViewById(R.id.container);
        iv_cover = rootView.findViewById(R.id.iv_cover);
        pb_loading = rootView.findViewById(R.id.pb_loading);
        iv_full_screen = rootView.findViewById(R.id.iv_full_screen);
        iv_full_screen.setOnClickListener(this);
        // Stored before initWatch runs, because initWatch reads this field for both the live
        // request and its replay fallback.
        this.liveUrl = liveUrl;

        // When the permission is already held, the player starts now. Otherwise initWatch is
        // reached from onRequestPermissionsResult once the phone-state request is granted.
        if (ComUtil.requesPhoneStatePermission(this)) {
            initWatch();
        }

        RequestOptions options = new RequestOptions()
                .centerCrop()
                .priority(Priority.NORMAL)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);

        // The cover argument is a path appended to a fixed base. The image stays visible until
        // initialisation succeeds or a player reports START.
        Glide.with(getActivity()).load("http://media.example/" + coverImage).apply(options).into(iv_cover);

        // isBackLive picks replay or live, and isPlay picks pause or start. Pausing goes through
        // onActivityPause, which stops both players.
        iv_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isBackLive) {
                    if (isPlay) {
                        isPlay = false;
                        onActivityPause();
                        iv_play.setImageResource(R.mipmap.play);
                    } else {
                        isPlay = true;
                        iv_play.setImageResource(R.mipmap.player_stop);
                        getWatchPlayback().start();
                    }
                } else {
                    if (isPlay) {
                        isPlay = false;
                        onActivityPause();
                        iv_play.setImageResource(R.mipmap.play);
                    } else {
                        isPlay = true;
                        getWatchLive().start();
                        iv_play.setImageResource(R.mipmap.player_stop);
                    }
                }

                // Every tap restarts the timer, so the button disappears four seconds after the
                // last tap.
                if (disposable != null) {
                    disposable.dispose();
                }

                hidePlay();
            }
        });
        iv_cover.setOnTouchListener(onTouchListener);
    }

    /**
     * The delay runs on an io scheduler, but the visibility change is observed on the main thread,
     * where views must be touched.
     */
    private void hidePlay() {
        disposable = Observable.timer(4, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
            if (iv_play != null) {
                iv_play.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Stops both players and resets the button icon to play. The getters build any player not yet
     * created before stopping it.
     */
    public void OnStop() {
        if (getWatchPlayback() != null) {
            getWatchPlayback().stop();
        }
        if (getWatchLive() != null) {
            getWatchLive().stop();
        }
        if (iv_play != null) {
            iv_play.setImageResource(R.mipmap.play);
        }
    }

    private void initWatch() {
        // The device id is passed as the viewer id, which is why watching waits for the
        // phone-state permission.
        TelephonyManager telephonyManager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
        String customeId = telephonyManager.getDeviceId(); //请自行设置customId
        MyLog.e(">>>> liveUrl = " + liveUrl);
        String customerName = Build.BRAND + "手机用户";
        WatchLive watchLive = getWatchLive();
        // Stops and tears down any earlier session on the cached live player before it is handed
        // to the SDK again.
        watchLive.stop();
        watchLive.destory();
        // The live path passes 1 with the live player; the replay path passes 4 with the playback
        // player.
        PelvadorSDK.initWatch(liveUrl, customeId, customerName, "1111", watchLive,
                1, new RequestCallback() {
                    @Override
                    public void onSuccess() {
                        // On success the stream starts at once, the cover and spinner go away, and
                        // the button hides while isPlay reads true.
                        iv_cover.setVisibility(View.GONE);
                        pb_loading.setVisibility(View.GONE);
                        getWatchLive().start();
                        iv_play.setVisibility(View.GONE);
                        isPlay = true;
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        // A replay-state message hands the same id to the playback path. A
                        // preview-state message returns quietly. Any other message, the replay one
                        // included, is logged.
                        iv_cover.setVisibility(View.VISIBLE);
                        pb_loading.setVisibility(View.GONE);
                        if (msg.equals("当前视频处在回放状态")) {
                            initWatchPlayBack(liveUrl);
                        }
                        if (msg.equals("当前视频处在预告状态")) {
                            return;
                        }
                        MyLog.e(">>>> errorCode = " + errorCode + "   msg = " + msg);
                    }
                });
    }

    private void initWatchPlayBack(String live_id) {
        TelephonyManager telephonyManager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
        String customeId = telephonyManager.getDeviceId(); //请自行设置customId
        MyLog.e(">>>> customeId = " + customeId);
        String customerName = Build.BRAND + "手机用户";
        PelvadorSDK.initWatch(live_id, customeId, customerName, "1111", getWatchPlayback(),
                4, new RequestCallback() {
                    @Override
                    public void onSuccess() {
                        MyLog.e(">>>>> onSuccess");
                        getWatchPlayback().start();
                        iv_play.setVisibility(View.GONE);
                        isPlay = true;
                        // From here on the play button and onResume drive the playback player
                        // instead of the live one.
                        isBackLive = true;
                    }

                    @Override
                    public void onError(int errorCode, String reason) {
                        MyLog.e(">>>>> onError  errorCode = " + errorCode + "  reason = " + reason);
                    }
                });
    }

    /**
     * Built on first call with the application context and vh_live as container, so it must not
     * run before initView has found vh_live.
     */
    public WatchLive getWatchLive() {
        if (watchLive == null) {
            try {
                watchLive = new WatchLive.Builder()
                        .context(getActivity().getApplicationContext())//设置Context
                        .containerLayout(vh_live)//设置播放容器
                        .bufferDelay(6)//设置vhall直播缓冲时间
                        .callback(new WatchCallback())//设置播放的回调监听
                        .messageCallback(new MessageEventCallback())//设置消息的回调监听
                        .connectTimeoutMils(5000)//设置链接超时的时间
                        .build();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return watchLive;
    }

    /**
     * Unlike the live player, this uses getContext(), which the builder note says must be an
     * activity. A failed build leaves the field null, so the next call tries again.
     */
    public WatchPlayback getWatchPlayback() {
        if (watchPlayback == null) {
            try {
                watchPlayback = new WatchPlayback.Builder() // 创建WatchPlayback.Builder
                        .context(getContext()) // 设置Context,必须为activity
                        .containerLayout(vh_live)  // 设置播放容器
                        .callback(new WatchPlayCallback()) // 设置播放的回调监听
                        .build();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return watchPlayback;
    }

    private void initMovieData(View view, String coverImage, String liveUrl) {
        initView(view, coverImage, liveUrl);
    }

    /**
     * Listener for the live player: STOP brings the cover back, and START records isStart and
     * hides it.
     */
    private class WatchCallback implements VHPlayerListener {
        @Override
        public void onStateChanged(Constants.State state) {
            switch (state) {
                case STOP:
                    if (iv_cover != null) {
                        iv_cover.setVisibility(View.VISIBLE);
                    }
                    break;
                case START:
                    isStart = true;
                    iv_cover.setVisibility(View.GONE);
                    MyLog.d("-----------直播开始--------------");
                    break;
            }
        }


        @Override
        public void onEvent(int i, String s) {
            // Only two event codes are logged; every other event is ignored.
            switch (i) {
                case -262:
                    MyLog.d("速率" + s + "/kbps");
                    break;
                case -265:
                    MyLog.i(s);
                    break;
            }
        }

        @Override
        public void onError(int errorCode, int errorEvent, String errorMsg) {
            MyLog.e("errorCode:" + errorCode + "  errorMsg:" + errorMsg);
            // Every error shows its message as a toast; code -1 is logged as well.
            switch (errorCode) {
                case -1:
                    MyLog.e("ERROR_CONNECT  ");
                    MyToast.show(errorMsg);
                    break;
                default:
                    MyToast.show(errorMsg);
            }
        }

    }

    /**
     * Listener for the replay player; it logs every state and toasts every error.
     */
    private class WatchPlayCallback implements VHPlayerListener {
        @Override
        public void onStateChanged(Constants.State state) {
            MyLog.e(">>>>> Constants.State = " + state);
            switch (state) {
                case START:
                    iv_cover.setVisibility(View.GONE);
                    // From replay start on, touching the video area also reveals the play button.
                    vh_live.setOnTouchListener(onTouchListener);
                    // If the fragment has left its activity by the time replay starts, both
                    // players are stopped.
                    if (getActivity() == null) {
                        OnStop();
                        return;
                    }
                    MyLog.d("-----------回放直播开始--------------");
                    break;
                case BUFFER:
                    MyLog.e("STATE_BUFFERING");
                    break;
                case IDLE:
                    MyLog.e("STATE_IDLE");
                    break;
            }
        }


        @Override
        public void onEvent(int i, String s) {

        }

        @Override
        public void onError(int errorCode, int errEvent, String errorMsg) {
            MyLog.e("errorCode:" + errorCode + "  errorMsg:" + errorMsg);
            MyToast.show("播放出错：" + errorMsg);
        }
    }


    /**
     * Message-channel listener for the live player: event 0 stops the live stream, event 5 is only
     * logged, and the connection callbacks do nothing.
     */
    private class MessageEventCallback implements MessageServer.Callback {

        @Override
        public void onEvent(MessageServer.MsgInfo msgInfo) {
            Log.e(">>>", "messageInfo " + msgInfo.event);
            switch (msgInfo.event) {
                case 0:
                    getWatchLive().stop();
                    break;
                case 5:
                    Log.e(">>> ", "EVENT_DIFINITION_CHANGED PC 端切换分辨率");
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onMsgServerConnected() {

        }

        @Override
        public void onMsgServerClosed() {

        }

        @Override
        public void onConnectFailed() {

        }
    }

    //----------------------Fragment 的生命周期绑定-------------------------

    /**
     * 监听 Activity 的onPause
     */
    public void onActivityPause() {
        // The getters create any player that does not exist yet, so this call builds both before
        // stopping them.
        if (getWatchPlayback() != null) {
            getWatchPlayback().stop();
        }
        if (getWatchLive() != null) {
            getWatchLive().stop();
        }
    }

    /**
     * 监听 Activity 的onResume
     */
    public void onActivityResume() {
    }

    /**
     * 监听 Activity 的onDestroy
     */
    public void onActivityDestroy() {
        // Every player that has been built is destroyed, whichever mode is active.
        if (watchLive != null) {
            // Fields are read directly instead of through the getters, so no player is built only
            // to be destroyed.
            watchLive.destory();
        }
        if (watchPlayback != null) {
            watchPlayback.destory();
        }
    }

    /**
     * Stops only the live player; a running replay is left alone.
     */
    public void onFragmentPause() {
        getWatchLive().stop();
    }

    public void onFragmentResume() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts only if the live player reported START at some point; the player used then
        // follows isBackLive.
        if (isStart) {
            if (!isBackLive) {
                getWatchLive().start();
            } else {
                getWatchPlayback().start();
            }
        }
    }

    /**
     * In landscape, back only requests portrait; the activity finishes only from portrait.
     */
    public void onBackPressed() {
        if (isLandScape) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            getActivity().finish();
        }
    }

    /**
     * Restores a full-width container 210 dp tall, lets a details host's app bar scroll again, and
     * shows the full-screen button before notifying the listener.
     */
    public void onPortraitChanged() {
        if(getActivity() instanceof ClassDetailsActivity)
            ((ClassDetailsActivity)getActivity()).forbidAppBarScroll(false);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.width = ScreenUtils.getScreenWidth(getContext());
        params.height = AppUtil.dip2px(getContext(),210);
        iv_full_screen.setVisibility(View.VISIBLE);
        container.setLayoutParams(params);
        isLandScape = false;
        if (screenChange != null) {
            screenChange.isLandscape(false);
        }
    }

    /**
     * Stretches the container to screen width by screen height plus status bar height, and locks a
     * details host's app bar so it cannot scroll.
     */
    public void onLandscapeChanged() {
        if(getActivity() instanceof ClassDetailsActivity)
            ((ClassDetailsActivity)getActivity()).forbidAppBarScroll(true);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.width = ScreenUtils.getScreenWidth(getContext());
        params.height = ScreenUtils.getScreenHeight(getContext()) + ScreenUtils.getStatusBarHeight(getContext());
        container.setLayoutParams(params);
        isLandScape = true;
        if (screenChange != null) {
            screenChange.isLandscape(true);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Any orientation other than portrait, undefined included, takes the landscape branch.
        if(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT){
            onPortraitChanged();
        }
        else {
            onLandscapeChanged();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the orientation is requested here; the resize follows when
            // onConfigurationChanged reports the new orientation.
            case R.id.iv_full_screen:
                //横竖屏切换
                if (isLandScape) {
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {

            // For the phone-state permission request, a refusal closes the host activity,
            // since watching needs the device id.
            case ComUtil.PHONE_STATE_REQUEST_CODE:
                // The permission is re-checked rather than read from grantResults, so a cancelled
                // dialog with empty results counts as a refusal.
                if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.READ_PHONE_STATE) ==
                        PackageManager.PERMISSION_GRANTED) {
                    initWatch();
                } else {
                    MyToast.show("您拒绝了相关权限，无法观看直播");
                    getActivity().finish();
                }
                break;
        }
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    public void setScreenChange(ScreenChange screenChange) {
        this.screenChange = screenChange;
    }

    public interface ScreenChange {
        void isLandscape(boolean isLandscape);
    }
}
