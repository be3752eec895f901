/*
 * Shows one course's detail page. The page is opened through start with the course id, type,
 * single-lesson flag and total duration carried as Intent extras. initView picks a single-page or
 * two-tab layout and a media area from those extras, then onRequestData asks the presenter for the
 * detail. course_detailSucc stores the reply in classBean, fills the header, price, tips and
 * player, and passes the bean to the detail fragment; clicks, the trial-limit callback and the
 * collect toggle all read that shared bean. A payment event arriving through EventBus fetches the
 * detail again, so the purchase state is redrawn without rebuilding the layout.
 */
package com.torvero.xueweile.ui.learn;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.Jzvd;

import com.alibaba.fastjson.JSONObject;
import com.flyco.tablayout.SlidingTabLayout;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.torvero.xueweile.R;
import com.torvero.xueweile.adapter.MyPagerAdapter;
import com.torvero.xueweile.bean.ClassBean;
import com.torvero.xueweile.bean.eventbus.ClassPaySucced;
import com.torvero.xueweile.common.BaseMvpActivity;
import com.torvero.xueweile.common.app.MyApp;
import com.torvero.xueweile.ui.dialog.ShareDialog;
import com.torvero.xueweile.ui.learn.contract.ClassDetailsContract;
import com.torvero.xueweile.ui.learn.fragment.ClassDetailsFragment;
import com.torvero.xueweile.ui.learn.fragment.ClassListFragment;
import com.torvero.xueweile.ui.learn.fragment.WatchLiveFragment;
import com.torvero.xueweile.ui.learn.presenter.ClassDetailsPresenter;
import com.torvero.xueweile.utils.AppUtil;
import com.torvero.xueweile.utils.GlideUtil;
import com.torvero.xueweile.utils.baseutils.ComUtil;
import com.torvero.xueweile.utils.baseutils.MyLog;
import com.torvero.xueweile.utils.baseutils.MyToast;
import com.torvero.xueweile.view.NoSrcollViewPage;
import com.torvero.xueweile.view.jzvd.MyJzvdStd;
import com.torvero.xueweile.view.radius.RadiusTextView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 课程详情
 */
public class ClassDetailsActivity extends BaseMvpActivity<ClassDetailsPresenter> implements ClassDetailsContract.View, MyJzvdStd.JZOnClickListener {
    @BindView(R.id.min_Frame)
    FrameLayout min_Frame;
    @BindView(R.id.vp_choose_type)
    NoSrcollViewPage vpChooseType;
    @BindView(R.id.app_bar)
    AppBarLayout app_bar;
    @BindView(R.id.img_share)
    ImageView imgShare;
    @BindView(R.id.head_vTitle)
    TextView title;
    @BindView(R.id.head_vLeft)
    ImageView headVLeft;
    private MyPagerAdapter frgAdapter;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Pages of the two-tab layout, kept in step with mTitles: index 0 is the introduction and
     * index 1 is the catalogue. Both lists stay empty in the single-page layout.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private final List<String> mTitles = new ArrayList<>();
    @BindView(R.id.coor)
    CoordinatorLayout coor;
    /**
     * Set only by the single-page layout; in the two-tab layout the detail fragment is
     * fragments.get(0) instead.
     */
    ClassDetailsFragment fragment;
    @BindView(R.id.stllayyout_type)
    SlidingTabLayout stllayyoutType;
    @BindView(R.id.flayout_video)
    FrameLayout flayout_video;
    @BindView(R.id.jz_video)
    public MyJzvdStd jzVideo;
    @BindView(R.id.iv_course)
    AppCompatImageView ivCourse;
    @BindView(R.id.iv_collect)
    AppCompatImageView ivCollect;
    @BindView(R.id.tv_buy)
    RadiusTextView tvBuy;
    @BindView(R.id.tv_hint)
    AppCompatTextView tvHint;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.tv_intro)
    AppCompatTextView tvIntro;
    @BindView(R.id.tv_price)
    AppCompatTextView tvPrice;
    @BindView(R.id.tv_time)
    public AppCompatTextView tvTime;

    /**
     * Null until the first detail reply arrives; onViewClick ignores every click while it is null.
     */
    public ClassBean classBean;

    public WatchLiveFragment watchLiveFragment;

    /**
     * cover and weihou_live_id are written by initwatchLiveFragment even when it returns before
     * building a player.
     */
    String course_id = "", weihou_live_id, cover;

    /**
     * Last requested drag state, so that repeated calls with the same value do nothing.
     */
    private boolean forbidAppBarScroll = false;

    @BindView(R.id.ll_layout)
    LinearLayout layout_bottom;

    @BindView(R.id.tv_try)
    RadiusTextView tvTry;

    @BindView(R.id.tv_tips)
    AppCompatTextView tv_tips;

    /**
     * 点击数据跳转
     */
    public static void start(Context context, String course_id, String type, boolean isSingleLesson, String total_duration) {
        // The extra keys set here are the ones initView, initLayout and onViewClick read back;
        // "classNum" holds the isSingleLesson flag and is read with a default of true.
        Intent intent = new Intent(context, ClassDetailsActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("course_id", course_id);
        intent.putExtra("classNum", isSingleLesson);
        intent.putExtra("total_duration", total_duration);
        context.startActivity(intent);
    }

    @Override
    protected ClassDetailsPresenter initPresenter() {
        return new ClassDetailsPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        // Set before setContentView so the window is already translucent when the layout is
        // inflated.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.act_classdetails);
        // Binding must follow setContentView, because the annotated views are looked up in the
        // inflated layout.
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy; onClassPaid receives ClassPaySucced on the main
        // thread.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        //适配 5.0 以前版本，状态栏translucent时toolbar顶部间隔
        if (Build.VERSION.SDK_INT < 21) {
            toolbar.setPadding(0, 0, 0, 0);
        }
        hideHeader();
        // Replaces the "" default, so this holds whatever the caller passed.
        course_id = getIntent().getStringExtra("course_id");
        app_bar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, i) -> {

            // The offset is 0 when the bar is fully expanded and grows negative as it collapses.
            // With a scroll range of 500 and an offset of -350, alpha is 0.7, which selects the
            // dark icons and shows the title. A range of 0 gives NaN, which fails the test and
            // keeps the light header.
            float alpha = Math.abs(i * 1.0f) / appBarLayout.getTotalScrollRange();

            if (alpha > 0.6) {
                setStatusBarMode(true);
                headVLeft.setImageResource(R.mipmap.ic_back);
                imgShare.setImageResource(R.mipmap.ic_share);
                // Single-page courses always show the introduction title; otherwise the title
                // follows the selected tab (0 is the introduction).
                if (getIntent().getBooleanExtra("classNum", true)) {
                    title.setText("课程介绍");
                } else {
                    if (vpChooseType.getCurrentItem() == 0) {
                        title.setText("课程介绍");
                    } else {
                        title.setText("课程目录");
                    }
                }
            } else {
                title.setText("");
                setStatusBarMode(false);
                headVLeft.setImageResource(R.mipmap.ic_back_white);
                imgShare.setImageResource(R.mipmap.ic_share_white);
            }
        });
        // A banner brings no type: the layout then waits for the detail reply.
        if (AppUtil.isNoEmpty(getIntent().getStringExtra("type"))) {
            initLayout();
        }
    }

    private void initLayout() {
        // Both extras are read again here rather than passed in, because course_detailSucc may
        // rewrite them before calling this method.
        boolean isSingleLesson = getIntent().getBooleanExtra("classNum", true);
        String type = getIntent().getStringExtra("type");

        // A single-lesson course puts one detail fragment into min_Frame and hides the pager and
        // tabs; any other course gets the introduction and catalogue tabs.
        if (isSingleLesson) {
            vpChooseType.setVisibility(View.GONE);
            stllayyoutType.setVisibility(View.GONE);
            min_Frame.setVisibility(View.VISIBLE);

            fragment = ClassDetailsFragment.newInstance();
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.min_Frame, fragment)
                    .show(fragment)
                    .commit();
        } else {
            vpChooseType.setVisibility(View.VISIBLE);
            min_Frame.setVisibility(View.GONE);
            mTitles.add("课程介绍");
            fragments.add(ClassDetailsFragment.newInstance());
            mTitles.add("课程目录");
            fragments.add(ClassListFragment.newInstance(course_id, type, isSingleLesson));

            // setScanScroll(true) is called before the adapter is attached, and the tab strip is
            // bound last, once the pager has its pages.
            frgAdapter = new MyPagerAdapter(getSupportFragmentManager(), fragments, mTitles);
            vpChooseType.setScanScroll(true);
            vpChooseType.setAdapter(frgAdapter);
            stllayyoutType.setViewPager(vpChooseType);

        }

        // type must not be null here: both callers only reach this point with a non-empty type.
        // Any value other than these three leaves the default visibility unchanged.
        switch (type) {
            case "live":
                ivCourse.setVisibility(View.GONE);
                flayout_video.setVisibility(View.VISIBLE);
                //直播
                break;
            case "record":
                ivCourse.setVisibility(View.GONE);
                jzVideo.setVisibility(View.VISIBLE);
                // Registering this activity is what lets onClick below receive playback positions
                // for the trial limit.
                jzVideo.setJZOnClickListener(this);
                //录播
                break;
            case "private":
                ivCourse.setVisibility(View.VISIBLE);
                //一对一私教
                break;
        }

    }


    @Override
    public void onRequestData() {
        // The reply arrives in course_detailSucc; the same call is made again after a payment.
        presenter.course_detail(course_id);
    }

    @Override
    public void onViewClick(View view) {
        // Every action below needs the loaded course, so clicks that come before the first reply
        // are dropped.
        if (classBean == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.img_share:
                //分享
                new ShareDialog(context, classBean.getThumb(), classBean.getContent(), classBean.getTitle(),
                        "http://share.example/index/index/courseShare?id=" + classBean.getId(),
                        new UMShareListener() {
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
            case R.id.tv_try:

                //试看
                switch (classBean.getType()) {
                    case 1:
                        // A live course without an is_one live id has no player built from the
                        // detail, so there is nothing to start.
                        if (watchLiveFragment == null) {
                            break;
                        }
                        if (watchLiveFragment.isBackLive) {
                            watchLiveFragment.getWatchPlayback().start();
                        } else {
                            watchLiveFragment.getWatchLive().start();
                        }
                        break;
                    case 2:
                        jzVideo.startVideo();
                        break;

                }


                break;
            case R.id.tv_buy:
            // Both buy buttons share this path. When loginDialog() returns true, the order page is
            // not opened.
            case R.id.top_buy:
                //购买
                if (MyApp.getAppPresenter().loginDialog()) {
                    return;
                }
                ClassOrderActivity.start(context, classBean, getIntent().getStringExtra("total_duration"));
                break;

            case R.id.iv_collect:
                //收藏
                presenter.shop_collect("1", "" + classBean.getId());
                break;
        }
    }

    //返回事件
    @Override
    public void onBackPressed() {
        // When the video player consumes the back press, the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Every video stops when the page leaves the foreground, so playback has to be started
        // again after returning.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void initData() {
    }

    @Override
    public void course_detailSucc(ClassBean bean) {
        // Opened from a banner: type, single-lesson flag and duration come from the reply.
        if (classBean == null && AppUtil.isEmpty(getIntent().getStringExtra("type"))) {
            // Type 1, 2 and 3 become "live", "record" and "private", and 0 becomes "", which
            // matches no case in initLayout. A type outside 0 to 3 would throw an index exception.
            getIntent().putExtra("type", new String[]{"", "live", "record", "private"}[bean.getType()])
                    .putExtra("classNum", bean.getIs_one() == 1).putExtra("total_duration", bean.total_duration);
            initLayout();
            // Runs the fragment commit from initLayout at once, so the detail fragment is added
            // before initDatas is called on it further down.
            getSupportFragmentManager().executePendingTransactions();
        }
        classBean = bean;

        if (classBean.getIs_collect() == 1) {
            ivCollect.setImageResource(R.mipmap.ic_collect_pressed);
        } else {
            ivCollect.setImageResource(R.mipmap.ic_collect_normal);
        }

        switch (classBean.getType()) {
            case 1:
                //直播
                if (System.currentTimeMillis() < Long.parseLong(classBean.getStart_time() + "000")) {
                    tvHint.setVisibility(View.VISIBLE);
                    tvHint.setText("剩余" + ComUtil.getDistanceTime(System.currentTimeMillis(), Long.parseLong(classBean.getStart_time() + "000")) + "开播");
                }
                if (classBean.getIs_one() == 1) {
                    tvTime.setText("时间： " + AppUtil.getDateTime(classBean.getStart_time(), "MM月dd日HH:mm") + "-" + AppUtil.getDateTime(classBean.getEnd_time(), "HH:mm"));
                    // Only is_one live courses pass their live id; the others pass "", which
                    // builds no player here.
                    initwatchLiveFragment(classBean.getThumb(), classBean.getWeihou_live_id());
                } else {
                    initwatchLiveFragment(classBean.getThumb(), "");
                }
                break;
            case 2:
                //录播
                if (classBean.getIs_one() == 1) {
                    String video_url = "";
                    // getVideo() is preferred, then the video_url field; when both are empty the
                    // player is set up with "".
                    if (AppUtil.isNoEmpty(classBean.getVideo())) {
                        video_url = classBean.getVideo();
                    } else if (AppUtil.isNoEmpty(classBean.video_url)) {
                        video_url = classBean.video_url;
                    }
                    // The duration is multiplied by 1000 to give the milliseconds the formatter
                    // expects.
                    tvTime.setText("时长：" + ComUtil.millisToStringShort(classBean.getDuration() * 1000, true, true));
                    jzVideo.setUp(video_url, "", 0);
                    GlideUtil.loadVideoScreenshot(video_url, jzVideo.thumbImageView, 1L);
                }
                break;
            case 3:
                //私教
                if (classBean.getIs_one() == 1) {
                    tvTime.setText("时间： " + AppUtil.getDateTime(classBean.getLine_start_time(), "MM月dd日HH:mm") + "-" + AppUtil.getDateTime(classBean.getLine_end_time(), "HH:mm"));
                }
                GlideUtil.loadNormalImage(classBean.getThumb(), ivCourse);
                break;
        }

        tvTitle.setText("" + classBean.getTitle());
        tvIntro.setText("" + classBean.getSubtitle());
        // Any price that parses to zero, such as "0.00", shows the free label in grey; "9.9" shows
        // "￥9.9" in red.
        tvPrice.setText(Double.valueOf(classBean.getPrice()) == 0 ? "免费" : ("￥" + classBean.getPrice()));
        tvPrice.setTextColor(Color.parseColor(Double.valueOf(classBean.getPrice()) == 0 ? "#666666" : "#FF0000"));

        // The single-page layout (isSingleLesson true) is the only one that creates fragment, and the
        // two-page layout is the only one that fills fragments. This relies on is_one being 1
        // exactly when the single-page layout was chosen.
        if (classBean.getIs_one() == 1) {
            fragment.initDatas(classBean);
        } else {
            ((ClassDetailsFragment) fragments.get(0)).initDatas(classBean);
        }

        // The trial notice applies only to live and recorded courses that have not been bought. A
        // trial time of 300 gives "可试看5分钟".
        if (classBean.getType() == 1 || classBean.getType() == 2) {
            if (classBean.getIs_buy() == 0) {
                tv_tips.setVisibility(View.VISIBLE);
                tv_tips.setText("可试看" + classBean.getShikan_time() / 60 + "分钟，立即购买可观看完整版");
            }
        }

        // A bought course hides both the buy bar and the trial notice, which overrides the branch
        // above.
        if (classBean.getIs_buy() == 1) {
            llIsBuy.setVisibility(View.GONE);
            tv_tips.setVisibility(View.GONE);
        }

        // The same zero test as the price label decides whether the buy button is shown.
        if (Double.parseDouble(classBean.getPrice()) == 0) {
            tvBuy.setVisibility(View.GONE);
        } else {
            tvBuy.setVisibility(View.VISIBLE);
        }

    }

    @BindView(R.id.ll_isBuy)
    LinearLayout llIsBuy;

    public void initwatchLiveFragment(String cover, String weihou_live_id) {
        this.cover = cover;
        this.weihou_live_id = weihou_live_id;
        // A player is built only when there is a live id. Non-is_one live courses pass "" from the
        // detail, and get their player from the catalogue's lesson (which has no cover).
        if (AppUtil.isEmpty(this.weihou_live_id)) {
            return;
        }

        // The old player is removed first, so flayout_video never holds two live fragments.
        if (watchLiveFragment != null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .remove(watchLiveFragment)
                    .commit();
        }

        watchLiveFragment = WatchLiveFragment.newInstance(cover, weihou_live_id);
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.flayout_video, watchLiveFragment)
                .show(watchLiveFragment)
                .commit();
        // Entering full screen expands the app bar again, scrolls the coordinator to the top and
        // hides the header buttons and bottom bar; leaving full screen shows them again.
        watchLiveFragment.setScreenChange(isFullScreen -> {
            if (isFullScreen) {
                Object behavior = ((CoordinatorLayout.LayoutParams) app_bar.getLayoutParams())
                        .getBehavior();
                // The instanceof check means a different behavior type leaves the offset as it is
                // instead of failing.
                if (behavior instanceof AppBarLayout.Behavior) {
                    AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
                    int topAndBottomOffset = appBarLayoutBehavior.getTopAndBottomOffset();
                    if (topAndBottomOffset != 0) {
                        appBarLayoutBehavior.setTopAndBottomOffset(0);
                    }
                }
                coor.scrollTo(0, 0);
                imgShare.setVisibility(View.GONE);
                headVLeft.setVisibility(View.GONE);
                layout_bottom.setVisibility(View.GONE);
            } else {
                imgShare.setVisibility(View.VISIBLE);
                headVLeft.setVisibility(View.VISIBLE);
                layout_bottom.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the base teardown so that no payment event reaches a destroyed page.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void shop_collectSucc(JSONObject jsonObject) {

        // Flips the local flag on success instead of fetching again, so the icon toggles between
        // the two states on each reply.
        if (classBean.getIs_collect() == 1) {
            classBean.setIs_collect(0);
            ivCollect.setImageResource(R.mipmap.ic_collect_normal);
        } else {
            classBean.setIs_collect(1);
            ivCollect.setImageResource(R.mipmap.ic_collect_pressed);
        }
    }

    /**
     * 设置是否禁止 appBar 滚动
     */
    public void forbidAppBarScroll(boolean isForbid) {
        if (isForbid == forbidAppBarScroll) return;
        if (isForbid) {
            forbidAppBarScroll = true;
            // The behavior's drag callback can only be set once the app bar has been laid out;
            // until then the change waits for the first global layout pass.
            if (ViewCompat.isLaidOut(app_bar)) {
                setAppBarDragCallback(new AppBarLayout.Behavior.DragCallback() {
                    @Override
                    public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                        // Returning false stops the user from dragging the app bar itself.
                        return false;
                    }
                });
            } else {
                app_bar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener is removed on its first call, so the callback is set
                        // exactly once. APIs below 16 only have the older removal method.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            app_bar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        } else {
                            app_bar.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }

                        setAppBarDragCallback(new AppBarLayout.Behavior.DragCallback() {
                            @Override
                            public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                                return false;
                            }
                        });
                    }
                });

            }
        } else {
            forbidAppBarScroll = false;
            if (ViewCompat.isLaidOut(app_bar)) {
                // A null callback brings back the default drag handling.
                setAppBarDragCallback(null);
            } else {
                app_bar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            app_bar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        } else {
                            app_bar.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }

                        setAppBarDragCallback(null);
                    }
                });

            }
        }
    }

    /**
     * Assumes the app bar's behavior is an AppBarLayout.Behavior; the cast throws for any other
     * type.
     */
    private void setAppBarDragCallback(AppBarLayout.Behavior.DragCallback appBarDragCallback) {
        ((AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) app_bar.getLayoutParams()).getBehavior())
                .setDragCallback(appBarDragCallback);
    }

    @Override
    public void onClick(long position, long duration) {
        // A bought course has no trial limit, so positions are ignored.
        if (classBean.getIs_buy() == 1) {
            return;
        }
        // The position is in milliseconds and the trial time in seconds: with a trial time of 300,
        // a position of 300500 gives 300, which pauses playback and swaps the notice for the buy
        // bar.
        if (position / 1000 >= classBean.getShikan_time()) {
            MyJzvdStd.goOnPlayOnPause();
            tv_tips.setVisibility(View.GONE);
            llIsBuy.setVisibility(View.VISIBLE);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClassPaid(ClassPaySucced succed) {
        MyToast.show("正在刷新");
        onRequestData();
    }
}
