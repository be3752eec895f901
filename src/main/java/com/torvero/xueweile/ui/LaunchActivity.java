/*
 * Runs the splash screen: it fetches an advertisement from the server, shows it with a skip
 * countdown, then opens the guide when the app version changed or the main screen otherwise.
 * initView reads the ad JSON cached by the previous launch, and initData records the start time
 * plus the stored and current version codes. onRequestData caches a fresh ad and shows it, and on
 * error or a non-1 status it falls back to the cached one. goToNext keeps the splash up for at
 * least 2 seconds, and the timer task counts down once the ad bitmap is ready.
 */
package com.torvero.xueweile.ui;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.torvero.xueweile.R;
import com.torvero.xueweile.common.BaseMvpActivity;
import com.torvero.xueweile.common.BasePresenter;
import com.torvero.xueweile.common.app.MyApp;
import com.torvero.xueweile.retrofit.ApiUtil;
import com.torvero.xueweile.retrofit.BaseEntity;
import com.torvero.xueweile.retrofit.RxScheduler;
import com.torvero.xueweile.ui.web.WebActivity;
import com.torvero.xueweile.uikit.statusbar.Eyes;
import com.torvero.xueweile.utils.AppUtil;
import com.torvero.xueweile.utils.baseutils.ComUtil;
import com.torvero.xueweile.utils.baseutils.MyLog;

import java.util.Timer;
import java.util.TimerTask;

public class LaunchActivity extends BaseMvpActivity<BasePresenter> {
    @BindView(R.id.iv_launch)
    ImageView ivLaunch;

    @BindView(R.id.iv_advertising)
    ImageView ivAdvertising;
    @BindView(R.id.tv_next)
    TextView tvNext;
    /**
     * Shared-preferences key under which the last ad response is cached for the next launch.
     */
    public static final String ADVERTISEMENT_DATA = "ADVERTISEMENT_DATA_";
    /**
     * The ad being shown; onViewClick reads its url, so it is set before setImageSucceed runs.
     */
    private JSONObject json;
    /**
     * Cached ad from the previous launch; setImageFail treats null as having nothing to fall back
     * to.
     */
    private  JSONObject jsonObject;
    /**
     * Start time that goes to goToNext to enforce the 2 second minimum splash.
     */
    private long curTime;

    private PackageInfo info;
    /**
     * versionCode stored when the guide was last scheduled; when it differs from the installed one
     * the guide is shown.
     */
    private int lastVersion;
    private boolean enterGuide;//是否进入引导页

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Eyes.translucentStatusBar(this, true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        setContentView(R.layout.act_launch);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        hideHeader();
        ComUtil.requesPhoneStatePermission(this);
        // Read before the request so a cached ad is available if the network call fails.
        jsonObject = JSON.parseObject(MyApp.getAppView().getMyShare().getString(ADVERTISEMENT_DATA));
    }

    @Override
    public void initData() {
        // The timer is created here, but the task is only scheduled once the ad bitmap has loaded.
        timer = new Timer();
        curTime = System.currentTimeMillis();
        lastVersion = MyApp.getAppView().getMyShare().getInt("LAST_VERSION");
        info = AppUtil.getAppVersion(context);
        enterGuide = false;
    }

    @Override
    public void onRequestData() {
        ApiUtil.getApiService().banner_appLoad().compose(RxScheduler.Flo_io_main()).as(bindAutoDispose()).subscribe(messageEntity -> {
            if (messageEntity.getStatus() == 1){
                json=messageEntity.getData();
                // Caches the fresh response so a later launch can show it if its own request
                // fails.
                MyApp.getAppView().getMyShare().putString(ADVERTISEMENT_DATA, JSON.toJSONString(messageEntity.getData()));
                setImageSucceed(json.getString("img"),json.getIntValue("show_time"));
            }else {
                setImageFail();
            }
        }, throwable -> {
            MyLog.e(throwable.getMessage()+"");
            setImageFail();

        });
    }
    private void setImageSucceed(String url,int showTime) {
        // One extra because the task decrements before displaying, e.g. show_time 3 gives 4, and
        // ticks show 3, 2, 1, 0, then navigation happens at 0.
        recLen = showTime+1;
        // A version change wins over the ad; storing the new code makes the guide appear once per
        // version.
        if (info != null&&info.versionCode != lastVersion) {//跳引导页
            enterGuide = true;
            MyApp.getAppView().getMyShare().putInt("LAST_VERSION", info.versionCode);
            goToNext();
            return;
        }
        if (url==null||AppUtil.isEmpty(url)){
            goToNext();
            return;
        }
        // Relative image paths are prefixed with the site host.
        if (url instanceof String&&!url.startsWith("http")){
            url="http://xueweile.xwlapp.com/"+url;
        }
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.def_launch).error(R.mipmap.def_launch)
                .dontAnimate()
                .priority(Priority.NORMAL).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        Glide.with(this).asBitmap().load(url).listener(new RequestListener<Bitmap>() {

            // A failed ad load skips the countdown and goes on through goToNext.
            @Override
            public boolean onLoadFailed(GlideException e, Object model,
                                        Target<Bitmap> target, boolean isFirstResource) {
                if (info != null&&info.versionCode != lastVersion){//跳引导页
                    enterGuide = true;
                    MyApp.getAppView().getMyShare().putInt("LAST_VERSION",info.versionCode);
                    goToNext();
                }else {
                    goToNext();
                }
                // Returning false lets Glide still apply the error drawable from the options.
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target,
                                           DataSource dataSource, boolean isFirstResource) {
                tvNext.setVisibility(View.VISIBLE);
                // A zero delay makes the first tick run at once, then one tick per second.
                timer.schedule(task, 0, 1000);
                return false;
            }
        }).apply(options).into(ivAdvertising);//加载广告
        // Shown before loading finishes so the placeholder image appears meanwhile.
        ivAdvertising.setVisibility(View.VISIBLE);
    }
    private void setImageFail() {
        if (info != null&&info.versionCode != lastVersion){//跳引导页
            enterGuide = true;
            MyApp.getAppView().getMyShare().putInt("LAST_VERSION", info.versionCode);
            goToNext();
        }else if (jsonObject == null) {
            goToNext();
        }else {// 第一次进来显示的图片
            json = jsonObject;
            // Reuses the cached ad; json was set first so a click can still open its url.
            setImageSucceed(jsonObject.getString("img"),jsonObject.getIntValue("show_time"));
        }
    }

    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_advertising:// 广告
                // Stops the countdown before finishing so the timer cannot also start the next
                // screen.
                WebActivity.start(this,"广告",json.getString("url"));
                task.cancel();
                timer.cancel();
                finish();
                break;
            case R.id.tv_next://下一步
                toGuideActivityOrMainActivity();
                break;
        }
    }

    public void goToNext() {
        // E.g. a reply after 500 ms delays navigation by 1500 ms; after 2500 ms it happens at
        // once.
        long subTime = System.currentTimeMillis()-curTime;
        if (subTime>=2000){ // 测试耗时多久
            toGuideActivityOrMainActivity();
        }else {
            handler.postDelayed(new Runnable() {
                public void run() {
                    toGuideActivityOrMainActivity();//进入主页
                }
            }, 2000-subTime);
        }
    }
    public void toGuideActivityOrMainActivity() {
        if (enterGuide) { // 进入引导页面
            startAct(GuideActivity.class);
        } else { // 进入首页
            startAct(MainActivity.class);
        }
        // Finishing keeps back presses from returning to the splash.
        finish();// 当前界面finish.
    }



    @Override
    protected BasePresenter initPresenter() {
        return new BasePresenter();
    }

    /**
     * Default only; setImageSucceed overwrites it from the ad's show_time.
     */
    private int recLen = 6;//跳过倒计时秒数
    private Timer timer;
    /**
     * Carries the delayed navigation from goToNext; onDestroy clears its pending callbacks.
     */
    private final Handler handler = new Handler();
    private TimerTask task = new TimerTask() {
        @Override
        public void run() {
            // TimerTask runs on the timer's own thread, so the view updates are posted to the UI
            // thread.
            runOnUiThread(() -> {
                recLen--;
                tvNext.setText("跳过"+recLen);
                if (recLen <= 0) {
                    timer.cancel();// 停止计时
                    tvNext.setVisibility(View.GONE);
                    toGuideActivityOrMainActivity();
                }
            });
        }
    };


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown and pending delayed navigation so nothing starts a new screen after
        // this one is gone.
        if (task != null)
            task.cancel();
        if (timer != null)
            timer.cancel();
        handler.removeCallbacksAndMessages(null);
    }
}
