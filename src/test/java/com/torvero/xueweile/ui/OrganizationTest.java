/*
 * Robolectric tests that drive the organization screens through real activities, clicking views
 * and checking the rendered text, the intents that get started and the rows kept in the test
 * server's store. The helpers at the bottom open each screen the way a user reaches it: through
 * the main tab, a type icon, or an intent carrying an id. They also set up device state (a
 * location fix, installed packages, granted permissions) before the code under test reads it. The
 * list readers, titles and row, only see rows the RecyclerView has laid out. That is why the class
 * asks for a very tall screen, so every seeded row is attached.
 */
package com.torvero.xueweile.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chaychan.library.BottomBarLayout;
import com.flyco.tablayout.SlidingTabLayout;
import com.tencent.mm.opensdk.openapi.WeChatPaid;
import com.torvero.xueweile.AppTestBase;
import com.torvero.xueweile.R;
import com.torvero.xueweile.common.app.MyApp;
import com.torvero.xueweile.server.Store;
import com.torvero.xueweile.ui.fragment.OrganizationFragment;
import com.torvero.xueweile.ui.home.HomeSearchActivity;
import com.torvero.xueweile.ui.learn.PayResultActivity;
import com.torvero.xueweile.ui.mine.z_dynamic.DynamicDetailsActivity;
import com.torvero.xueweile.ui.organization.ClassifyMidActivity;
import com.torvero.xueweile.ui.organization.ClassifyTopActivity;
import com.torvero.xueweile.ui.organization.OrganizationDetailsActivity;
import com.torvero.xueweile.ui.organization.OrganizationSearchResultActivity;
import com.torvero.xueweile.ui.organization.ProjectDetailsActivity;
import com.torvero.xueweile.ui.organization.ProjectOrderActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 4.1-4.9: the organization tab, its search and types, an organization's details with its
 * projects and dynamics, navigating to it or calling it, and buying one of its projects.
 */
@Config(qualifiers = "h3000dp")
public class OrganizationTest extends AppTestBase {

    /**
     * Title of the organization with id 1: details("1") shows it, and it leads the default order
     * of every list below.
     */
    private static final String MOXIANG = "墨香书法培训中心";

    @Test
    public void organizationTabShowsBannerTypesAndListAndOpensDetails() {
        MainActivity main = start(MainActivity.class);
        // The tab view is found by scanning the support fragments after switching the bottom bar,
        // so the tab is created by the click rather than by this test.
        View tab = organizationTab(main);
        String shown = texts(tab);
        assertTrue(shown, shown.contains("书法") && shown.contains("国学") && shown.contains("少儿培训"));
        // Seven rows in seeded order; titles() skips adapter headers, so the banner and type grid
        // above the list don't add entries.
        assertEquals(List.of(MOXIANG, "丹青画室", "知音琴行", "明德国学堂", "清风茶艺馆", "翰墨轩书法社", "兰亭书法工作室"),
                titles(tab));
        assertTrue(shown, shown.contains("2个服务项目"));

        // The banner container's first child is its pager, and the pager's first child is the page
        // that gets clicked.
        ViewPager banner = (ViewPager) ((ViewGroup) tab.findViewById(R.id.banner_normal)).getChildAt(0);
        click(banner.getChildAt(0));
        Intent fromBanner = started(main);
        assertEquals(OrganizationDetailsActivity.class.getName(), fromBanner.getComponent().getClassName());
        assertEquals("1", fromBanner.getStringExtra("id"));

        click(row(tab, "丹青画室"));
        OrganizationDetailsActivity details = next(main, OrganizationDetailsActivity.class);
        assertTrue(texts(details).contains("国画、素描与水彩"));
    }

    @Test
    public void searchFromOrganizationTabListsMatches() {
        MainActivity main = start(MainActivity.class);
        click(organizationTab(main), R.id.tv_search);
        HomeSearchActivity search = next(main, HomeSearchActivity.class);
        // Typing a term shared by three titles should lead to a result list holding exactly those
        // three, in default order.
        type(search, R.id.et_search, "书法");
        click(search, R.id.tv_search);

        OrganizationSearchResultActivity result = next(search, OrganizationSearchResultActivity.class);
        assertEquals(List.of(MOXIANG, "翰墨轩书法社", "兰亭书法工作室"), titles(result));
    }

    @Test
    public void topTypeSortsByDefaultDistanceAndPrice() {
        ClassifyTopActivity top = topType("书法");
        assertEquals(List.of(MOXIANG, "翰墨轩书法社", "兰亭书法工作室"), titles(top));

        // Arguments are longitude then latitude. From this point the test's expected order is the
        // default one reversed, putting the id-1 organization (latitude 30.274, longitude 120.155
        // per the navigation test) farthest away.
        deviceAt(120.40, 30.40);
        click(top, R.id.llayot_sale_first);
        assertEquals(List.of("兰亭书法工作室", "翰墨轩书法社", MOXIANG), titles(top));

        click(top, R.id.llayout_price_first);
        assertEquals(List.of("兰亭书法工作室", MOXIANG, "翰墨轩书法社"), titles(top));
        // A second click on the price header flips the order of the first click, so the header
        // works as an ascending/descending toggle.
        click(top, R.id.llayout_price_first);
        assertEquals(List.of("翰墨轩书法社", MOXIANG, "兰亭书法工作室"), titles(top));

        // Choosing the remaining sort restores the default order, so the sorts rearrange the same
        // loaded rows rather than drop any.
        click(top, R.id.llayout_good_first);
        assertEquals(List.of(MOXIANG, "翰墨轩书法社", "兰亭书法工作室"), titles(top));
    }

    @Test
    public void distanceSortWithoutLocationPermissionKeepsTheList() {
        ClassifyTopActivity top = topType("书法");
        click(top, R.id.llayot_sale_first);
        // No permission is granted here, so the distance click has to prompt; the shadow records
        // that request so the answer can be delivered by hand.
        ShadowActivity.PermissionsRequest asked = shadowOf(top).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked.requestedPermissions[0]);
        // The user's answer is delivered by calling the activity's callback directly, with the
        // request code the shadow recorded.
        top.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        idle();

        assertEquals("获取权限失败，请去权限管理中心开启", toast());
        // After a denial the distance header must stay unselected and the rows keep their default
        // order.
        assertFalse(top.findViewById(R.id.tv_sale_first).isSelected());
        assertEquals(List.of(MOXIANG, "翰墨轩书法社", "兰亭书法工作室"), titles(top));
    }

    @Test
    public void distanceSortGrantedAtThePromptSortsAtOnce() {
        ClassifyTopActivity top = topType("书法");
        click(top, R.id.llayot_sale_first);
        ShadowActivity.PermissionsRequest asked = shadowOf(top).getLastRequestedPermission();
        // The fix is placed before the grant is delivered, so a location is already available when
        // the callback runs the sort.
        deviceAt(120.40, 30.40);
        top.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        idle();

        assertEquals(List.of("兰亭书法工作室", "翰墨轩书法社", MOXIANG), titles(top));
    }

    @Test
    public void midTypeShowsOneTabPerChildType() {
        MainActivity main = start(MainActivity.class);
        View tab = organizationTab(main);
        RecyclerView grid = tab.findViewById(R.id.rv_mid);
        click(grid.getChildAt(0));
        ClassifyMidActivity mid = next(main, ClassifyMidActivity.class);
        SlidingTabLayout tabs = mid.findViewById(R.id.stllayyout_type);
        // The mid screen builds one tab per child type, with titles in store order; page 0 lists
        // only that child's two organizations.
        assertEquals("书画", tabs.getTitleView(0).getText().toString());
        assertEquals("乐器", tabs.getTitleView(1).getText().toString());
        assertEquals(List.of(MOXIANG, "丹青画室"), titles(page(mid, 0)));

        // A fix between the two organizations on this page; with it the distance sort puts the
        // second one first.
        deviceAt(120.21, 30.29);
        click(page(mid, 0), R.id.llayot_sale_first);
        assertEquals(List.of("丹青画室", MOXIANG), titles(page(mid, 0)));

        click(tabs.getTitleView(1));
        assertEquals(List.of("知音琴行"), titles(page(mid, 1)));
    }

    @Test
    public void midTypeLoadsItsNextPageBelowTheFirst() {
        List<JSONObject> added = new ArrayList<>();
        for (int i = 1; i <= 10; i++) {
            // Ten copies of organization 2 with fresh titles land in the same child type as the
            // two seeded rows of page 0.
            JSONObject org = Store.copy(server.store().byId("orgs", 2));
            org.put("title", "书画社" + i);
            added.add(server.store().add("orgs", org));
        }
        try {
            MainActivity main = start(MainActivity.class);
            click(((RecyclerView) organizationTab(main).findViewById(R.id.rv_mid)).getChildAt(0));
            RecyclerView list = page(next(main, ClassifyMidActivity.class), 0).findViewById(R.id.rv_list);
            // Scrolling to the tenth row moves the view toward the end of what is loaded, and the
            // test expects that to fetch the next page.
            list.scrollToPosition(9);
            pass(100);
            // 12 is the two seeded rows plus all ten added copies, so the copies had to come in
            // through the further load.
            assertEquals(12, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
        } finally {
            // Runs even when an assertion fails, so the orgs table goes back to its seeded rows
            // for later tests.
            server.store().table("orgs").removeAll(added);
        }
    }

    @Test
    public void organizationDetailsShowProjectsAndDynamics() {
        OrganizationDetailsActivity details = details("1");
        String shown = texts(details);
        assertTrue(shown, shown.contains(MOXIANG) && shown.contains("二十年书法教学经验")
                && shown.contains("杭州市西湖区文三路 88 号") && shown.contains("0571-88000001"));
        SlidingTabLayout tabs = details.findViewById(R.id.stllayyout_type);
        assertEquals("项目", tabs.getTitleView(0).getText().toString());
        assertEquals("动态", tabs.getTitleView(1).getText().toString());
        String projects = texts(page(details, 0));
        // The projects page shows the organization's project with its listed price of 680.00.
        assertTrue(projects, projects.contains("少儿软笔书法班") && projects.contains("¥680.00"));

        click(tabs.getTitleView(1));
        assertTrue(texts(page(details, 1)).contains("今天写一个“永”字，八法俱全。"));

        ViewPager photos = (ViewPager) ((ViewGroup) details.findViewById(R.id.banner_normal)).getChildAt(0);
        // Two photos are in the details banner; tapping one should open a dialog.
        assertEquals(2, photos.getAdapter().getCount());
        click(photos.getChildAt(0));
        assertTrue(dialog().isShowing());
    }

    @Test
    public void navigateWithAMapAppOrCallTheOrganization() {
        OrganizationDetailsActivity details = details("1");
        click(details, R.id.tv_address);
        Dialog navigation = dialog();
        click(navigation.findViewById(R.id.baidu));
        // The first map app is not installed yet, so choosing it gives a toast instead of an
        // intent.
        assertEquals("未检测到百度地图！", toast());

        // After the package is registered, the same dialog's button is clicked again; the dialog
        // was still open after the toast.
        install("com.baidu.BaiduMap");
        click(navigation.findViewById(R.id.baidu));
        Intent baidu = started(details);
        assertEquals("com.baidu.BaiduMap", baidu.getPackage());
        // The route target is written latitude first, matching the stored position of organization
        // 1.
        assertTrue(baidu.getDataString(), baidu.getDataString().contains("latlng:30.274,120.155"));
        // A successful launch dismisses the dialog, which is why the dialog is opened afresh
        // before the second map app is tried.
        assertFalse(navigation.isShowing());

        install("com.autonavi.minimap");
        click(details, R.id.tv_address);
        click(dialog().findViewById(R.id.gaode));
        Intent gaode = started(details);
        assertEquals("com.autonavi.minimap", gaode.getPackage());
        assertTrue(gaode.getDataString(), gaode.getDataString().startsWith("amapuri://route/plan/"));

        click(details, R.id.tv_phone);
        Intent dial = started(details);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dialled number is the organization's phone exactly as it appears on the details
        // screen.
        assertEquals("tel:0571-88000001", dial.getDataString());
    }

    @Test
    public void likeShareFollowAndFocusAnOrganizationsDynamic() {
        // Liking, sharing, following and focusing all need a signed-in user; the package
        // registered next lets the share open the messaging app.
        login();
        install("com.tencent.mm");
        OrganizationDetailsActivity details = details("1");
        click(((SlidingTabLayout) details.findViewById(R.id.stllayyout_type)).getTitleView(1));
        View dynamics = page(details, 1);

        click(row(dynamics, "今天写一个“永”字"), R.id.tv_praise);
        JSONObject dynamic = server.store().byId("dynamics", 1);
        // One like should leave the stored count at 6, add the like mark for user 1 on dynamic 1,
        // and refresh the row's count.
        assertEquals(6, dynamic.getIntValue("like_count"));
        assertTrue(server.store().marked("like4", 1, 1));
        assertTrue(texts(row(dynamics, "今天写一个“永”字")).contains("6"));

        click(row(dynamics, "今天写一个“永”字"), R.id.tv_share);
        click(dialog().findViewById(R.id.tv_wx));
        // The share count rises to 2, and the started intent targets the messaging package.
        assertEquals(2, dynamic.getIntValue("share_count"));
        assertEquals("com.tencent.mm", started(details).getPackage());

        // The current follow state is read first, so the check only needs the click to flip it,
        // whatever the seeded value is.
        boolean following = server.store().marked("follow", 1, 2);
        click(row(dynamics, "今天写一个“永”字"), R.id.iv_add);
        assertEquals(!following, server.store().marked("follow", 1, 2));
        // Same toggle check for focus on dynamic 1, independent of the seeded state.
        boolean focused = server.store().marked("focus", 1, 1);
        click(row(dynamics, "今天写一个“永”字"), R.id.iv_theme);
        assertEquals(!focused, server.store().marked("focus", 1, 1));

        click(row(dynamics, "今天写一个“永”字"), R.id.tv_chat);
        DynamicDetailsActivity chat = next(details, DynamicDetailsActivity.class);
        assertEquals("1", chat.getIntent().getStringExtra("dynamic_id"));
        // The chat button opens the dynamic's details with the comment flag set; tapping the row
        // itself opens the same id.
        assertTrue(chat.getIntent().getBooleanExtra("comment", false));
        click(row(dynamics, "今天写一个“永”字"));
        assertEquals("1", next(details, DynamicDetailsActivity.class).getIntent().getStringExtra("dynamic_id"));
    }

    @Test
    public void projectDetailsShowPriceAndContent() {
        OrganizationDetailsActivity details = details("1");
        click(row(page(details, 0), "少儿软笔书法班"));
        ProjectDetailsActivity project = next(details, ProjectDetailsActivity.class);

        String shown = texts(project);
        // The project screen shows a price of 1280.00, not the 680.00 listed on the organization
        // page.
        assertTrue(shown, shown.contains("少儿软笔书法班") && shown.contains("¥1280.00"));
        // The project body goes into the WebView as HTML data, read back from what the shadow last
        // loaded.
        String html = shadowOf((WebView) project.findViewById(R.id.web)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("<h3>少儿软笔书法班</h3>"));
        assertTrue(project.findViewById(R.id.tv_pay).isShown());
        // Before purchase the pay button shows and the call button is hidden; a paid project
        // reverses both.
        assertFalse(project.findViewById(R.id.tv_phone).isShown());
    }

    @Test
    public void buyingAProjectWithAlipayLeavesTheOrderUnpaid() {
        login();
        ProjectOrderActivity order = order(project("1"));
        assertTrue(texts(order).contains("¥1280.00"));
        // Selecting the rl_alipay option gives pay_type 1 on the stored order.
        click(order, R.id.rl_alipay);
        click(order, R.id.tv_pay);

        JSONObject saved = lastOrder();
        // Type 2 with content_id 1 marks the order as one for project 1.
        assertEquals(2, saved.getIntValue("type"));
        assertEquals(1, saved.getIntValue("content_id"));
        assertEquals(1, saved.getIntValue("pay_type"));
        PayResultActivity result = next(order, PayResultActivity.class);
        assertEquals("支付失败", result.<TextView>findViewById(R.id.tv_hint).getText().toString());
        // No payment result comes back on this path, so the result screen reports failure and the
        // order keeps status 1.
        assertEquals(1, saved.getIntValue("status"));

        click(result, R.id.tv_see);
        // Closing the failure screen finishes only that screen; the order screen stays open for
        // another try.
        assertTrue(result.isFinishing());
        assertFalse(order.isFinishing());
    }

    @Test
    public void paidProjectShowsSuccessAndLetsTheBuyerCall() {
        login();
        install("com.tencent.mm");
        ProjectDetailsActivity project = project("2");
        ProjectOrderActivity order = order(project);
        // WeChatPaid is primed with 0 before paying; the flow then counts the payment as
        // successful.
        WeChatPaid.next(0);
        click(order, R.id.tv_pay);

        JSONObject saved = lastOrder();
        assertEquals(2, saved.getIntValue("pay_type"));
        PayResultActivity result = next(order, PayResultActivity.class);
        assertEquals("恭喜您支付成功", result.<TextView>findViewById(R.id.tv_hint).getText().toString());
        // The server marks the order paid, after which the saved order reads status 2.
        server.markPaid(saved.getString("order_num"));
        assertEquals(2, saved.getIntValue("status"));

        click(result, R.id.tv_see);
        assertTrue(order.isFinishing());
        // Once paid, the project screen hides its pay button and lets the buyer call.
        assertFalse(project.findViewById(R.id.tv_pay).isShown());
        click(project, R.id.tv_phone);
        Intent dial = started(project);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0571-88000001", dial.getDataString());
    }

    /** Tab 1 of the main screen, as the bottom bar shows it. */
    private View organizationTab(MainActivity main) {
        // Bottom item 1 is the second tab, counting from zero.
        click(((BottomBarLayout) main.findViewById(R.id.bottom_bar)).getBottomItem(1));
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof OrganizationFragment) {
                return f.getView();
            }
        }
        // Reached when no OrganizationFragment exists after the tab switch.
        throw new AssertionError("no organization tab");
    }

    /** The top-level type screen, opened from its icon on the organization tab. */
    private ClassifyTopActivity topType(String name) {
        MainActivity main = start(MainActivity.class);
        // The top-type icon is found by its label in the rv_top grid, and clicking it must start
        // ClassifyTopActivity from the main screen.
        click(row(organizationTab(main).findViewById(R.id.rv_top), name));
        return next(main, ClassifyTopActivity.class);
    }

    /**
     * Starts the details screen directly with the id extra, skipping the list.
     */
    private OrganizationDetailsActivity details(String id) {
        Intent intent = new Intent(MyApp.getApp(), OrganizationDetailsActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("title", "");
        return start(OrganizationDetailsActivity.class, intent);
    }

    /**
     * Starts the project screen directly from an id, as the organization page's rows do.
     */
    private ProjectDetailsActivity project(String id) {
        Intent intent = new Intent(MyApp.getApp(), ProjectDetailsActivity.class);
        intent.putExtra("id", id);
        return start(ProjectDetailsActivity.class, intent);
    }

    /** The order screen of the project, reached from its details, with the pay permissions granted. */
    private ProjectOrderActivity order(ProjectDetailsActivity project) {
        shadowOf(MyApp.getApp()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(project, R.id.tv_pay);
        return next(project, ProjectOrderActivity.class);
    }

    /**
     * Orders of user 1 in store order; the last one is taken as the order just placed, and an
     * empty list fails the test.
     */
    private JSONObject lastOrder() {
        List<JSONObject> orders = server.store().where("content_orders", o -> o.getIntValue("uid") == 1);
        assertFalse("no order stored", orders.isEmpty());
        return orders.get(orders.size() - 1);
    }

    /** The device's last known fix, with the location permission granted. */
    private void deviceAt(double longitude, double latitude) {
        // The permission is granted too, so a later distance click needn't prompt.
        shadowOf(MyApp.getApp()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) MyApp.getApp().getSystemService(Context.LOCATION_SERVICE);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLongitude(longitude);
        location.setLatitude(latitude);
        // The fix carries the current time, and the GPS provider is enabled so that fix can be
        // returned as the last known location.
        location.setTime(System.currentTimeMillis());
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    /**
     * Registers a bare PackageInfo with the shadow package manager so that checks for the package
     * find it.
     */
    private static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(MyApp.getApp().getPackageManager()).installPackage(info);
    }

    /** The view of page i of the screen's tab pager. */
    private static View page(FragmentActivity activity, int i) {
        ViewPager pager = activity.findViewById(R.id.vp_choose_type);
        // Asks the pager's adapter for the fragment at position i and returns its view, which lets
        // a page be read even when another tab is selected.
        Fragment f = (Fragment) pager.getAdapter().instantiateItem(pager, i);
        return f.getView();
    }

    private static List<String> titles(Activity activity) {
        return titles(activity.getWindow().getDecorView());
    }

    /** The titles of the organization rows on show in the list under root, top to bottom. */
    private static List<String> titles(View root) {
        RecyclerView list = root.findViewById(R.id.rv_list);
        // Rows whose adapter position falls before the header count are header views, not
        // organizations.
        int headers = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getHeaderLayoutCount();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            // Rows without a tv_title, such as a load-more footer, are skipped too.
            if (list.getChildAdapterPosition(child) >= headers && child.findViewById(R.id.tv_title) != null) {
                out.add(((TextView) child.findViewById(R.id.tv_title)).getText().toString());
            }
        }
        return out;
    }

    /** The list row under root that shows the text. */
    private static View row(View root, String text) {
        // Accepts either the list itself or a view holding rv_list; the first attached row whose
        // text contains the string wins.
        RecyclerView list = root instanceof RecyclerView ? (RecyclerView) root : root.findViewById(R.id.rv_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (texts(child).contains(text)) {
                return child;
            }
        }
        // The failure message includes every row's text, which helps when a title or a seeded
        // value has changed.
        throw new AssertionError("no row shows " + text + " in:\n" + texts(list));
    }
}
