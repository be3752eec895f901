/*
 * Hosts five tab fragments in a ViewPager driven by a bottom bar, switching the status bar color
 * per tab. Tapping the first or second tab while it is already current posts a refresh event over
 * EventBus. A completion event then stops the home icon's loading animation. Back presses go first
 * to the video player, then need two presses within 2 seconds to exit. initListener reads the
 * fragments list, so initData must have run before it.
 */
package com.torvero.xueweile.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.Jzvd;

import com.chaychan.library.BottomBarItem;
import com.chaychan.library.BottomBarLayout;
import com.torvero.xueweile.R;
import com.torvero.xueweile.adapter.MainTabAdapter;
import com.torvero.xueweile.bean.event.TabRefreshCompletedEvent;
import com.torvero.xueweile.bean.event.TabRefreshEvent;
import com.torvero.xueweile.bean.eventbus.MineInfo;
import com.torvero.xueweile.common.BaseActivity;
import com.torvero.xueweile.ui.fragment.DynamicFragment;
import com.torvero.xueweile.ui.fragment.HomeScrollFragment;
import com.torvero.xueweile.ui.fragment.MineFragment;
import com.torvero.xueweile.ui.fragment.OrganizationFragment;
import com.torvero.xueweile.ui.fragment.UniversityFragment;
import com.torvero.xueweile.view.NoSrcollViewPage;
import com.torvero.xueweile.uikit.statusbar.Eyes;
import com.torvero.xueweile.utils.UIUtils;
import com.torvero.xueweile.utils.baseutils.AppManager;
import com.torvero.xueweile.utils.baseutils.MyLog;
import com.torvero.xueweile.utils.baseutils.MyToast;
import com.torvero.xueweile.view.NavGroup;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {

    @BindView(R.id.vp_content)
    NoSrcollViewPage mVpContent;
    @BindView(R.id.bottom_bar)
    BottomBarLayout mBottomBarLayout;

    /**
     * True for 2 seconds after the first back press; mHandler resets it.
     */
    private boolean isExit;
    private NavGroup groupFooter;

    private MainTabAdapter mTabAdapter;

    private List<Fragment> fragments;

    private int pager;

    /**
     * Indexed by tab position 0 to 4; positions 3 and 4 use light mode with their light color.
     */
    private int[] mStatusColors = {R.color.status_color, R.color.color_3cc33d,R.color.color_6a237a, R.color.search_FAFAFA, R.color.search_FAFAFA};

    public static void start(Context context){
        // Posts MineInfo before starting, so any current subscribers are told to refresh user
        // info.
        EventBus.getDefault().post(new MineInfo());
        context.startActivity(new Intent(context,MainActivity.class));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideHeader();
        setStatusBarColor(0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        setContentView(R.layout.act_main);
        ButterKnife.bind(this);

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
         return super.dispatchTouchEvent(ev);
    }
    @Override
    public void onRequestData() {

    }

    @Override
    public void initData() {

        // List order defines the tab positions; index 0 must stay a HomeScrollFragment because the
        // tab listener casts it.
        fragments = new ArrayList<>(5);
        fragments.add(new HomeScrollFragment());
        fragments.add(new OrganizationFragment());
        fragments.add(new UniversityFragment());
        fragments.add(new DynamicFragment());
        fragments.add(new MineFragment());
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {
        mTabAdapter = new MainTabAdapter(fragments, getSupportFragmentManager());
        mVpContent.setAdapter(mTabAdapter);
        //设置limit大于Fragment的总个数，解决Fragment每次切换都刷新的问题
        mVpContent.setOffscreenPageLimit(fragments.size());

        mBottomBarLayout.setViewPager(mVpContent);
        mBottomBarLayout.setOnItemSelectedListener((bottomBarItem, position) -> {
            setStatusBarColor(position);

            // Stops any playing video whenever a tab is selected.
            Jzvd.releaseAllVideos();
            if (position == 0 || position == 1) {
                //刷新当前页面的数据
                if (mBottomBarLayout.getCurrentItem() == position) {
                    String currentChannelCode;
                    // The channel code always comes from the home fragment, even for position 1.
                    currentChannelCode = ((HomeScrollFragment) fragments.get(0)).getCurrentChannelCode();
                    postTabRefreshEvent(bottomBarItem, position, currentChannelCode);
                }
            } else {
                // Any other tab resets the home icon and stops its loading animation.
                BottomBarItem item = mBottomBarLayout.getBottomItem(0);
                item.setIconSelectedResourceId(R.mipmap.ic_shouye_pressed);
                cancelTabLoading(item);
            }
        });
    }

    @Override
    public void onViewClick(View view) {

    }

    @Override
    public void onBackPressed() {
        // If the video player handles back, nothing else happens.
        if (Jzvd.backPress()) {
            return;
        }
        if (pager == 0) {
            exit();
        } else {
            groupFooter.setCheckedChildByPosition(0); //返回首页
        }
    }

    /**
     * Runs when the delayed message from exit arrives and re-arms the double-press check.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }
    };

    public void exit() {
        if (!isExit) {
            isExit = true;
            MyToast.show(context, "再按一次退出程序");
            // A second press within these 2 seconds reaches the else branch and exits the app
            // through AppManager.
            mHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            AppManager.getInstance().AppExit(context);
        }
    }

    @Override
    protected void onDestroy() {
        MyLog.e(this.getClass(), "主页挂掉");
        super.onDestroy();
    }

    private void setStatusBarColor(int position) {
        // E.g. position 3 takes the light-mode call with its light color, while position 0 just
        // sets the color.
        if (position == 4 || position == 3) {
            Eyes.setStatusBarLightMode(this, UIUtils.getColor(mStatusColors[position]));
        } else {
            Eyes.setStatusBarColor(this, UIUtils.getColor(mStatusColors[position]));
        }
    }

    private void postTabRefreshEvent(BottomBarItem bottomBarItem, int position, String channelCode) {
        TabRefreshEvent tabRefreshEvent = new TabRefreshEvent();
        tabRefreshEvent.setChannelCode(channelCode);
        tabRefreshEvent.setBottomBarItem(bottomBarItem);
        // Marks the event as coming from the home tab only for position 0.
        tabRefreshEvent.setHomeTab(position == 0);
        EventBus.getDefault().post(tabRefreshEvent);
    }


    /**
     * Ends the home tab's loading state: stops the spin, restores the pressed icon and marks the
     * item selected.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshCompletedEvent(TabRefreshCompletedEvent event) {
        BottomBarItem item = mBottomBarLayout.getBottomItem(0);
        cancelTabLoading(item);
        item.setIconSelectedResourceId(R.mipmap.ic_shouye_pressed);
        item.setStatus(true);
    }

    private void cancelTabLoading(BottomBarItem bottomBarItem) {
        ImageView imageView = bottomBarItem.getImageView();
        Animation animation = imageView.getAnimation();
        // The icon may have no running animation, so it is checked for null first.
        if (animation != null) {
            animation.cancel();
        }
    }

    @Override
    protected boolean isTranslucentStatus() {
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered only between start and stop, so refresh-completed events posted while stopped
        // are not received.
        registerEventBus(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterEventBus(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases videos when the screen leaves the foreground.
        Jzvd.releaseAllVideos();
    }
}
