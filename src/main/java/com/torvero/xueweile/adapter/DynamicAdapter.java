/*
 * Binds a feed of posts that each show a video player, an audio bar or a photo grid, chosen by
 * which media fields are filled, with author details, counters and follow, topic and like states
 * below. Audio rows load their duration off the main thread through the blocking MediaPlayer
 * prepare in gettime. The result is stored on the bean and written to the label only if the holder
 * still shows that bean. The tapped audio row's position is kept so that attach and detach can
 * swap its time label between the live value and the full duration, and toggle the host activity's
 * isTextView flag. Detaching the row that holds the playing video releases playback unless it is
 * fullscreen.
 */
package com.torvero.xueweile.adapter;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jzvd.JZMediaManager;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdMgr;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaeger.ninegridimageview.NineGridImageView;
import com.jaeger.ninegridimageview.NineGridImageViewAdapter;
import com.torvero.xueweile.R;
import com.torvero.xueweile.bean.DynamicBean;
import com.torvero.xueweile.common.BaseActivity;
import com.torvero.xueweile.common.app.MyApp;
import com.torvero.xueweile.utils.AppUtil;
import com.torvero.xueweile.utils.GlideUtil;
import com.torvero.xueweile.utils.baseutils.ComUtil;
import com.torvero.xueweile.utils.baseutils.MyLog;
import com.torvero.xueweile.view.imgborwser.helper.UTPreImageViewHelper;
import com.torvero.xueweile.view.jzvd.MyJzvdStd;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.List;

@SuppressWarnings({"ALL", "UnnecessaryLocalVariable"})
public class DynamicAdapter extends BaseQuickAdapter<DynamicBean, BaseViewHolder> {

    // Called when an audio bar is tapped, with the row's adapter position and the label that shows
    // its time, so the host can drive playback and update that label.
    public interface onSwipeListener {
        void onMediaPlayer(int position, TextView tv_date);
    }

    private onSwipeListener mOnSwipeListener;
    // Adapter position of the last tapped audio row, or -1 before any tap. It is read by
    // onViewAttachedToWindow and onViewDetachedFromWindow.
    int audioPos = -1;
    // When true, the bottom bar is hidden. It is set once at construction.
    boolean isFollow = false;
    // Host activity whose isTextView flag is toggled as the tapped audio row enters and leaves the
    // window.
    BaseActivity activity;

    public DynamicAdapter(BaseActivity activity) {
        this(activity, false);
    }

    public DynamicAdapter(BaseActivity activity, boolean isFollow) {
        super(R.layout.adapter_dynamic);
        this.activity = activity;
        this.isFollow = isFollow;
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicBean item) {
        // Tags the holder with the bean it now shows. The async duration callback compares this
        // tag, so a recycled holder never receives another post's duration.
        helper.itemView.setTag(R.id.tv_date, item);
        // All three media views are hidden first because holders are recycled. The switch below
        // reveals only the one for this post.
        helper.setGone(R.id.jz_video, false);
        helper.setGone(R.id.gridview, false);
        helper.setGone(R.id.ll_audio, false);
        // A video takes precedence over audio when both are set: type 1 is video, 2 is audio and 0
        // is the photo grid.
        if (AppUtil.isNoEmpty(item.getVideo())) {
            item.type = 1;
        } else if (AppUtil.isNoEmpty(item.getAudio())) {
            item.type = 2;
        } else {
            item.type = 0;
        }
        switch (item.type) {
            case 1:
                helper.setGone(R.id.jz_video, true);
                MyJzvdStd jzVideo = helper.getView(R.id.jz_video);
                jzVideo.setUp("http://media.example/" + item.getVideo(), "", Jzvd.SCREEN_WINDOW_LIST);
                //加载第一帧
                GlideUtil.loadVideoScreenshot("http://media.example/" + item.getVideo(), jzVideo.thumbImageView, 1L);
                break;
            case 2:
                helper.setGone(R.id.ll_audio, true);
                helper.getView(R.id.ll_audio).setFocusable(false);
                //点击音乐播放
                helper.setOnClickListener(R.id.ll_audio, v -> {
                    if (mOnSwipeListener != null) {
                        // Stored before the callback so that attach and detach can recognise this
                        // row later.
                        audioPos = helper.getAdapterPosition();
                        mOnSwipeListener.onMediaPlayer(helper.getAdapterPosition(), helper.getView(R.id.tv_date));
                    }
                });
                // Each bind starts a fresh lookup. gettime runs on the io scheduler because
                // prepare blocks on the network, and the result is delivered on the main thread.
                // Failures only print a stack trace.
                Observable.just(1)
                        .map(integer -> gettime("http://media.example/" + item.getAudio()))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(s -> {
                            // Stored on the bean even when the holder has moved on, so
                            // onViewDetachedFromWindow can restore the full duration.
                            item.audioTime = s;
                            if (helper.itemView.getTag(R.id.tv_date) == item) {
                                helper.setText(R.id.tv_date, s);
                            }
                        }, Throwable::printStackTrace);
                break;
            default:
                NineGridImageView gridView = helper.getView(R.id.gridview);
                gridView.setFocusable(false);
                gridView.setAdapter(new NineGridImageViewAdapter<String>() {
                    @Override
                    protected void onDisplayImage(Context context, ImageView imageView, String s) {
                        GlideUtil.loadNormalImage(s, imageView);
                    }

                    @Override
                    protected void onItemImageClick(Context context, ImageView imageView, int index, List<String> list) {
                        // Opens the image previewer at the tapped index with every URL of the
                        // post. Each URL is registered against the tapped image view.
                        UTPreImageViewHelper HELPER = new UTPreImageViewHelper((Activity) mContext);
                        HELPER.setIndicatorStyle(2);
                        //设置保存文字的bottom
                        HELPER.setSaveTextMargin(0, 0, 0, 5000);
                        for (int i = 0; i < list.size(); i++) {
                            HELPER.addImageView(imageView, list.get(i));
                        }
                        HELPER.startPreActivity(index);
                    }
                });
                gridView.setImagesData(item.getPhotos());
                gridView.setVisibility(View.VISIBLE);
        }
        helper.setGone(R.id.ll_bottom, !isFollow).setGone(R.id.iv_add, !isFollow);
        AppCompatImageView iv_add = helper.getView(R.id.iv_add);
        AppCompatImageView iv_theme = helper.getView(R.id.iv_theme);
        AppCompatTextView tv_praise = helper.getView(R.id.tv_praise);
        // Each state icon is set in both branches, so a recycled holder never keeps the previous
        // post's icon.
        if (item.getIs_attention() == 1) {
            iv_add.setImageResource(R.mipmap.ic_person_pressed);
        } else {
            iv_add.setImageResource(R.mipmap.ic_person_normal);
        }
        // Decides iv_add's final visibility, overriding the isFollow setting above. The button is
        // hidden only on the current user's own posts, with the ids compared as strings.
        if (String.valueOf(item.getUid()).equals(MyApp.getAppPresenter().getUserId())) {
            iv_add.setVisibility(View.GONE);
        } else {
            iv_add.setVisibility(View.VISIBLE);
        }
        if (item.getIs_focus() == 1) {
            iv_theme.setImageResource(R.mipmap.ic_zhuti_pressed);
        } else {
            iv_theme.setImageResource(R.mipmap.ic_zhuti_normal);
        }
        if (item.getIs_like() == 0) {
            tv_praise.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_zan_normal, 0, 0, 0);
        } else {
            tv_praise.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_zan_pressed, 0, 0, 0);
        }

        GlideUtil.loadCircleImage(item.getFace(), (ImageView) helper.getView(R.id.iv_head));
        helper.setText(R.id.tv_nickname, item.getNickname())
                .setText(R.id.tv_time, AppUtil.getDateTime(item.getCreate_time(), "MM-dd HH:mm"))
                .setText(R.id.tv_content, item.getContent())
                .setText(R.id.tv_praise, item.getLike_count() + "")
                .setText(R.id.tv_chat, item.getComment_count() + "")
                .setText(R.id.tv_share, item.getShare_count() + "");
        // These taps go to the adapter's child-click listener, which receives the view and the
        // position.
        helper.addOnClickListener(R.id.iv_add);
        helper.addOnClickListener(R.id.iv_theme);
        helper.addOnClickListener(R.id.tv_share);
        helper.addOnClickListener(R.id.tv_chat);
        helper.addOnClickListener(R.id.tv_praise);
    }

    //获取音频文件时间
    public static String gettime(String url) {
        // Blocks the calling thread while preparing a remote source. Any exception from
        // setDataSource or prepare leaves prepared false, which yields a duration of 0.
        MediaPlayer player = new MediaPlayer();
        boolean prepared = false;
        try {
            player.setDataSource(url);
            player.prepare();
            prepared = true;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        player.setOnPreparedListener(mp -> {
            int mediaPlayerDuration = mp.getDuration();
            int time = mediaPlayerDuration / 1000;
            String final_time = time + "''";
        });
        // getDuration() is in milliseconds. The player is stopped if prepared, and released, before
        // the formatted value is returned.
        double size = prepared ? player.getDuration() : 0;
        MyLog.e("---------------------size = " + size);
        if (prepared) {
            player.stop();
        }
        player.release();
        return ComUtil.generateTime((long) size);
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // When the tapped audio row scrolls back into view, its label shows audioNewTime and the
        // activity flag is cleared.
        if (audioPos != -1 && holder.getAdapterPosition() == audioPos) {
            activity.isTextView = false;
            DynamicBean item = getData().get(audioPos);
            holder.setText(R.id.tv_date, item.audioNewTime);
        }
    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        Jzvd jzVideo = holder.getView(R.id.jz_video);
        // Playback is released only when this row's player holds the currently playing URL and the
        // current player is not fullscreen, so a fullscreen video keeps playing after its row
        // leaves.
        if (jzVideo != null && jzVideo.jzDataSource != null && jzVideo.jzDataSource.containsTheUrl(JZMediaManager.getCurrentUrl())) {
            Jzvd currentJzvd = JzvdMgr.getCurrentJzvd();
            if (currentJzvd != null && currentJzvd.currentScreen != Jzvd.SCREEN_WINDOW_FULLSCREEN) {
                Jzvd.releaseAllVideos();
            }
        }
        // On leaving the window, the row's label returns to the full duration and the activity
        // flag is set.
        if (audioPos != -1 && holder.getAdapterPosition() == audioPos) {
            activity.isTextView = true;
            DynamicBean item = getData().get(audioPos);
            holder.setText(R.id.tv_date, item.audioTime);
        }
    }


    // Replaces any earlier listener. Audio taps are ignored until one is set.
    public void setOnListener(onSwipeListener mOnSwipeListener) {
        this.mOnSwipeListener = mOnSwipeListener;
    }
}
