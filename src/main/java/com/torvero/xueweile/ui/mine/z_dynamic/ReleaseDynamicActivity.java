/*
 * Lets the user compose a post: pick a theme, type text and attach one kind of media, which is
 * either up to nine pictures, one video or one audio clip. A tap records the wanted picker in
 * type, askPermission requests runtime permissions and opens that picker, and onActivityResult
 * reads type again to store the result in one of three lists and show its preview container. The
 * publish button uploads whichever list is non-empty through the presenter. Its success callback
 * then calls dynamic_send with the returned path or images, and once that succeeds a
 * ReleaseDynamicBus event is posted and the screen closes. A MediaPlayer and a one-second Timer
 * play the chosen audio and count down its remaining time.
 */
package com.torvero.xueweile.ui.mine.z_dynamic;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.Jzvd;

import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.torvero.xueweile.R;
import com.torvero.xueweile.adapter.DynamicAdapter;
import com.torvero.xueweile.adapter.PictureAdapter;
import com.torvero.xueweile.bean.Image;
import com.torvero.xueweile.bean.ThemeBean;
import com.torvero.xueweile.bean.eventbus.ReleaseDynamicBus;
import com.torvero.xueweile.bean.eventbus.Theme;
import com.torvero.xueweile.common.BaseMvpActivity;
import com.torvero.xueweile.ui.dialog.ChosePhotoDialog;
import com.torvero.xueweile.ui.mine.z_dynamic.contract.ReleaseContract;
import com.torvero.xueweile.ui.mine.z_dynamic.presenter.ReleasePresenter;
import com.torvero.xueweile.utils.AppUtil;
import com.torvero.xueweile.utils.GlideUtil;
import com.torvero.xueweile.utils.MediaUtil;
import com.torvero.xueweile.utils.baseutils.ComUtil;
import com.torvero.xueweile.utils.baseutils.FileUtil;
import com.torvero.xueweile.utils.baseutils.MyToast;
import com.torvero.xueweile.view.jzvd.MyJzvdStd;
import com.torvero.xueweile.view.radius.RadiusLinearLayout;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReleaseDynamicActivity extends BaseMvpActivity<ReleasePresenter> implements  ReleaseContract.View {


    @BindView(R.id.tv_theme)
    AppCompatTextView tvTheme;
    @BindView(R.id.ll_theme)
    LinearLayout llTheme;
    @BindView(R.id.et_content)
    AppCompatEditText etContent;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.rl_pic)
    RelativeLayout rlPic;
    @BindView(R.id.tv_date)
    AppCompatTextView tvDate;
    @BindView(R.id.ll_audio)
    RadiusLinearLayout llAudio;
    @BindView(R.id.del_audio)
    AppCompatImageView delAudio;
    @BindView(R.id.fl_audio)
    FrameLayout flAudio;
    @BindView(R.id.tv_picture)
    AppCompatTextView tvPicture;
    @BindView(R.id.tv_video)
    AppCompatTextView tvVideo;
    @BindView(R.id.tv_audio)
    AppCompatTextView tvAudio;
    @BindView(R.id.flayout_video)
    FrameLayout flayoutVideo;
    @BindView(R.id.jz_video)
    MyJzvdStd jzVideo;
    @BindView(R.id.del_video)
    AppCompatImageView delVideo;

    /**
     * Grid of the chosen pictures; its delete callback keeps it in step with pictureSelectList.
     */
    PictureAdapter adapter;

    /**
     * Only one of the three lists is meant to be non-empty, and which one it is decides the upload
     * call in onRightClick. The video and audio lists are replaced by the picker's result list
     * rather than filled.
     */
    public List<LocalMedia> audioSelectList = new ArrayList<>();
    public List<LocalMedia> videoSelectList = new ArrayList<>();
    public List<LocalMedia> pictureSelectList = new ArrayList<>();
    /**
     * Set only by onThemeChosen; while it is null, publishing is refused.
     */
    ThemeBean themeBean;

    /**
     * Created each time an audio clip finishes preparing; cancelled by initMedia and onDestroy.
     */
    Timer mTimer;
    TimerTask mTimerTask;
    /**
     * Holds the picker last requested: "camera", "picture", "ofVideo", "video" or "audio". It is
     * written before askPermission and read again there and in onActivityResult, so it must be
     * unchanged when the picker returns. Any other value maps to code -1 and nothing happens.
     */
    private String type = "";

    public static void start(Context context) {
        context.startActivity(new Intent(context, ReleaseDynamicActivity.class));
    }

    @Override
    protected ReleasePresenter initPresenter() {
        return new ReleasePresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        setContentView(R.layout.act_release);
        ButterKnife.bind(this);
        // Registration lets onThemeChosen receive Theme events; onDestroy unregisters to match.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        setTitleAndLeftAndRi("动态发布", "发布");
        // Created before any clip can be chosen; del_audio replaces it with a new one.
        player = new MediaPlayer();
        // Three pictures per row.
        rvList.setLayoutManager(new GridLayoutManager(context, 3));
        adapter = new PictureAdapter(context);
        // Removes the picture from both the list and the adapter. When the last one goes, hiding
        // rlPic also lifts the block on video and audio, because their checks test rlPic's
        // visibility.
        adapter.setOnListener(position -> {
            pictureSelectList.remove(position);
            adapter.remove(position);
            if (adapter.getDataList().size() == 0) {
                rlPic.setVisibility(View.GONE);
            }
        });
        rvList.setAdapter(adapter);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onRequestData() {
    }

    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_picture:
               // Only one media kind per post; the test is the visibility of the other two preview
               // containers, not the lists.
               if(flAudio.getVisibility()==View.VISIBLE || flayoutVideo .getVisibility()==View.VISIBLE){
                   MyToast.show("图片、视频、录音只能选择一种");
                   return;
               }
                // Nine is the cap, matching the maximum count passed to openGallery in
                // askPermission.
                if (pictureSelectList.size() == 9) {
                    MyToast.show("图片最多可添加9张");
                    return;
                }
                ChosePhotoDialog dialog = new ChosePhotoDialog(context);
                // Either dialog choice only records type and asks for permissions; the picker
                // itself is opened from askPermission once access is granted.
                dialog.setListener(v1 -> {
                    type = "camera";
                    askPermission();
                });
                dialog.setListener2(v2 -> {
                    type = "picture";
                    askPermission();
                });
                dialog.show();
                break;
            case R.id.tv_video:
                if(rlPic.getVisibility()==View.VISIBLE || flAudio .getVisibility()==View.VISIBLE){
                    MyToast.show("图片、视频、录音只能选择一种");
                    return;
                }
                // An existing video blocks another; it must first be removed through del_video.
                if (videoSelectList.size() != 0) {
                    MyToast.show("视频最多可添加一个");
                    return;
                }
                ChosePhotoDialog choseVideoDialog = new ChosePhotoDialog(context);
                choseVideoDialog.setListener(v1 -> {
                    type = "ofVideo";
                    askPermission();
                });
                choseVideoDialog.setListener2(v2 -> {
                    type = "video";
                    askPermission();
                });
                choseVideoDialog.show();
                break;
            case R.id.tv_audio:
                if(rlPic.getVisibility()==View.VISIBLE || flayoutVideo .getVisibility()==View.VISIBLE){
                    MyToast.show("图片、视频、录音只能选择一种");
                    return;
                }
                if (audioSelectList.size() != 0) {
                    MyToast.show("音频最多可添加一个");
                    return;
                }
                // Audio has no choice dialog and goes straight to the permission request.
                type = "audio";
                askPermission();
                break;
            case R.id.del_video:
                // Hiding the container re-enables picture and audio selection.
                flayoutVideo.setVisibility(View.GONE);
                videoSelectList.clear();
                break;
            case R.id.del_audio:
                flAudio.setVisibility(View.GONE);
                audioSelectList.clear();
                // initMedia stops the countdown and clears the play flags. The player is then
                // stopped, released and replaced, so nothing of the deleted clip keeps playing.
                initMedia();
                if (player != null) {
                    if (player.isPlaying()) {
                        player.stop();
                    }
                    player.release();
                    player = new MediaPlayer();
                }
                break;
            case R.id.ll_audio:
                // Toggles play and pause of the chosen clip.
                playMedia(audioSelectList.get(0).getPath());
                break;

            case R.id.ll_theme:
                ThemeActivity.start(context);
                break;
        }
    }

    @Override
    public void onRightClick(View v) {
        // Checks run in the order theme, then text. The media lists are tried as picture, then
        // video, then audio, so at most one upload starts per tap.
        if (themeBean == null) {
            MyToast.show("请选择主题");
            return;
        }
        if (AppUtil.isEmpty(etContent.getText().toString())) {
            MyToast.show("请填写您要发布的详细内容");
            return;
        }
        if (!pictureSelectList.isEmpty()) {
            // Nothing is posted here; each upload's success callback sends the post with the
            // returned data.
            presenter.image_uploads(pictureSelectList);
        } else if (!videoSelectList.isEmpty()) {
            presenter.video_upload(videoSelectList.get(0).getPath());
        } else if (!audioSelectList.isEmpty()) {
            presenter.audio_upload(audioSelectList.get(0).getPath());
        } else {
            MyToast.show("请选择要发布的图片、视频或者音频");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled pickers and other request codes are ignored and leave the lists unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // type is mapped to a code again because the result itself does not say which
                // picker produced it.
                int typeCode = -1;
                switch (type) {
                    case "camera":
                        typeCode = 0;
                        break;
                    case "picture":
                        typeCode = 1;
                        break;
                    case "ofVideo":
                        typeCode = 2;
                        break;
                    case "video":
                        typeCode = 3;
                        break;
                    case "audio":
                        typeCode = 4;
                        break;
                }
                switch (typeCode) {
                    case 0:
                    case 1:
                        // Gallery results replace the list, because the gallery was given
                        // pictureSelectList as its current picks when it was opened. Camera shots
                        // are appended instead.
                        if (type.equals("picture")) {
                            pictureSelectList.clear();
                        }
                        pictureSelectList.addAll(selectList);
                        rlPic.setVisibility(View.VISIBLE);
                        adapter.setDataList(pictureSelectList);
                        break;
                    case 2:
                    case 3:
                        // Size is read in megabytes. A 120.5 MB file gives len 120.5, which is
                        // over 100.0, so it is rejected with no state changed; exactly 100.0
                        // passes.
                        double len = FileUtil.getFileOrFilesSize(selectList.get(0).getPath(), FileUtil.SIZETYPE_MB);
                        if (len > 100.0){
                            MyToast.show("视频大小不的超过100MB");
                            return;
                        }
                        flayoutVideo.setVisibility(View.VISIBLE);
                        videoSelectList = selectList;
                        jzVideo.setUp(videoSelectList.get(0).getPath(), "", 0);
                        // Sets the player's thumbnail from a frame of the chosen video.
                        GlideUtil.loadVideoScreenshot(videoSelectList.get(0).getPath(), jzVideo.thumbImageView, 1);
                        break;
                    case 4:
                        double len1 = FileUtil.getFileOrFilesSize(selectList.get(0).getPath(), FileUtil.SIZETYPE_MB);
                        if (len1 > 100.0){
                            MyToast.show("音频大小不的超过100MB");
                            return;
                        }
                        flAudio.setVisibility(View.VISIBLE);
                        audioSelectList = selectList;
                        // The clip's duration is read on an io thread, and the resulting text is
                        // set on tvDate back on the main thread.
                        Observable.just(1)
                                .map(position -> DynamicAdapter.gettime(audioSelectList.get(0).getPath()))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(result -> {
                                    tvDate.setText(result);
                                });
                        break;

                }
            }
        }
    }

    /**
     * Requests the permissions needed for the current type and opens its picker only if they are
     * granted; picker results arrive in onActivityResult.
     */
    private void askPermission() {
        RxPermissions rxPermissions = new RxPermissions(this);
        int typeCode = -1;
        switch (type) {
            case "camera":
                typeCode = 0;
                break;
            case "picture":
                typeCode = 1;
                break;
            case "ofVideo":
                typeCode = 2;
                break;
            case "video":
                typeCode = 3;
                break;
            case "audio":
                typeCode = 4;
                break;
        }
        switch (typeCode) {
            case 0:
            case 1:
            case 2:
            case 3:
                // Photo and video pickers need camera and storage access, while audio needs the
                // microphone and storage instead.
                rxPermissions.request(Manifest.permission.CAMERA
                        , Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(granted -> { // emits once, true only when both are granted
                            if (granted) {
                                int code = -1;
                                switch (type) {
                                    case "camera":
                                        code = 0;
                                        break;
                                    case "picture":
                                        code = 1;
                                        break;
                                    case "ofVideo":
                                        code = 2;
                                        break;
                                    case "video":
                                        code = 3;
                                        break;
                                }
                                switch (code) {
                                    case 0:
                                        MediaUtil.openCamera(this);
                                        break;
                                    case 1:
                                        // Opens the gallery for up to 9 items in multiple-select
                                        // mode, with the current picks passed in.
                                        MediaUtil.openGallery(this,
                                                9, PictureConfig.MULTIPLE, pictureSelectList, false);
                                        break;
                                    case 2:
                                        MediaUtil.openOfVideo(this);
                                        break;
                                    case 3:
                                        MediaUtil.openVideo(this,videoSelectList);
                                        break;
                                }
                            } else {
                                MyToast.show("请到设置应用中心开启权限！");
                            }
                        });
                break;
            case 4:
                rxPermissions.request(Manifest.permission.RECORD_AUDIO
                        , Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(granted -> { // emits once, true only when both are granted
                            if (granted) {
                                MediaUtil.openAudio(this,audioSelectList);
                            } else {
                                MyToast.show("请到设置应用中心开启权限！");
                            }
                        });
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters from the bus, stops the countdown and releases the player, so neither the
        // bus nor the timer thread keeps using this activity after it is gone.
        EventBus.getDefault().unregister(this);
        if (mTimerTask != null) {
            mTimerTask.cancel();
        }
        if (mTimer != null) {
            mTimer.cancel();
        }
        if (player != null) {
            if (player.isPlaying()) {
                player.stop();
            }
            player.release();
            player = null;
        }
        super.onDestroy();
    }


    /**
     * Null only after onDestroy; del_audio checks it before use.
     */
    MediaPlayer player = null;

    String lastUrl = "";
    /**
     * iffirst means the current clip is prepared and can resume with start(). ifplay means the
     * last tap started playback. initMedia resets both.
     */
    boolean iffirst = false;
    boolean ifplay = false;

    /**
     * Each call toggles playback. When not playing, the first call prepares the clip
     * asynchronously and starts it once it is ready, and later calls just resume. When playing,
     * the call pauses.
     */
    public void playMedia(String url) {
        Uri uri = Uri.parse(url);
        if (player != null && !ifplay) {
            if (!iffirst) {
                // reset() returns the player to idle so a data source can be set again, for
                // example after the previous clip ended.
                player.reset();
                try {
                    player.setDataSource(context, uri);
                    player.prepareAsync();
                    player.setOnPreparedListener(mediaPlayer -> {
                        if (tvDate != null) {
                            // Shows the full length first; the timer then replaces it with the
                            // time left.
                            tvDate.setText(ComUtil.generateTime(player.getDuration()));
                        }
                        mTimer = new Timer();
                        mTimerTask = new TimerTask() {
                            @Override
                            public void run() {
                                if (isChanging && isFinishing()) { return; }
                                ReleaseDynamicActivity.this.runOnUiThread(() -> {
                                    if (tvDate != null && player != null) {
                                        // Remaining time: for a 65000 ms clip at position 20000
                                        // ms, 45000 ms is passed to generateTime.
                                        tvDate.setText(ComUtil.generateTime(player.getDuration() - player.getCurrentPosition()));
                                    }
                                });
                                // At the end of the clip, initMedia stops the timer and clears the
                                // flags, so the next tap prepares the clip again from the start.
                                if (player.getDuration() <= player.getCurrentPosition()) {
                                    initMedia();
                                }
                            }
                        };
                        // The first tick runs at once, then one every 1000 ms.
                        mTimer.schedule(mTimerTask, 0, 1000);
                        // Set before start() so that later taps resume instead of preparing again.
                        iffirst = true;
                        player.start();
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                    // If the data source fails, ifplay stays false, so the next tap tries again.
                    return;
                }
            } else {
                player.start();
            }
            // Set at once, although playback of a new clip only begins after preparation.
            ifplay = true;
        } else {
            player.pause();
            ifplay = false;
        }
    }

    boolean isChanging = false;

    /**
     * Returns playback state to not prepared and not playing and stops the countdown; it does not
     * stop or release the player itself.
     */
    public void initMedia() {
        iffirst = false;
        ifplay = false;
        if (mTimerTask != null) {
            mTimerTask.cancel();
        }
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    @Override
    protected void onPause() {
        // Pausing here and clearing ifplay makes the next ll_audio tap resume with start() instead
        // of pausing.
        if (player != null && player.isPlaying()) {
            player.pause();
            ifplay = false;
        }
        // Releases all Jzvd players when the screen leaves the foreground.
        Jzvd.releaseAllVideos();
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // When Jzvd.backPress() returns true, the press is consumed and the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onThemeChosen(Theme theme) {
        themeBean = theme.theme;
        tvTheme.setText(theme.theme.getName()+"");
    }

    @Override
    public void image_uploadsSucceed(List<Image> list) {
        // Sends the post with the uploaded image list and empty video and audio paths.
        presenter.dynamic_send(themeBean.getId(),etContent.getText().toString(),list,"","");
    }

    @Override
    public void video_uploadSucceed(JSONObject object) {
        // Uses the "path" field of the upload response as the video path.
        presenter.dynamic_send(themeBean.getId(),etContent.getText().toString(),null,object.getString("path"),"");
    }

    @Override
    public void audio_uploadSucceed(JSONObject object) {
        presenter.dynamic_send(themeBean.getId(),etContent.getText().toString(),null,"",object.getString("path"));
    }

    @Override
    public void dynamic_sendSucceed(JSONObject object) {
        MyToast.show("发布成功");
        EventBus.getDefault().post(new ReleaseDynamicBus());
        finish();
    }
}
