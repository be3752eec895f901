/*
 * Drives the university tab and the class screens against the test server, whose store tables
 * (courses, users, content_orders, collect1) the tests read and sometimes change. A test usually
 * opens main and selects tab 2 through universityTab, or opens a class directly through details,
 * which builds the intent with the app's own ClassDetailsActivity.start via a Caller that keeps
 * the intent. Controls are reached with tap, which looks for visible text, and with page, which
 * reads the pager page on show. The server is reached through a static field, so its store is
 * shared across tests; a test that adds a row removes it again in finally. The tall screen
 * qualifier gives a 2000dp-high window, so more of a long page can be shown, which matters because
 * withText skips views that are not shown.
 */
package com.torvero.xueweile.ui;

import android.Manifest;
import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.AlipayPaid;
import com.chaychan.library.BottomBarLayout;
import com.tencent.mm.opensdk.openapi.WeChatPaid;
import com.tencent.smtt.sdk.TbsReaderView;
import com.torvero.xueweile.AppTestBase;
import com.torvero.xueweile.R;
import com.torvero.xueweile.common.app.MyApp;
import com.torvero.xueweile.server.Store;
import com.torvero.xueweile.ui.home.HSearchResultActivity;
import com.torvero.xueweile.ui.home.HomeSearchActivity;
import com.torvero.xueweile.ui.learn.ClassActivity;
import com.torvero.xueweile.ui.learn.ClassDetailsActivity;
import com.torvero.xueweile.ui.learn.ClassOrderActivity;
import com.torvero.xueweile.ui.learn.ClassSearchResultActivity;
import com.torvero.xueweile.ui.learn.FamousClassActivity;
import com.torvero.xueweile.ui.learn.FamousDetailsActivity;
import com.torvero.xueweile.ui.learn.PayResultActivity;
import com.torvero.xueweile.ui.learn.Pdf_SeeAct;
import com.torvero.xueweile.view.jzvd.MyJzvdStd;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import cn.jzvd.JZMediaManager;
import cn.jzvd.Jzvd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 5.1-5.12: the university tab, a category's and a teacher's classes, class search, a
 * class's details, video, live stream, courseware, collecting, sharing, buying and the payment
 * result.
 */
@Config(qualifiers = "w411dp-h2000dp")
public class UniversityTest extends AppTestBase {

    /**
     * Runs before every test and answers for any media source.
     */
    @Before
    public void mediaHaveALength() {
        // The host's media engine knows no file: each reads as an hour long and shows its first
        // frame at once (the dynamic tab behind the main screen measures its audio too).
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            // The second argument is a preparation delay of 0, so preparing completes at once.
            ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(3_600_000, 0);
            info.scheduleInfoAtOffset(1, MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
            return info;
        });
    }

    @Test
    public void universityTabShowsBannersCategoriesTeachersAndClasses() {
        MainActivity main = start(MainActivity.class);
        // The joined text also serves as the assertion message, so a failure prints everything the
        // tab showed.
        View tab = universityTab(main);
        String t = texts(tab);
        assertTrue(t, t.contains("书法") && t.contains("音乐") && t.contains("陈老师")
                && t.contains("楷书入门十讲") && t.contains("钢琴一对一直播"));

        // The banner's first child is its ViewPager; page 0 links to a class and page 1 to a
        // teacher.
        ViewPager banner = (ViewPager) ((ViewGroup) tab.findViewById(R.id.banner_normal)).getChildAt(0);
        click(banner.getChildAt(0));
        ClassDetailsActivity course = next(main, ClassDetailsActivity.class);
        assertTrue(texts(course).contains("楷书入门十讲"));
        // Both banner taps start from main, so next(main, ...) each time checks the screen most
        // recently opened from it.
        click(banner.getChildAt(1));
        FamousDetailsActivity teacher = next(main, FamousDetailsActivity.class);
        assertTrue(texts(teacher).contains("王老师的课程"));
    }

    @Test
    public void categoryListsItsClassesBySubcategoryAndType() {
        MainActivity main = start(MainActivity.class);
        // Opening a category shows only its first subcategory's classes, so the hard-pen class is
        // absent until "硬笔" is chosen.
        tap(universityTab(main), "书法");
        ClassActivity category = next(main, ClassActivity.class);
        String t = texts(page(category));
        assertTrue(t, t.contains("楷书入门十讲") && !t.contains("硬笔书法公开课"));
        // "直播课" switches the class type to live within the subcategory already chosen.
        tap(category, "直播课");
        assertTrue(texts(page(category)).contains("行书直播课"));

        tap(category, "硬笔");
        t = texts(page(category));
        assertTrue(t, t.contains("硬笔书法公开课") && !t.contains("楷书入门十讲"));
        tap(category, "直播课");
        // Under "硬笔" the live type must not list the live class that belongs to the other
        // subcategory.
        assertFalse(texts(page(category)).contains("行书直播课"));
    }

    @Test
    public void famousTeachersAndOneTeachersClasses() {
        MainActivity main = start(MainActivity.class);
        click(universityTab(main), R.id.tv_all);
        FamousClassActivity famous = next(main, FamousClassActivity.class);
        String t = texts(famous);
        // Teacher names are shown followed by "/" and a title, which is why the tap below uses
        // "陈老师/" as the whole text.
        assertTrue(t, t.contains("王老师/") && t.contains("林老师/") && t.contains("古筝演奏家"));

        // Choosing a teacher that is not on a banner checks that the details screen follows the
        // choice and not a fixed teacher.
        tap(famous, "陈老师/");
        FamousDetailsActivity teacher = next(famous, FamousDetailsActivity.class);
        assertTrue(texts(teacher).contains("陈老师的课程"));
        t = texts(page(teacher));
        assertTrue(t, t.contains("古筝基础") && !t.contains("楷书入门十讲"));
        tap(teacher, "直播课");
        assertTrue(texts(page(teacher)).contains("钢琴一对一直播"));
    }

    @Test
    public void searchFindsClassesByKeyword() {
        MainActivity main = start(MainActivity.class);
        View tab = universityTab(main);
        click(tab, R.id.tv_search);
        HomeSearchActivity search = next(main, HomeSearchActivity.class);
        // "书" matches the calligraphy classes and must not match the zither class; the live type
        // then narrows the result to the matching live class.
        type(search, R.id.et_search, "书");
        click(search, R.id.tv_search);
        ClassSearchResultActivity result = next(search, ClassSearchResultActivity.class);
        String t = texts(page(result));
        assertTrue(t, t.contains("楷书入门十讲") && t.contains("硬笔书法公开课") && !t.contains("古筝基础"));
        tap(result, "直播课");
        t = texts(page(result));
        assertTrue(t, t.contains("行书直播课") && !t.contains("钢琴一对一直播"));

        // The box at the top searches the whole app.
        click(tab, R.id.query);
        HomeSearchActivity all = next(main, HomeSearchActivity.class);
        type(all, R.id.et_search, "书");
        click(all, R.id.tv_search);
        // Only the started intent's class is checked here; HSearchResultActivity itself is not
        // opened.
        assertEquals(HSearchResultActivity.class.getName(), started(all).getComponent().getClassName());
    }

    @Test
    public void classDetailsShowIntroTeachersCoursewareAndCatalogue() {
        MainActivity main = start(MainActivity.class);
        tap(universityTab(main), "楷书入门十讲");
        ClassDetailsActivity details = next(main, ClassDetailsActivity.class);
        String t = texts(details);
        assertTrue(t, t.contains("从基本笔画到结构") && t.contains("￥99.00") && t.contains("课程目录"));
        t = texts(page(details));
        // The first pager page lists the teachers and the courseware with its size formatted as
        // 2.0KB.
        assertTrue(t, t.contains("王老师") && t.contains("楷书入门讲义") && t.contains("2.0KB"));

        tap(details, "课程目录");
        t = texts(page(details));
        assertTrue(t, t.contains("1.第1讲 点画") && t.contains("3.第3讲 章法"));
    }

    @Test
    public void recordedClassPlaysItsTrialAndTheChosenLesson() {
        // Arguments are class id, type, single-lesson flag and total duration, as a list passes
        // them to ClassDetailsActivity.start.
        ClassDetailsActivity details = details("1", "record", false, "3600");
        MyJzvdStd player = details.jzVideo;
        // The player starts on lesson 1's URL; choosing lesson 2 in the catalogue must switch it
        // to lesson 2's URL.
        assertEquals("http://media-server.example/media/kaishu_1.mp4", player.jzDataSource.getCurrentUrl());
        tap(details, "课程目录");
        tap(details, "2.第2讲 结构");
        assertEquals("http://media-server.example/media/kaishu_2.mp4", player.jzDataSource.getCurrentUrl());
        assertTrue(texts(details).contains("可试看5分钟，立即购买可观看完整版"));

        click(details, R.id.tv_try);
        // The display hands the player its surface, and the video plays.
        JZMediaManager.instance().onSurfaceTextureAvailable(new SurfaceTexture(0), 400, 220);
        waitFor("playing", () -> player.currentState == Jzvd.CURRENT_STATE_PLAYING);

        // Dragged past the five free minutes, the trial ends: playback pauses and the buy bar shows.
        player.progressBar.setProgress(10);
        player.onStopTrackingTouch(player.progressBar);
        waitFor("the trial's end", () -> player.currentState == Jzvd.CURRENT_STATE_PAUSE);
        assertTrue(details.findViewById(R.id.ll_isBuy).isShown());
        // While the trial has ended, the buy bar shows and the tips line is hidden.
        assertFalse(details.findViewById(R.id.tv_tips).isShown());
    }

    @Test
    public void liveClassAndLessonTellTheyCannotReachTheLiveService() {
        // Live screens need READ_PHONE_STATE, so it is granted to the app before they open.
        shadowOf(MyApp.getApp()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Class 6 opened as a single live lesson gets its live fragment at once, before any lesson
        // is chosen.
        ClassDetailsActivity single = details("6", "live", true, "0");
        assertNotNull(single.watchLiveFragment);
        click(single, R.id.tv_try);
        assertEquals("无法连接直播服务", toast());

        ClassDetailsActivity lessons = details("2", "live", false, "7200");
        tap(lessons, "课程目录");
        tap(lessons, "2.行书的连带");
        // Choosing lesson 2 passes that lesson's live id to the live fragment and shows its
        // scheduled time.
        assertEquals("live_1002", lessons.watchLiveFragment.getArguments().getString("weihou_live_id"));
        assertTrue(texts(lessons).contains("时间： 2030-01-08 20:00-21:00"));
        // Clearing the first toast keeps it from satisfying the next assertion, so the message
        // must come from the second click.
        ShadowToast.reset();
        click(lessons, R.id.tv_try);
        assertEquals("无法连接直播服务", toast());
    }

    @Test
    public void liveTrialBeforeAnyLessonIsScheduledDoesNothing() {
        // A copy of class 2 is added as a new course; the finally block removes it again because
        // the store is shared with the other tests.
        JSONObject course = server.store().add("courses", Store.copy(server.store().byId("courses", 2)));
        try {
            shadowOf(MyApp.getApp()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
            ClassDetailsActivity details = details(course.getString("id"), "live", false, "0");
            click(details, R.id.tv_try);
            // With no lesson scheduled, the trial tap creates no live fragment and leaves the
            // screen open.
            assertNull(details.watchLiveFragment);
            assertFalse(details.isFinishing());
        } finally {
            server.store().table("courses").remove(course);
        }
    }

    @Test
    public void classFromABannerTakesItsKindFromTheDetail() {
        // Empty type and duration are passed as a banner does, so the screen has to learn from the
        // detail reply whether the class is recorded or live.
        login("13800000002", "123456");
        ClassDetailsActivity record = details("1", "", false, "");
        assertTrue(record.jzVideo.isShown());
        assertNotNull(record.jzVideo.jzDataSource);
        tap(record, "课程目录");
        assertTrue(texts(page(record)).contains("1.第1讲 点画"));
        click(record, R.id.tv_buy);
        String t = texts(next(record, ClassOrderActivity.class));
        // The order screen shows a duration line for the recorded class.
        assertTrue(t, t.contains("时长："));

        shadowOf(MyApp.getApp()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ClassDetailsActivity live = details("6", "", false, "");
        assertTrue(texts(live).contains("钢琴一对一直播"));
        click(live, R.id.tv_try);
        assertEquals("无法连接直播服务", toast());
    }

    @Test
    public void coursewareDownloadsAndOpensInTheReader() throws Exception {
        // The courseware is saved to external storage, so the write permission is granted first.
        shadowOf(MyApp.getApp()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ClassDetailsActivity details = details("1", "record", false, "3600");
        click(page(details), R.id.layout_pdf);
        Pdf_SeeAct pdf = next(details, Pdf_SeeAct.class);

        TbsReaderView reader = find(pdf, TbsReaderView.class);
        waitFor("the courseware", () -> reader.getChildCount() > 0);
        File file = new File(android.os.Environment.getExternalStorageDirectory(), "DownloadFileTwo/kaishu.pdf");
        // ISO-8859-1 maps each byte to exactly one char, so the "%PDF" header check works on
        // binary file content.
        assertTrue(new String(Files.readAllBytes(file.toPath()), "ISO-8859-1").startsWith("%PDF"));
    }

    @Test
    public void coursewareThatCannotBeDownloadedIsTold() {
        Caller caller = new Caller();
        // The path points to a file the server cannot serve, so the download fails.
        Pdf_SeeAct.start(caller, "missing/kaishu.pdf");
        Pdf_SeeAct pdf = start(Pdf_SeeAct.class, caller.intent);
        waitFor("the failure", () -> "下载失败".equals(toast()));
        assertEquals(0, find(pdf, TbsReaderView.class).getChildCount());
    }

    @Test
    public void collectThenUncollectAClass() {
        login();
        ClassDetailsActivity details = details("1", "record", false, "3600");
        click(details, R.id.iv_collect);
        // The collect1 table must hold the mark after the first tap and lose it after the second.
        assertTrue(server.store().marked("collect1", 1, 1));
        ImageView icon = details.findViewById(R.id.iv_collect);
        // The icon's state is checked through the resource id its drawable was created from.
        assertEquals(R.mipmap.ic_collect_pressed, shadowOf(icon.getDrawable()).getCreatedFromResId());
        click(details, R.id.iv_collect);
        assertFalse(server.store().marked("collect1", 1, 1));
    }

    @Test
    public void shareSendsTheClassLinkToWeChat() {
        // WeChat's package is registered as installed so that the share dialog can send to it.
        installed("com.tencent.mm");
        ClassDetailsActivity details = details("1", "record", false, "3600");
        click(details, R.id.img_share);
        click(dialog().findViewById(R.id.tv_wx));
        Intent share = started(details);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.tencent.mm", share.getPackage());
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        // The shared text must carry the class name and its share link with id 1.
        assertTrue(text, text.contains("楷书入门十讲") && text.contains("courseShare?id=1"));
    }

    @Test
    public void buyWithPointsPayByAlipayAndGoOn() {
        login();
        grantPayPermissions();
        ClassDetailsActivity details = details("1", "record", false, "3600");
        click(details, R.id.tv_buy);
        ClassOrderActivity order = next(details, ClassOrderActivity.class);
        String t = texts(order);
        assertTrue(t, t.contains("楷书入门十讲") && t.contains("￥99.00") && t.contains("100积分抵扣"));
        // Checking the points box takes 100 points off the price: ¥99.00 becomes the 89.00
        // asserted below, so 100 points count as ¥10.
        click(order, R.id.cb);
        click(order, R.id.rl_alipay);
        // The Alipay result is set before tv_pay so that it is in place when the payment runs.
        AlipayPaid.next("9000");
        click(order, R.id.tv_pay);

        JSONObject placed = lastOrder();
        assertEquals("89.00", placed.getString("pay_money"));
        assertEquals(1, placed.getIntValue("is_integral"));
        server.markPaid(placed.getString("order_num"));
        // User 1 must have 100 points left once the order is marked paid.
        assertEquals("100", server.store().byId("users", 1).getString("integral"));

        PayResultActivity result = next(order, PayResultActivity.class);
        assertTrue(texts(result).contains("恭喜您支付成功"));
        click(result, R.id.tv_see);
        // "tv_see" closes both the result and the order, and the details screen no longer offers
        // the trial, because the class is now bought.
        assertTrue(result.isFinishing() && order.isFinishing());
        assertFalse(texts(details).contains("可试看"));
    }

    @Test
    public void buyWithoutPointsPayByWeChat() {
        login();
        grantPayPermissions();
        installed("com.tencent.mm");
        // Class 5 is bought without ticking the points box, so it is charged the full 129.00 and
        // is_integral is 0.
        ClassDetailsActivity details = details("5", "record", false, "2400");
        click(details, R.id.tv_buy);
        ClassOrderActivity order = next(details, ClassOrderActivity.class);
        // The WeChat result is likewise set before tv_pay is tapped.
        WeChatPaid.next(0);
        click(order, R.id.tv_pay);

        JSONObject placed = lastOrder();
        assertEquals("129.00", placed.getString("pay_money"));
        assertEquals(0, placed.getIntValue("is_integral"));
        assertTrue(texts(next(order, PayResultActivity.class)).contains("恭喜您支付成功"));
    }

    @Test
    public void tooFewPointsUnchecksTheBox() {
        // This user has too few points, so ticking the box shows "积分不足" and the box is unticked
        // again.
        login("13800000002", "123456");
        ClassDetailsActivity details = details("1", "record", false, "3600");
        click(details, R.id.tv_buy);
        ClassOrderActivity order = next(details, ClassOrderActivity.class);
        click(order, R.id.cb);
        assertEquals("积分不足", toast());
        assertFalse(((CheckBox) order.findViewById(R.id.cb)).isChecked());
    }

    @Test
    public void unpaidPaymentShowsFailureAndRetryReturnsToTheOrder() {
        // No payment result is set for this user's Alipay payment, and the order stays at status
        // 1.
        login("13800000003", "123456");
        grantPayPermissions();
        ClassDetailsActivity details = details("1", "record", false, "3600");
        click(details, R.id.tv_buy);
        ClassOrderActivity order = next(details, ClassOrderActivity.class);
        click(order, R.id.rl_alipay);
        click(order, R.id.tv_pay);

        assertEquals(1, lastOrder().getIntValue("status"));
        PayResultActivity result = next(order, PayResultActivity.class);
        String t = texts(result);
        assertTrue(t, t.contains("支付失败") && t.contains("重新支付"));
        // Here "tv_see" means retry: it closes only the result screen, returns to the still-open
        // order and starts nothing new.
        click(result, R.id.tv_see);
        assertTrue(result.isFinishing());
        assertFalse(order.isFinishing());
        assertNull(started(result));
    }

    /** Shows tab 2 of the main screen and returns its view. */
    private View universityTab(MainActivity main) {
        // The fragment list is read at index 2, which relies on the main fragments being added in
        // tab order.
        click(((BottomBarLayout) main.findViewById(R.id.bottom_bar)).getBottomItem(2));
        return main.getSupportFragmentManager().getFragments().get(2).getView();
    }

    /** Opens a class's details as the lists do, through ClassDetailsActivity.start. */
    private ClassDetailsActivity details(String id, String type, boolean isSingleLesson, String totalDuration) {
        // The Caller keeps the intent instead of starting it, so the test launches the screen
        // itself with exactly the extras the app would send.
        Caller caller = new Caller();
        ClassDetailsActivity.start(caller, id, type, isSingleLesson, totalDuration);
        return start(ClassDetailsActivity.class, caller.intent);
    }

    /** A context that keeps the intent a screen's start(...) builds. */
    private static class Caller extends ContextWrapper {
        Intent intent;

        /**
         * Wraps the app context so that everything except startActivity behaves as the app's.
         */
        Caller() {
            super(MyApp.getApp());
        }

        @Override
        public void startActivity(Intent intent) {
            // Only keeps the intent; if start(...) called this more than once, the last intent
            // would win.
            this.intent = intent;
        }
    }

    /** The view of the pager page on show. */
    private static View page(Activity activity) {
        // Reads the view of the fragment that the adapter's getItem gives for the position on show
        // in vp_choose_type.
        ViewPager pager = activity.findViewById(R.id.vp_choose_type);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    /** Taps the control that shows exactly this text (or the row holding it). */
    private void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    private void tap(View root, String text) {
        View v = withText(root, text);
        assertNotNull("no view shows " + text, v);
        // Climbs from the text to its nearest clickable ancestor, as when a whole row takes the
        // tap; a clickable ancestor must exist.
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        click(v);
    }

    private static View withText(View view, String text) {
        // A hidden view's whole subtree is skipped, so text on off-screen pages never matches; the
        // search is depth-first and returns the first match in child order.
        if (!view.isShown()) {
            return null;
        }
        // contentEquals compares the whole text, so a part such as "陈老师" does not match
        // "陈老师/古筝演奏家".
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static <T extends View> T find(Activity activity, Class<T> cls) {
        return find(activity.getWindow().getDecorView(), cls);
    }

    /**
     * Depth-first like withText, but it also searches hidden views and matches subclasses of cls;
     * it returns null when nothing matches.
     */
    private static <T extends View> T find(View view, Class<T> cls) {
        if (cls.isInstance(view)) {
            return cls.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), cls);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void grantPayPermissions() {
        // Both payment tests grant these two permissions before the order screen opens.
        shadowOf(MyApp.getApp()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static void installed(String pkg) {
        // Only the package name is set, which is all the share and WeChat payment tests need to
        // see WeChat as installed.
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        shadowOf(MyApp.getApp().getPackageManager()).installPackage(info);
    }

    private static JSONObject lastOrder() {
        // The last row of content_orders is the order placed most recently; with no orders,
        // get(-1) throws.
        List<JSONObject> orders = server.store().table("content_orders");
        return orders.get(orders.size() - 1);
    }
}
