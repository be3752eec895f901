/*
 * Robolectric tests that drive the app's home screen, its search, the category feeds, QR-code
 * login and the web pages through real activities and fragments. They check both what the views
 * show and what the test server's store records. Each test opens a screen with inherited helpers
 * and acts on it with clicks, typing, scrolls or synthesized touch events. It then lets queued
 * work run and reads back adapter data, view texts, toasts, dialogs and started intents. The
 * private helpers at the end find fragments and lists, turn adapter data into titles, and build
 * input such as a rendered QR picture, a pull-down gesture and a long-press drag.
 */
package com.torvero.xueweile.ui;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.torvero.xueweile.AppTestBase;
import com.torvero.xueweile.R;
import com.torvero.xueweile.bean.HomeBean;
import com.torvero.xueweile.bean.News;
import com.torvero.xueweile.bean.eventbus.LiteratureRefresh;
import com.torvero.xueweile.common.app.MyApp;
import com.torvero.xueweile.ui.activity.NewsDetailActivity;
import com.torvero.xueweile.ui.activity.WebViewActivity;
import com.torvero.xueweile.ui.fragment.ChannelListFragment;
import com.torvero.xueweile.ui.fragment.HomeScrollFragment;
import com.torvero.xueweile.ui.home.HSearchResultActivity;
import com.torvero.xueweile.ui.home.HomeSearchActivity;
import com.torvero.xueweile.ui.home.QRCodeActivity;
import com.torvero.xueweile.ui.home.ScanSuccActivity;
import com.torvero.xueweile.ui.home.TypeSortActivity;
import com.torvero.xueweile.ui.home.fragment.ArtFragment;
import com.torvero.xueweile.ui.home.fragment.LifeFragment;
import com.torvero.xueweile.ui.home.fragment.LiteratureFragment;
import com.torvero.xueweile.ui.home.fragment.SArtFragment;
import com.torvero.xueweile.ui.home.fragment.SLifeFragment;
import com.torvero.xueweile.ui.home.fragment.SLiteratureFragment;
import com.torvero.xueweile.ui.login.RegisterActivity;
import com.torvero.xueweile.ui.web.WebActivity;
import com.torvero.xueweile.uikit.refreshlayout.BGARefreshLayout;
import com.torvero.xueweile.utils.PreUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.InvalidStateBehavior;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 3.1-3.9 and 9.1-9.3: the home channels, search, category feeds, QR login and web pages.
 */
public class HomeTest extends AppTestBase {

    /**
     * Registered before each test, so it covers every player created during that test, including
     * the one the audio test starts from a result row.
     */
    @Before
    public void mediaPlayersActAsAndroids() {
        // A player used out of turn (started with nothing to play) reports an error as Android's
        // does, rather than failing inside the host.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(InvalidStateBehavior.EMULATE));
    }

    /**
     * Channel 1 loads 10 items first and holds 12 after a load-more, and the first title changes
     * from 静夜思 to 天净沙·秋思. A later pull leaves the list unchanged.
     */
    @Test
    public void homeChannelListRefreshesAndLoadsMore() {
        HomeScrollFragment home = home(start(MainActivity.class));
        assertEquals("诗词\n散文\n", texts(home.getView().findViewById(R.id.tab_channel)));
        // 旅行 is a life channel, so the saved selection covers every category, not only the tabs on
        // show.
        assertTrue(PreUtils.getString("selectedChannelJson", "").contains("旅行"));
        ChannelListFragment poems = channel(home, "1");
        List<News> news = news(poems);
        // The later size checks reuse this same list object, so they pass only while the adapter
        // keeps changing the list it returned here.
        assertEquals(10, news.size());
        assertEquals("静夜思", news.get(0).title);
        assertEquals("http://media-host.example/img/poem_1b.png", news.get(0).middle_image.url);

        RecyclerView rv = poems.getView().findViewById(R.id.rv_news);
        // Row 9 is the tenth and last loaded row, so bringing it into view reaches the end of the
        // first page.
        rv.scrollToPosition(9);
        pass(100);
        assertEquals(12, news.size());
        assertEquals("天净沙·秋思", news.get(0).title);

        // back at the top, a pull asks for page 3, which is past the last one: the list stays
        rv.scrollToPosition(0);
        pass(100);
        BGARefreshLayout refresh = poems.getView().findViewById(R.id.refresh_layout);
        pullDown(refresh);
        // Checked before idle() so the pull is seen mid-request, while the reply has not yet been
        // handled.
        assertEquals(BGARefreshLayout.RefreshStatus.REFRESHING, refresh.getCurrentRefreshStatus());
        idle();
        assertEquals(BGARefreshLayout.RefreshStatus.IDLE, refresh.getCurrentRefreshStatus());
        // Still 12 after the reply, so a page past the last one adds nothing and removes nothing.
        assertEquals(12, news.size());
    }

    @Test
    public void topCategorySwitchesTheChannels() {
        HomeScrollFragment home = home(start(MainActivity.class));
        // Each top category button swaps both the tab titles and the channel pages; channel codes
        // 3 and 5 belong to art and life.
        click(home.getView(), R.id.ll_art);
        assertEquals("书法\n绘画\n", texts(home.getView().findViewById(R.id.tab_channel)));
        assertEquals("楷书的笔画", news(channel(home, "3")).get(0).title);

        click(home.getView(), R.id.ll_life);
        assertEquals("美食\n旅行\n", texts(home.getView().findViewById(R.id.tab_channel)));
        assertEquals(2, news(channel(home, "5")).size());

        // the first reply was saved, so switching back needs no server
        withServerDown(() -> {
            // Switching back must not need a reply, so this check fails if the literature channels
            // are fetched again.
            click(home.getView(), R.id.ll_literature);
            assertEquals("诗词\n散文\n", texts(home.getView().findViewById(R.id.tab_channel)));
        });
    }

    @Test
    public void channelsAreReorderedRemovedAddedAndKept() {
        HomeScrollFragment home = home(start(MainActivity.class));
        // Opens the channel editor, which the child fragment manager holds under the tag CHANNEL.
        click(home.getView(), R.id.iv_operation);
        View root = home.getChildFragmentManager().findFragmentByTag("CHANNEL").getView();
        click(find(root, "编辑"));
        drag(find(root, "诗词"), find(root, "散文"));
        // texts lists the headers first, then the selected channels in order, then 推荐频道 and the
        // unselected ones, so 散文 before 诗词 proves the drag took effect.
        assertEquals("我的频道\n完成\n关闭\n散文\n诗词\n推荐频道\n", texts(root));
        // In edit mode a click moves a channel between the two sections; the second click moves it
        // back to the end of 我的频道.
        click(find(root, "诗词"));
        assertEquals("我的频道\n完成\n关闭\n散文\n推荐频道\n诗词\n", texts(root));
        click(find(root, "诗词"));
        assertEquals("我的频道\n完成\n关闭\n散文\n诗词\n推荐频道\n", texts(root));
        click(find(root, "关闭"));

        assertEquals("散文\n诗词\n", texts(home.getView().findViewById(R.id.tab_channel)));
        assertEquals("陋室铭", news(channel(home, "2")).get(0).title);
        String kept = PreUtils.getString("selectedChannelJson", "");
        // The saved JSON must keep the new order and still hold channels of other categories such
        // as 书法.
        assertTrue(kept, kept.indexOf("散文") < kept.indexOf("诗词") && kept.contains("书法"));
        // Every channel was moved back, so the unselected list is saved as empty.
        assertEquals("[]", PreUtils.getString("unselectChannelJson", ""));
        // Leaving the literature category and coming back must keep the edited order.
        click(home.getView(), R.id.ll_art);
        assertEquals("书法\n绘画\n", texts(home.getView().findViewById(R.id.tab_channel)));
        click(home.getView(), R.id.ll_literature);
        assertEquals("散文\n诗词\n", texts(home.getView().findViewById(R.id.tab_channel)));
    }

    @Test
    public void newsItemOpensItsDetail() {
        MainActivity main = start(MainActivity.class);
        ChannelListFragment poems = channel(home(main), "1");
        RecyclerView rv = poems.getView().findViewById(R.id.rv_news);
        // Taken before opening the detail, so the check after going back shows that viewing the
        // detail leaves the count unchanged.
        int comments = news(poems).get(0).comment_count;
        click(rv.findViewHolderForAdapterPosition(0).itemView);

        NewsDetailActivity detail = next(main, NewsDetailActivity.class);
        String shown = texts(detail);
        // The detail text must include the title, the author and the body.
        assertTrue(shown, shown.contains("静夜思") && shown.contains("李白") && shown.contains("静夜思，李白所作。"));
        click(detail, R.id.head_vLeft);
        assertEquals(comments, news(poems).get(0).comment_count);
    }

    @Test
    public void homeSearchShowsEachCategorysResults() {
        MainActivity main = start(MainActivity.class);
        // The query field on the home view opens the search screen; the test for empty input uses
        // tv_search instead.
        click(home(main).getView(), R.id.query);
        HomeSearchActivity search = next(main, HomeSearchActivity.class);
        type(search, R.id.et_search, "江");
        click(search, R.id.tv_search);

        HSearchResultActivity result = next(search, HSearchResultActivity.class);
        assertEquals("[江雪]", titles(results(result, SLiteratureFragment.class)).toString());
        click(result, R.id.ll_life);
        // The life tab selects pager page 2.
        assertEquals(2, ((ViewPager) result.findViewById(R.id.viewpage)).getCurrentItem());
        assertEquals("[西湖醋鱼的做法, 乌镇三日游]", titles(results(result, SLifeFragment.class)).toString());
        click(result, R.id.ll_art);
        // A keyword with no art match shows an empty list rather than keeping older results.
        assertEquals("[]", titles(results(result, SArtFragment.class)).toString());
    }

    @Test
    public void emptySearchIsRefused() {
        MainActivity main = start(MainActivity.class);
        click(home(main).getView(), R.id.tv_search);
        HomeSearchActivity search = next(main, HomeSearchActivity.class);
        // No text was typed, so the search is refused with a toast and no screen is started.
        click(search, R.id.tv_search);
        assertEquals("请输入关键词", toast());
        assertNull(started(search));
    }

    @Test
    public void searchResultsLoadMoreUpToTheLastPage() {
        // 所作 matches more than one page, so load-more can be tested here.
        HSearchResultActivity result = searchFor("所作");
        RecyclerView rv = results(result, SLiteratureFragment.class);
        assertEquals(10, titles(rv).size());
        rv.scrollToPosition(9);
        pass(100);
        List<String> titles = titles(rv);
        assertEquals(12, titles.size());
        // A set of the same size proves load-more appended no page twice.
        assertEquals(12, new HashSet<>(titles).size());
        assertEquals("山坡羊·潼关怀古", titles.get(11));

        // 搜索 starts again from the first page, and load-more still reaches the next one.
        rv.scrollToPosition(0);
        click(result, R.id.tv_search);
        // Searching again from the result screen drops the second page and shows the first 10
        // titles in the same order.
        assertEquals(titles.subList(0, 10), titles(rv));
        rv.scrollToPosition(9);
        pass(100);
        assertEquals(titles, titles(rv));
    }

    @Test
    public void searchAgainWorksOnARecreatedResultScreen() {
        Intent intent = new Intent(MyApp.getApp(), HSearchResultActivity.class).putExtra("content", "所作");
        // Built directly with Robolectric.buildActivity, so this test takes it through pause, stop
        // and destroy itself.
        ActivityController<HSearchResultActivity> screen = Robolectric.buildActivity(HSearchResultActivity.class, intent).setup();
        idle();
        // as a turn of the device does: the pager's pages come back from the saved state
        screen.recreate();
        idle();
        // After recreate, get() returns the new activity instance, whose pager pages were restored
        // rather than created fresh.
        HSearchResultActivity result = screen.get();
        click(result, R.id.tv_search);
        assertEquals(10, titles(results(result, SLiteratureFragment.class)).size());
        screen.pause().stop().destroy();
    }

    /**
     * Liking first meets a login dialog and records nothing; after login it records the like,
     * raises like_count to 4 and shows 4 in the row.
     */
    @Test
    public void searchResultIsLikedBehindTheLoginAndShared() {
        HSearchResultActivity result = searchFor("李白");
        RecyclerView rv = results(result, SLiteratureFragment.class);
        click(rv.findViewHolderForAdapterPosition(0).itemView, R.id.iv_zan);
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("欢迎来到学为乐"));
        // Nothing may be stored while the user is not logged in.
        assertFalse(server.store().marked("like1", 1, 1));
        dialog().dismiss();

        login();
        click(rv.findViewHolderForAdapterPosition(0).itemView, R.id.iv_zan);
        assertTrue(server.store().marked("like1", 1, 1));
        assertEquals(4, server.store().byId("articles", 1).getIntValue("like_count"));
        idle();
        // The row text is read after idle() so the server reply has reached the view.
        assertEquals("4", ((TextView) rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_zan)).getText().toString());

        // Installing this package entry lets the package manager report it, so the share dialog's
        // tv_wx can target it.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(result.getPackageManager()).installPackage(weChat);
        click(rv.findViewHolderForAdapterPosition(0).itemView, R.id.iv_share);
        click(dialog().findViewById(R.id.tv_wx));
        Intent shared = started(result);
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertEquals("com.tencent.mm", shared.getPackage());
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).contains("静夜思"));
        // The shared text must hold both the title and the share path of article 1.
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).contains("share?type=1&id=1"));
    }

    @Test
    public void searchResultPlaysItsAudioAndShowsItsPictures() {
        String audio = "http://share.example/media/jingyesi.mp3";
        // Registers a 60000 ms length for this URL, so the shadow player can prepare it and report
        // that duration.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio), new ShadowMediaPlayer.MediaInfo(60000, 0));
        HSearchResultActivity result = searchFor("白");
        RecyclerView rv = results(result, SLiteratureFragment.class);
        click(rv.findViewHolderForAdapterPosition(0).itemView, R.id.iv_hear);
        // The row is looked up again after the click, since the click may rebind the holder at
        // position 0.
        View row = rv.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(row.findViewById(R.id.ll_hear).isShown());
        click(row, R.id.iv_play);
        SeekBar bar = rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.seekbar);
        // The seek bar's maximum matching the registered length shows that playback was prepared
        // with that media.
        waitFor("the audio to play", () -> bar.getMax() == 60000);

        click(result, R.id.ll_art);
        RecyclerView art = results(result, SArtFragment.class);
        assertEquals("[山水画的留白]", titles(art).toString());
        ViewGroup grid = art.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.gridview);
        click(grid.getChildAt(0));
        // Clicking the single picture opens a viewer whose only text is its position out of the
        // total.
        assertEquals("1/1\n", texts(dialog().getWindow().getDecorView()));
    }

    @Test
    public void categoryFeedsFilterByTagAndLike() {
        login();
        MainActivity main = start(MainActivity.class);
        // The feed's view is queried only after host returns, when the fragment has been created
        // and idle() has run.
        View feed = host(main, new LiteratureFragment());
        RecyclerView top = feed.findViewById(R.id.rv_top), tags = feed.findViewById(R.id.rv_mid), list = feed.findViewById(R.id.rv_bottom);
        assertEquals("诗词\n散文\n", texts(top));
        // The tag list starts with the 朝代 header, followed by the tags.
        assertEquals("朝代\n唐\n宋\n", texts(tags));
        assertEquals(10, titles(list).size());
        click(find(tags, "唐"));
        // The 唐 tag narrows the list to these five titles, in this order.
        assertEquals("[静夜思, 春晓, 登鹳雀楼, 相思, 江雪]", titles(list).toString());
        click(find(top, "散文"));
        assertEquals("[陋室铭, 背影]", titles(list).toString());
        click(list.findViewHolderForAdapterPosition(1).itemView, R.id.iv_zan);
        // Row 1 of the prose list is liked; the store must record it under these values.
        assertTrue(server.store().marked("like1", 1, 14));

        View art = host(main, new ArtFragment());
        assertEquals("书法\n绘画\n", texts(art.findViewById(R.id.rv_top)));
        // Each feed fragment shows its own categories and first list when hosted by itself.
        assertEquals("[楷书的笔画, 兰亭序赏析]", titles(art.findViewById(R.id.rv_bottom)).toString());
        View life = host(main, new LifeFragment());
        assertEquals("美食\n旅行\n", texts(life.findViewById(R.id.rv_top)));
        assertEquals("[西湖醋鱼的做法, 麻婆豆腐]", titles(life.findViewById(R.id.rv_bottom)).toString());
    }

    @Test
    public void categoryFeedReloadsFromItsFirstPage() {
        MainActivity main = start(MainActivity.class);
        RecyclerView list = host(main, new LiteratureFragment()).findViewById(R.id.rv_bottom);
        list.scrollToPosition(9);
        pass(100);
        List<String> titles = titles(list);
        // Twelve titles are loaded before the refresh is posted.
        assertEquals(12, titles.size());

        // as a saved tag order asks
        EventBus.getDefault().post(new LiteratureRefresh(1));
        idle();
        // After the refresh the list must match those 12 titles, in the same order.
        assertEquals(titles, titles(list));
    }

    @Test
    public void categoryTagsAreSortedAndSaved() {
        login();
        MainActivity main = start(MainActivity.class);
        RecyclerView tags = host(main, new LiteratureFragment()).findViewById(R.id.rv_mid);
        // The edit icon on the first tag row opens the sort screen.
        click(tags.findViewHolderForAdapterPosition(0).itemView, R.id.iv_edit);

        TypeSortActivity sort = next(main, TypeSortActivity.class);
        View shown = sort.findViewById(R.id.tfl_top), hidden = sort.findViewById(R.id.tfl_bottom);
        assertEquals("唐\n宋\n", texts(shown));
        assertEquals("元\n", texts(hidden));
        // Cancelling 唐 moves it to the hidden set and adding 元 moves it to the shown set, each
        // moved tag going to the end.
        click(((ViewGroup) shown).getChildAt(0), R.id.iv_cancel);
        click(((ViewGroup) hidden).getChildAt(0), R.id.iv_add);
        assertEquals("宋\n元\n", texts(shown));
        assertEquals("唐\n", texts(hidden));
        // The right header button saves the order and closes the screen.
        click(sort, R.id.head_vRight);

        assertEquals("排列完成", toast());
        assertTrue(sort.isFinishing());
        String saved = server.store().find("user_keys", "key", "1#1").getJSONArray("keys").toJSONString();
        // The saved keys of 1#1 must read 宋, then 元, then 唐.
        assertTrue(saved, saved.indexOf("宋") < saved.indexOf("元") && saved.indexOf("元") < saved.indexOf("唐"));
        // The feed's tag row updates to the shown order without being reopened.
        assertEquals("朝代\n宋\n元\n", texts(tags));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void scannedCodeLogsInElsewhere() throws Exception {
        login();
        Bitmap code = qrPicture("xwl-login-7f3a");
        QRCodeActivity scan = start(QRCodeActivity.class);
        ZXingView camera = scan.findViewById(R.id.zxingview);
        // Decodes the given bitmap instead of a camera frame, and the result takes the same path a
        // live scan would.
        camera.decodeQRCode(code);
        idle();

        ScanSuccActivity confirm = next(scan, ScanSuccActivity.class);
        assertTrue(texts(confirm).contains("小乐"));
        click(confirm, R.id.tv_login);
        assertEquals("登录成功", toast());
        // Confirming marks the code's record with status 1 and the logged-in uid 1.
        assertEquals(1, server.store().find("scans", "keys", "xwl-login-7f3a").getIntValue("status"));
        assertEquals(1, server.store().find("scans", "keys", "xwl-login-7f3a").getIntValue("uid"));
        // Both the confirm screen and the scanner close once login is confirmed.
        assertTrue(confirm.isFinishing() && scan.isFinishing());

        // the same code again is refused
        QRCodeActivity again = start(QRCodeActivity.class);
        ((ZXingView) again.findViewById(R.id.zxingview)).decodeQRCode(code);
        idle();
        assertEquals("二维码已失效", toast());
        // The used code gives a toast and starts no confirm screen.
        assertNull(started(again));
    }

    @Test
    public void agreementShowsTheServersText() {
        RegisterActivity register = start(RegisterActivity.class);
        click(register, R.id.tv_service);
        WebActivity page = next(register, WebActivity.class);
        assertTrue(texts(page).contains("用户服务协议"));
        // The agreement is loaded as HTML data with a base URL, not as a URL, so the data of that
        // call is checked.
        String html = shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("学为乐用户服务协议"));
    }

    @Test
    public void launchAdPageIsSharedAndLeadsToMain() {
        // Set before launch; the test then expects the ad and its tv_next button to appear.
        MyApp.getAppView().getMyShare().putInt("LAST_VERSION", 2);
        LaunchActivity launch = start(LaunchActivity.class);
        waitFor("the ad", () -> launch.findViewById(R.id.tv_next).isShown());
        click(launch, R.id.iv_advertising);
        WebActivity page = next(launch, WebActivity.class);
        String url = server.store().url("media/ad.html");
        // The ad opens in WebActivity at the URL the store gives for media/ad.html.
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());

        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(page.getPackageManager()).installPackage(weChat);
        click(page, R.id.head_vRight);
        click(dialog().findViewById(R.id.tv_wx));
        // The shared text must hold the page's URL.
        assertTrue(started(page).getStringExtra(Intent.EXTRA_TEXT).contains(url));

        click(page, R.id.head_vLeft);
        // Going back from the ad page leads to the main screen and closes the page.
        next(page, MainActivity.class);
        assertTrue(page.isFinishing());
    }

    @Test
    public void webArticleOpensItsPage() {
        // The article's own URL from the store is passed as the url extra and must be what the web
        // view loads.
        String url = server.store().byId("articles", 3).getString("article_url");
        WebViewActivity page = start(WebViewActivity.class, new Intent(MyApp.getApp(), WebViewActivity.class).putExtra("url", url));
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void failedSearchSaysSoAndShowsNothing() {
        withServerDown(() -> {
            HSearchResultActivity result = searchFor("江");
            // The toast must name the unreachable server's address, so the failure text carries
            // the request's host.
            assertTrue(toast(), toast().contains("127.0.0.1:9"));
            // A failed search leaves the literature list empty.
            assertEquals("[]", titles(results(result, SLiteratureFragment.class)).toString());
        });
    }

    // ---- helpers ----

    private static HomeScrollFragment home(MainActivity main) {
        // Searches only the main activity's top-level fragments; throwing AssertionError fails
        // with a clear message instead of a null later.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeScrollFragment) return (HomeScrollFragment) f;
        }
        throw new AssertionError("no home tab");
    }

    private static ChannelListFragment channel(HomeScrollFragment home, String code) {
        FragmentManager fm = home.getChildFragmentManager();
        for (Fragment f : fm.getFragments()) {
            // Pages are told apart by their channelCode argument, so each ChannelListFragment
            // found must carry arguments.
            if (f instanceof ChannelListFragment && code.equals(f.getArguments().getString("channelCode"))) {
                return (ChannelListFragment) f;
            }
        }
        throw new AssertionError("no page of channel " + code);
    }

    @SuppressWarnings("unchecked")
    private static List<News> news(ChannelListFragment page) {
        RecyclerView rv = page.getView().findViewById(R.id.rv_news);
        // Returns the adapter's own data list, so later changes to it show through.
        return ((BaseQuickAdapter<News, ?>) rv.getAdapter()).getData();
    }

    /** One of the category feeds, which nothing in the app shows, hosted over the main screen. */
    private View host(MainActivity main, Fragment feed) {
        // commitNow attaches the fragment at once, so its view exists; idle() then lets its first
        // loads finish before it is returned.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, feed).commitNow();
        idle();
        return feed.getView();
    }

    /** A QR code holding text, as a camera would see it: drawn, saved as PNG and read back. */
    private static Bitmap qrPicture(String text) throws Exception {
        // A 300 by 300 matrix in which true marks a dark module, drawn black on white one pixel
        // each.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 300; x++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // PNG is lossless, so the round trip keeps every pixel; the result is a decoded picture
        // rather than the drawn one.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        return BitmapFactory.decodeByteArray(png.toByteArray(), 0, png.size());
    }

    /** The search results screen for a keyword, as the home search opens it. */
    private HSearchResultActivity searchFor(String keyword) {
        // Started directly with pageType layout, the same extra each search test uses.
        HomeSearchActivity search = start(HomeSearchActivity.class,
                new Intent(MyApp.getApp(), HomeSearchActivity.class).putExtra("pageType", "layout"));
        type(search, R.id.et_search, keyword);
        click(search, R.id.tv_search);
        return next(search, HSearchResultActivity.class);
    }

    private static RecyclerView results(HSearchResultActivity result, Class<? extends Fragment> page) {
        for (Fragment f : result.getSupportFragmentManager().getFragments()) {
            // Pages are found among the activity's own fragments, and the list is each page's
            // rv_bottom.
            if (page.isInstance(f)) return f.getView().findViewById(R.id.rv_bottom);
        }
        throw new AssertionError("no page " + page.getSimpleName());
    }

    @SuppressWarnings("unchecked")
    private static List<String> titles(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        // Copies each title into a new list, so the result does not change with later loads,
        // unlike news.
        for (HomeBean bean : ((BaseQuickAdapter<HomeBean, ?>) rv.getAdapter()).getData()) out.add(bean.getTitle());
        return out;
    }

    /** The first view on show under root whose text is text. */
    private static TextView find(View root, String text) {
        // A view that is not VISIBLE hides its whole subtree, so text inside a gone container is
        // never matched.
        if (root.getVisibility() != View.VISIBLE) return null;
        // contentEquals compares characters, so styled text still matches plain text.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof ViewGroup) {
            // Depth-first in child order, so the first match in layout order wins; null means no
            // visible match.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A finger pulling the view down by half the screen (the reply is still to come). */
    private void pullDown(View view) {
        // Four events 20 ms apart: DOWN at y 20, MOVE to 60, MOVE to 900, and UP at 900.
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float[] ys = {20, 60, 900};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            // Math.min keeps index 3 on ys[2], so UP reuses the last y of 900; events go straight
            // to the view without running the looper.
            MotionEvent e = MotionEvent.obtain(t, t + i * 20, actions[i], x, ys[Math.min(i, 2)], 0);
            view.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    /** A long press on one cell of a list, then dragging it a little past the other's middle. */
    private void drag(View from, View to) {
        // The cell's parent must be the RecyclerView, and getX and getY are in that parent's
        // coordinates, as the events need.
        RecyclerView rv = (RecyclerView) from.getParent();
        float x0 = from.getX() + from.getWidth() / 2f, y0 = from.getY() + from.getHeight() / 2f;
        // Example: a target at x 100 and 100 wide gives x1 175, past its middle at 150, so the
        // swap point is crossed.
        float x1 = to.getX() + to.getWidth() * 3 / 4f, y1 = to.getY() + to.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        touch(rv, down, MotionEvent.ACTION_DOWN, x0, y0);
        // Holding for the long-press timeout plus 200 ms starts the drag before any movement.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 200));
        for (int i = 1; i <= 10; i++) {
            // Ten equal steps, each 20 ms apart; from x0 50 to x1 175 the first step lands at
            // 62.5.
            touch(rv, down, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        touch(rv, down, MotionEvent.ACTION_UP, x1, y1);
        idle();
    }

    private static void touch(View view, long downTime, int action, float x, float y) {
        // Every event shares the same down time, so the events form one gesture; the event time is
        // the current clock.
        MotionEvent e = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(e);
        // The event goes back to the pool once dispatched.
        e.recycle();
    }
}
