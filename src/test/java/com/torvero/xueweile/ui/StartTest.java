/*
 * Walks the app's start-up paths: the first-run guide, the launch ad with its countdown, tapping
 * or skipping the ad, a failed ad request with and without a saved ad, the five main tabs,
 * re-tapping the home tab and the double back press. Each test that needs the ad path calls
 * notFirstRun before start(...), so the stored LAST_VERSION decides whether the launch screen
 * shows the guide or the ad. The refreshes list is filled by onRefresh only while one test has
 * this instance registered on EventBus.
 */
package com.torvero.xueweile.ui;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.chaychan.library.BottomBarLayout;
import com.torvero.xueweile.AppTestBase;
import com.torvero.xueweile.R;
import com.torvero.xueweile.bean.event.TabRefreshEvent;
import com.torvero.xueweile.common.app.MyApp;
import com.torvero.xueweile.ui.fragment.DynamicFragment;
import com.torvero.xueweile.ui.fragment.HomeScrollFragment;
import com.torvero.xueweile.ui.fragment.MineFragment;
import com.torvero.xueweile.ui.fragment.OrganizationFragment;
import com.torvero.xueweile.ui.fragment.UniversityFragment;
import com.torvero.xueweile.ui.web.WebActivity;
import com.torvero.xueweile.view.GuideScrollView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Jobs 1.1-1.4: the splash and its ad, the first-run guide, the main tabs and leaving the app.
 */
public class StartTest extends AppTestBase {

    /**
     * Stores the same LAST_VERSION value that the first-run test sees the launch screen write
     * after it shows the guide, so the launch screen skips the guide; it has to run before
     * start(...).
     */
    private void notFirstRun() {
        MyApp.getAppView().getMyShare().putInt("LAST_VERSION", 2);
    }

    @Test
    public void firstRunShowsTheGuideThenMain() {
        LaunchActivity launch = start(LaunchActivity.class);
        // 2100 ms is just past the two-second splash that the failed-ad test also checks for.
        pass(2100);

        GuideActivity guide = next(launch, GuideActivity.class);
        assertTrue(launch.isFinishing());
        assertEquals(2, MyApp.getAppView().getMyShare().getInt("LAST_VERSION"));
        // The guide's content is the first child of fl_base_content, a GuideScrollView whose pager
        // holds the four guide pages.
        ViewPager pager = ((GuideScrollView) ((android.view.ViewGroup) guide.findViewById(R.id.fl_base_content))
                .getChildAt(0)).getViewPager();
        assertEquals(4, pager.getAdapter().getCount());
        // Index 3 is the last of the four pages, and idle() lets the pager lay it out before its
        // children are searched.
        pager.setCurrentItem(3);
        idle();
        // Every page child with a click listener is clicked instead of a fixed id, so the test
        // only needs some view on the last page to open main.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).hasOnClickListeners()) {
                click(pager.getChildAt(i));
            }
        }
        next(guide, MainActivity.class);
    }

    @Test
    public void adCountsDownThenOpensMain() {
        notFirstRun();
        LaunchActivity launch = start(LaunchActivity.class);
        TextView skip = launch.findViewById(R.id.tv_next);
        // The skip button's text starts with "跳过" while the countdown runs, and the ad reply is
        // kept in ADVERTISEMENT_DATA, including its show_time.
        waitFor("the ad's countdown", () -> skip.isShown() && skip.getText().toString().startsWith("跳过"));
        assertTrue(MyApp.getAppView().getMyShare().getString(LaunchActivity.ADVERTISEMENT_DATA).contains("show_time"));

        // The launch screen finishes itself when the countdown ends, with no tap.
        waitFor("the end of the countdown", launch::isFinishing);
        next(launch, MainActivity.class);
    }

    @Test
    public void tappingTheAdOpensItsPage() {
        notFirstRun();
        LaunchActivity launch = start(LaunchActivity.class);
        waitFor("the ad", () -> launch.findViewById(R.id.tv_next).isShown());
        click(launch, R.id.iv_advertising);

        WebActivity web = next(launch, WebActivity.class);
        assertEquals("广告", web.getIntent().getStringExtra("title"));
        assertTrue(web.getIntent().getStringExtra("url").endsWith("/media/ad.html"));
        assertTrue(launch.isFinishing());
    }

    @Test
    public void skipOpensMainAtOnce() {
        notFirstRun();
        LaunchActivity launch = start(LaunchActivity.class);
        waitFor("the ad", () -> launch.findViewById(R.id.tv_next).isShown());
        click(launch, R.id.tv_next);
        next(launch, MainActivity.class);
    }

    @Test
    public void failedAdRequestGoesToMainAfterTheSplash() {
        notFirstRun();
        // The whole launch runs inside withServerDown so that the ad request fails.
        withServerDown(() -> {
            LaunchActivity launch = start(LaunchActivity.class);
            pass(1000);
            // After 1000 ms nothing may have started yet, and after another 1200 ms (2200 in all)
            // main must be open, which pins the splash to about two seconds.
            assertNull("not before 2 s", started(launch));
            pass(1200);
            next(launch, MainActivity.class);
        });
    }

    @Test
    public void failedAdRequestShowsTheSavedAdWhichOpensItsPage() {
        notFirstRun();
        // The saved ad's image URL comes from the API base URL with "api/" swapped for
        // "img/launch_ad.png", so a base ending in ".../api/" gives ".../img/launch_ad.png".
        String url = System.getProperty("api.base_url");
        MyApp.getAppView().getMyShare().putString(LaunchActivity.ADVERTISEMENT_DATA, "{\"img\":\""
                + url.replace("api/", "img/launch_ad.png") + "\",\"show_time\":3,\"url\":\"http://ad.example/saved.html\"}");
        withServerDown(() -> {
            LaunchActivity launch = start(LaunchActivity.class);
            waitFor("the saved ad", () -> launch.findViewById(R.id.tv_next).isShown());
            click(launch, R.id.iv_advertising);
            assertEquals("http://ad.example/saved.html", next(launch, WebActivity.class).getIntent().getStringExtra("url"));
        });
    }

    @Test
    public void mainShowsFiveTabsAndSwitchesBetweenThem() {
        MainActivity main = start(MainActivity.class);
        ViewPager pager = main.findViewById(R.id.vp_content);
        BottomBarLayout bar = main.findViewById(R.id.bottom_bar);
        List<Class<?>> tabs = new ArrayList<>();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            // Asking the FragmentPagerAdapter for each position's fragment gives the tab classes
            // in pager order, which must match the five listed exactly.
            tabs.add(((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(i).getClass());
        }
        assertEquals(List.of(HomeScrollFragment.class, OrganizationFragment.class, UniversityFragment.class,
                DynamicFragment.class, MineFragment.class), tabs);

        // Bottom bar item n selects pager page n, in both directions.
        click(bar.getBottomItem(3));
        assertEquals(3, pager.getCurrentItem());
        click(bar.getBottomItem(0));
        assertEquals(0, pager.getCurrentItem());
    }

    /**
     * JUnit builds a fresh instance for each test, so this list starts empty in every test.
     */
    private final List<TabRefreshEvent> refreshes = new ArrayList<>();

    @Subscribe
    public void onRefresh(TabRefreshEvent event) {
        refreshes.add(event);
    }

    @Test
    public void tappingTheHomeTabAgainRefreshesItsChannel() {
        MainActivity main = start(MainActivity.class);
        BottomBarLayout bar = main.findViewById(R.id.bottom_bar);
        // The home channel list must exist first, so that the re-tap has a channel whose code can
        // go into the event.
        waitFor("the home channels", () -> ((ViewPager) main.findViewById(R.id.vp_content))
                .findViewById(R.id.rv_news) != null);
        // Registration wraps only the click, and the finally block unregisters even if the click
        // throws, so the single expected event can only come from this tap.
        EventBus.getDefault().register(this);
        try {
            // Item 0 is already the selected tab, so this counts as tapping it a second time.
            click(bar.getBottomItem(0));
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals(1, refreshes.size());
        assertTrue(refreshes.get(0).isHomeTab());
        assertFalse(refreshes.get(0).getChannelCode().isEmpty());
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() {
        MainActivity main = start(MainActivity.class);
        // The first press only shows the warning toast and leaves the activity open.
        main.onBackPressed();
        assertEquals("再按一次退出程序", toast());
        assertFalse(main.isFinishing());
        // Waiting 2100 ms lets the two-second window lapse, so the next press counts as a first
        // press again.
        pass(2100);
        main.onBackPressed();
        assertFalse("a second press after 2 s only warns again", main.isFinishing());
        // This third press falls within two seconds of the second one, so the activity finishes.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
