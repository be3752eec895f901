/*
 * Shows one dynamic post with its author header, its media (a video, an audio clip or an image
 * grid) and a paged comment list below it. Users can comment, reply, delete their own comments and
 * replies, follow the author and follow the post's theme. initView builds the RecyclerView with a
 * header view and wires the listeners. onRequestData asks the presenter for the current page, and
 * dynamic_showSucceed fills the header on page 1 only, then replaces or appends comments.
 * commentType, commentPos and replyPos hold the pending reply target between an adapter callback
 * and the send click. Audio uses one MediaPlayer toggled by the ifplay/iffirst flags, with a Timer
 * showing the remaining time.
 */
package com.torvero.xueweile.ui.mine.z_dynamic;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.Jzvd;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jaeger.ninegridimageview.NineGridImageView;
import com.jaeger.ninegridimageview.NineGridImageViewAdapter;
import com.torvero.xueweile.R;
import com.torvero.xueweile.adapter.CommentAdapter;
import com.torvero.xueweile.adapter.DynamicAdapter;
import com.torvero.xueweile.bean.CommentBean;
import com.torvero.xueweile.bean.DynamicDetailsBean;
import com.torvero.xueweile.bean.eventbus.DynamicBus;
import com.torvero.xueweile.common.BaseMvpActivity;
import com.torvero.xueweile.common.app.MyApp;
import com.torvero.xueweile.ui.dialog.ConfirmDialog;
import com.torvero.xueweile.ui.mine.z_dynamic.contract.DynamicDetailsContract;
import com.torvero.xueweile.ui.mine.z_dynamic.presenter.DynamicDetailsPresenter;
import com.torvero.xueweile.utils.AppUtil;
import com.torvero.xueweile.utils.GlideUtil;
import com.torvero.xueweile.utils.SoftKeyBoardListener;
import com.torvero.xueweile.utils.baseutils.ComUtil;
import com.torvero.xueweile.utils.baseutils.MyToast;
import com.torvero.xueweile.view.MySwipeRefreshLayout;
import com.torvero.xueweile.view.imgborwser.helper.UTPreImageViewHelper;
import com.torvero.xueweile.view.jzvd.MyJzvdStd;
import com.torvero.xueweile.view.radius.RadiusEditText;
import com.torvero.xueweile.view.radius.RadiusLinearLayout;
import com.torvero.xueweile.view.radius.RadiusTextView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class DynamicDetailsActivity extends BaseMvpActivity<DynamicDetailsPresenter> implements DynamicDetailsContract.View {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.swf)
    MySwipeRefreshLayout swf;
    CommentAdapter adapter;
    String dynamic_id;
    @BindView(R.id.et_content)
    RadiusEditText etComment;
    @BindView(R.id.tv_send)
    RadiusTextView tvSend;
    List<CommentBean> list;
    /**
     * commentPos and replyPos are only meaningful while commentType is 1 or 2.
     */
    int commentType = 0; //0评论 1回复评论 2回复回复
    /**
     * commentPos is a data index into the adapter; because one header view sits above the
     * comments, its row is at layout position commentPos + 1.
     */
    int commentPos;
    int replyPos;
    /**
     * uid and theme_id are captured as strings when page 1 loads and parsed back to int when the
     * follow callbacks build a DynamicBus.
     */
    String uid;
    String theme_id;
    View headView;
    AppCompatImageView iv_head;
    AppCompatImageView iv_theme;
    AppCompatImageView iv_add;
    AppCompatTextView tv_nickname;
    AppCompatTextView tv_time;
    AppCompatTextView tv_content;
    NineGridImageView gridview;
    RadiusLinearLayout ll_audio;
    AppCompatTextView tv_date;
    AppCompatTextView tv_comment;
    TextView tvDate;
    //标记数据是否关注了
    boolean isAdd=false;
    boolean isTheme=false;
    /**
     * Created in initView, then released and set to null in onDestroy; the timer tick checks for
     * null before reading it.
     */
    MediaPlayer player=null;
    MyJzvdStd jzVideo;

    public static void start(Context context, String dynamic_id) {
        start(context, dynamic_id, false);
    }

    /**
     * When b is true, the "comment" extra makes initData open the keyboard as soon as the screen
     * starts.
     */
    public static void start(Context context, String dynamic_id, boolean b) {
        Intent intent = new Intent(context, DynamicDetailsActivity.class);
        intent.putExtra("dynamic_id", dynamic_id);
        intent.putExtra("comment", b);
        context.startActivity(intent);
    }

    @Override
    protected DynamicDetailsPresenter initPresenter() {
        return new DynamicDetailsPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        setContentView(R.layout.act_dynamicdetails);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        setTitleAndLeft("内容详情");
        // dynamic_id is read here and sent with every onRequestData call.
        dynamic_id = getIntent().getStringExtra("dynamic_id");
        //下拉刷新
        swf.setOnRefreshListener(() -> swf.setRefreshing(false));
        rv.setLayoutManager(new LinearLayoutManager(context));
        adapter = new CommentAdapter();
        list = new ArrayList<>();
        player=new MediaPlayer();
        //下拉刷新
        swf.setOnRefreshListener(() -> {
            page = 1;
            onRequestData();
        });
        //上拉加载
        adapter.setOnLoadMoreListener(() -> {
            page++;
            onRequestData();
        }, rv);
        adapter.disableLoadMoreIfNotFullPage();
        // The header is inflated without a parent and added as the adapter's only header, which is
        // why comment rows are offset by one.
        headView = LayoutInflater.from(context).inflate(R.layout.act_dynamicdetails_head, null);
        iv_head = getView(headView, R.id.iv_head);
        iv_theme = getView(headView, R.id.iv_theme);
        iv_add = getView(headView, R.id.iv_add);
        tv_nickname = getView(headView, R.id.tv_nickname);
        tv_time = getView(headView, R.id.tv_time);
        tv_content = getView(headView, R.id.tv_content);
        //视频
        jzVideo = getView(headView, R.id.jz_video);
        //九宫格图片
        gridview = getView(headView, R.id.gridview);
        ll_audio = getViewAndClick(headView, R.id.ll_audio);
        tv_date = getView(headView, R.id.tv_date);
        // tvDate aliases tv_date so the playback timer and the duration loader write to the same
        // label.
        tvDate = tv_date;
        tv_comment = getView(headView, R.id.tv_comment);
        //点击事件
        setOnClickListener(headView, R.id.iv_add);
        setOnClickListener(headView, R.id.iv_theme);

        adapter.addHeaderView(headView);
        rv.setAdapter(adapter);
        adapter.setOnListener(new CommentAdapter.onSwipeListener() {
            @Override
            public void onComment(int pos) {  //回复评论
                // Type 1 replies to the comment at pos, with no @ user.
                commentType = 1;
                commentPos = pos;
                initEdit("评论");

            }

            @Override
            public void onReply(int pos, int rpos) {  //回复回复
                // Only set up a reply-to-reply when the comment and its reply list exist.
                if (adapter.getItem(pos) != null && adapter.getItem(pos).getReplies() != null) {
                    CommentBean.RepliesBean bean = adapter.getItem(pos).getReplies().get(rpos);
                    commentType = 2;
                    commentPos = pos;
                    replyPos = rpos;
                    if (AppUtil.isNoEmpty(bean.getAt_nickname())) {
                        String str = "回复@" + bean.getAt_nickname();
                        SpannableStringBuilder style = new SpannableStringBuilder(str);
                        //部分颜色设置
                        style.setSpan(new ForegroundColorSpan(Color.parseColor("#007CFC")), 3, str.length()
                                , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        initEdit(str);
                        // Replaces the plain hint that initEdit just set with the styled one.
                        etComment.setHint(style);
                    } else {
                        String str = "回复@" + bean.getNickname();
                        initEdit(str);
                    }
                }
            }

            @Override
            public void onLongClick(int pos, int rpos) {  //删除回复
                // loginDialog returns true when the user is not logged in, which aborts the
                // action.
                if (MyApp.getAppPresenter().loginDialog()) return;
                if (adapter.getItem(pos) != null && adapter.getItem(pos).getReplies() != null) {
                    CommentBean.RepliesBean bean = adapter.getItem(pos).getReplies().get(rpos);
                    // Only the reply's author may delete it; for anyone else the long press does
                    // nothing.
                    if (bean.getUid() != Integer.parseInt(MyApp.getAppPresenter().getUserId())) return;
                    ConfirmDialog dialog2 = new ConfirmDialog(context, "你确定要删除该评论", "确认", "取消");
                    // pos and rpos are passed through the presenter and come back in
                    // del_replySucceed to remove the right reply.
                    dialog2.setListener2(dialog -> presenter.del_reply(bean.getId() + "", pos, rpos));
                    dialog2.show();
                }
            }
        });

        //删除评论
        adapter.setOnItemLongClickListener((adapter, view, position) -> {
            // Every branch returns false, so the long press is never consumed.
            if (MyApp.getAppPresenter().loginDialog()) return false;
            // this.adapter is needed because the lambda parameter named adapter shadows the field.
            CommentBean bean = this.adapter.getItem(position);
            if (bean.getUid() != Integer.parseInt(MyApp.getAppPresenter().getUserId())) return false;
            ConfirmDialog dialog2 = new ConfirmDialog(context, "你确定要删除该评论", "确认", "取消");
            dialog2.setListener2(dialog -> presenter.del_comment(bean.getId() + "", position));
            dialog2.show();
            return false;
        });

        //软件盘的监听
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            public void keyBoardShow(int height) {
                etComment.setCursorVisible(true);
            }

            // Hiding the keyboard clears the draft and restores the default hint; commentType is
            // left unchanged.
            public void keyBoardHide(int height) {
                if (etComment != null) {
                    etComment.setText("");
                    etComment.setHint("评论");
                    etComment.setCursorVisible(false);
                }
            }
        });

        ll_audio.setFocusable(false);
        gridview.setFocusable(false);

    }


    private void initVideo(String url) {
        jzVideo.setVisibility(View.VISIBLE);
        // The video gets an empty title, and its thumbnail is loaded from the same URL.
        jzVideo.setUp(url, "", 0);
        GlideUtil.loadVideoScreenshot(url, jzVideo.thumbImageView, 1);
    }

    private void initAudio(String url) {
        ll_audio.setVisibility(View.VISIBLE);
        // audioUrl is kept so a click on ll_audio can pass it to playMedia.
        this.audioUrl=url;
        // just(1) only triggers the map, which reads the clip's duration on an IO thread and then
        // sets tv_date on the main thread.
        Observable.just(1).map(new Function<Integer, String>() {
            @Override
            public String apply(Integer integer) throws Exception {
                return DynamicAdapter.gettime(url);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    tv_date.setText(s);
                });
        ll_audio.setVisibility(View.VISIBLE);
    }


    //初始化九宫格View
    private void initGridViewImage(List<String> list) {
        gridview.setVisibility(View.VISIBLE);
        gridview.setAdapter(new NineGridImageViewAdapter<String>() {
            @Override
            protected void onDisplayImage(Context context, ImageView imageView, String img) {
                GlideUtil.loadNormalImage(img, imageView);
            }

            @Override
            protected void onItemImageClick(Context context, ImageView imageView, int index, List<String> list) {
                UTPreImageViewHelper utPreImageViewHelper = new UTPreImageViewHelper(DynamicDetailsActivity.this);
                utPreImageViewHelper.setIndicatorStyle(2);
                utPreImageViewHelper.setSaveTextMargin(0, 0, 0, 5000);
                //其中1个ImageView是从1个网格ImageView
                for (int i = 0; i < list.size(); i++) {
                    utPreImageViewHelper.addImageView(imageView, list.get(i));
                }
                utPreImageViewHelper.startPreActivity(index);
            }
        });
        gridview.setImagesData(list);
        gridview.setVisibility(View.VISIBLE);
    }


    @Override
    public void initData() {
        // Opens the keyboard only when the activity was started with the comment flag set.
        if (getIntent().getBooleanExtra("comment",false)) {
            ComUtil.showKeyboard(etComment);
        }
    }

    @Override
    public void onRequestData() {
        presenter.dynamic_show(dynamic_id, page);
    }

    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_send:
                if (MyApp.getAppPresenter().loginDialog()) return;  //没登陆，就需要登陆
                String comment = etComment.getTextEx();
                // Blank input is rejected with a toast before any request is sent.
                if (AppUtil.isEmpty(comment)) {
                    MyToast.show("请输入要评论的内容");
                    return;
                }
                //评论
                switch (commentType) {
                    case 0:
                        presenter.dynamic_comment(dynamic_id, comment);
                        break;
                    case 1:
                        presenter.dynamic_reply_comment(adapter.getItem(commentPos).getId() + "",
                                comment, "");
                        break;
                    case 2:
                        // A reply uid of 0 becomes an empty at_uid; uid 57 becomes "57".
                        String at_uid = adapter.getItem(commentPos).getReplies().get(replyPos).getUid() != 0 ? adapter.getItem(commentPos).getReplies().get(replyPos).getUid() + "" : "";
                        presenter.dynamic_reply_comment(adapter.getItem(commentPos).getId() + "",
                                comment, at_uid);
                        break;
                }
                break;
            case R.id.et_content:
                // Tapping the input box is the only action that switches back to a top-level
                // comment.
                commentType = 0;
                break;
            case R.id.iv_add:
                if (MyApp.getAppPresenter().loginDialog()) return;  //没登陆，就需要登陆
                // uid is the post author's id, captured on page 1.
                presenter.dynamic_attention(uid);
                break;
            case R.id.iv_theme:
                if (MyApp.getAppPresenter().loginDialog()) return;  //没登陆，就需要登陆
                presenter.dynamic_focus(theme_id);
                break;
            case R.id.ll_audio:
                // The same view toggles between playing and pausing.
                playMedia(audioUrl);
                break;
        }
    }


    //回复弹出软键盘
    private void initEdit( String hint) {
        //打开软键盘
        InputMethodManager inputMethodManager = (InputMethodManager) etComment.getContext().
                getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard open even though it is requested programmatically.
        inputMethodManager.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
        etComment.setHint(hint);
        etComment.setFocusable(true);
        etComment.setFocusableInTouchMode(true);
        etComment.requestFocus(); //获取焦点 光标出现
    }

    /**
     * Both are created once the player is prepared and cancelled in onDestroy.
     */
    Timer mTimer;
    TimerTask mTimerTask;


    /**
     * If the player exists and is not playing, the first call resets it, loads the URL and
     * prepares it asynchronously, while later calls simply resume; otherwise the call pauses.
     */
    public  void playMedia(String url){
        Uri uri=Uri.parse(url);
        if (player!=null&&!ifplay) {

            if (!iffirst) {
                player.reset();
                try {
                    player.setDataSource(context,uri);
                    player.prepareAsync();//异步准备
                    // When preparation finishes, the total duration is shown, the countdown timer
                    // starts, iffirst is set and playback begins.
                    player.setOnPreparedListener(mediaPlayer -> {
                        if (tvDate!=null) {
                            tvDate.setText(ComUtil.generateTime(player.getDuration()));
                        }
                        //每秒刷新剩余时长
                        mTimer = new Timer();
                        // Each tick shows the duration minus the current position; with 90000 ms
                        // total and 30000 ms played, the label shows the time for 60000 ms.
                        mTimerTask = new TimerTask() {
                            @Override
                            public void run() {
                                if (isChanging && isFinishing()) {
                                    return;
                                }
                                // The TimerTask runs on a background thread, so the label update
                                // is posted to the UI thread.
                                runOnUiThread(() -> {
                                    if (tvDate!=null&&player!=null)
                                        tvDate.setText(ComUtil.generateTime(player.getDuration() - player.getCurrentPosition()));
                                });
                            }
                        };
                        // The first tick runs immediately, then one tick every 1000 ms.
                        mTimer.schedule(mTimerTask, 0, 1000);
                        iffirst = true;
                        player.start();
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
            }
            // On the first call, iffirst is still false here because preparation is async, so
            // playback starts in the prepared listener; later calls resume directly.
            if (iffirst)
                player.start();
            // ifplay is set as soon as playback is requested, so the next click takes the pause
            // branch.
            ifplay=true;
        }else{
            player.pause();
            ifplay=false;
        }
    }
    String audioUrl;
    String lastUrl = "";
    boolean ifplay=false,iffirst=false,isChanging=false;

    @Override
    protected void onDestroy() {
        // Stop if playing, then release; setting player to null makes pending timer ticks skip
        // their update.
        if (player!=null) {
            if (player.isPlaying()) {
                player.stop();
            }
            player.release();
            player=null;
        }
        // Cancels both the task and the timer so no further ticks are scheduled.
        if (mTimerTask!=null)
            mTimerTask.cancel();
        if (mTimer!=null)
            mTimer.cancel();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        if (player!=null)
            if (player.isPlaying()) {
                // Clearing ifplay means the next tap on the audio row resumes playback instead of
                // pausing.
                player.pause();
                ifplay=false;
            }
        // Stops any video playback when the screen loses the foreground.
        Jzvd.releaseAllVideos();
        super.onPause();
    }

    @Override
    protected void onResume() {

        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // Jzvd.backPress returns true when the video player consumed the back press, for example
        // to leave fullscreen.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void showFaild(int code, String msg) {
        super.showFaild(code, msg);
        // A failed load-more rolls page back, so the retry asks for the same page; a failure
        // loading page 3 leaves page at 2, and the next load-more asks for 3 again.
        if (adapter.isLoading())
            page--;
        adapter.loadMoreComplete();
        swf.setRefreshing(false);
    }

    @Override
    public void dynamic_showSucceed(JSONObject jsonObject) {
        // The whole response is re-parsed into the bean; comments are parsed separately from
        // comments.data below.
        DynamicDetailsBean bean = JSON.parseObject(jsonObject.toJSONString(), DynamicDetailsBean.class);
        // Header fields, uid and theme_id are only set from the first page's response.
        if (page == 1) {
            this.uid = bean.getUid() + "";
            this.theme_id = bean.getTheme_id() + "";
            //存入数据
            GlideUtil.loadCircleImage(bean.getFace(), iv_head);
            tv_nickname.setText("" + bean.getNickname());
            tv_time.setText("" + AppUtil.getDateTime(bean.getCreate_time(), "MM-dd HH:mm"));
            tv_content.setText("" + bean.getContent());
            tv_comment.setText("" + bean.getComment_count());
            //是否关注操作
            if (bean.getIs_attention()==1){
                isAdd=true;
                iv_add.setImageResource(R.mipmap.ic_person_pressed);
            }else{
                isAdd=false;
                iv_add.setImageResource(R.mipmap.ic_person_normal);
            }
            // The follow button is hidden on the user's own post.
            if (String.valueOf(bean.getUid()).equals(MyApp.getAppPresenter().getUserId()))
                iv_add.setVisibility(View.GONE);
            if (bean.getIs_focus()==1){
                isTheme=true;
                iv_theme.setImageResource(R.mipmap.ic_zhuti_pressed);
            }else{
                isTheme=false;
                iv_theme.setImageResource(R.mipmap.ic_zhuti_normal);
            }
            // Only one media type is shown, in the order video, audio, photo grid; the relative
            // path is prefixed with a fixed media host.
            if (AppUtil.isNoEmpty(bean.getVideo())) { //视频
                initVideo("http://media.example/" + bean.getVideo());
            } else if (AppUtil.isNoEmpty(bean.getAudio())) { //音频
                initAudio("http://media.example/" + bean.getAudio());
            } else { //九宫格
                initGridViewImage(bean.getPhotos());
            }
        }
        //评论列表
        List<CommentBean> comment = JSON.parseArray(jsonObject.getJSONObject("comments")
                .getString("data"), CommentBean.class);
        // Page 1 replaces the list and stops the refresh spinner; later pages append and finish
        // the load-more.
        if (page == 1) {
            adapter.setNewData(comment);
            swf.setRefreshing(false);  //关闭下拉刷新
        } else {
            adapter.addData(comment);
            adapter.loadMoreComplete();
        }
        //如果数据少于10个 就显示全部加载完成
        if (comment.size() < 10) {
            adapter.loadMoreEnd();
        }
    }

    //评论成功
    @Override
    public void dynamic_commentSucceed(JSONObject jsonObject) {
        // A new top-level comment reloads from page 1 rather than being inserted locally.
        page = 1;
        onRequestData();
    }

    @Override
    public void dynamic_reply_commentSucceed(CommentBean.RepliesBean repliesBean) {
        // The new reply is appended to the cached comment, creating its reply list if missing, and
        // the whole list is redrawn.
        if (adapter.getItem(commentPos).getReplies() == null)
            adapter.getItem(commentPos).setReplies(new ArrayList<>());
        adapter.getItem(commentPos).getReplies().add(repliesBean);
        adapter.notifyDataSetChanged();
    }

    //删除评论
    @Override
    public void del_commentSucceed(JSONObject jsonObject, int pos) {
        adapter.remove(pos);
    }

    //删除回复
    @Override
    public void del_replySucceed(JSONObject jsonObject, int pos, int rpos) {
        adapter.getItem(pos).getReplies().remove(rpos);
        // pos + 1 skips the header view to reach the comment's row.
        adapter.notifyItemChanged(pos + 1);
    }

    @Override
    public void dynamic_attentionSucceed(JSONObject jsonObject) {
        // The new state comes from flipping the local isAdd flag, not from the response, and
        // EventBus subscribers receive the author id with is_attention set to 1 or 0.
        DynamicBus dynamicBus=new DynamicBus(false,Integer.parseInt(uid));
        if (!isAdd) {
            isAdd = true;
            iv_add.setImageResource(R.mipmap.ic_person_pressed);
            dynamicBus.is_attention=1;
        } else {
            isAdd = false;
            iv_add.setImageResource(R.mipmap.ic_person_normal);
            dynamicBus.is_attention=0;
        }
        EventBus.getDefault().post(dynamicBus);
    }

    @Override
    public void dynamic_focusSucceed(JSONObject jsonObject) {
        // Same toggle pattern for the theme: the bus event carries the author id, focus_id and
        // is_focus set to 1 or 0.
        DynamicBus dynamicBus=new DynamicBus(true,Integer.parseInt(uid));
        dynamicBus.focus_id=Integer.parseInt(theme_id);
        if (!isTheme) {
            isTheme = true;
            iv_theme.setImageResource(R.mipmap.ic_zhuti_pressed);
            dynamicBus.is_focus=1;
        } else {
            isTheme = false;
            iv_theme.setImageResource(R.mipmap.ic_zhuti_normal);
            dynamicBus.is_focus=0;
        }
        EventBus.getDefault().post(dynamicBus);
    }
}
