/*
 * Exercises the mine tab and the screens it opens, mostly as user 1: mineTab and fromMine log in,
 * start MainActivity, switch the bottom bar to item 4 and tap a control. Data is prepared by
 * editing user 1's row in server.store() or by calling ApiUtil's service directly with
 * blockingFirst. Each test then checks the screen's texts and reads the store back. Shared helpers
 * find list rows by their visible text, choose picker values by text, write a small PNG where the
 * picker looks, and play the picker screen so that a chosen file comes back to the asking screen.
 */
package com.torvero.xueweile.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.chaychan.library.BottomBarLayout;
import com.flyco.tablayout.SlidingTabLayout;
import com.luck.picture.lib.PictureSelectorActivity;
import com.torvero.xueweile.AppTestBase;
import com.torvero.xueweile.R;
import com.torvero.xueweile.bean.eventbus.MineInfo;
import com.torvero.xueweile.common.app.MyApp;
import com.torvero.xueweile.retrofit.ApiUtil;
import com.torvero.xueweile.ui.fragment.MineFragment;
import com.torvero.xueweile.ui.learn.ClassDetailsActivity;
import com.torvero.xueweile.ui.learn.PayResultActivity;
import com.torvero.xueweile.ui.mine.IntegralShoppingActivity;
import com.torvero.xueweile.ui.mine.MineCollectActivity;
import com.torvero.xueweile.ui.mine.MineCourseActivity;
import com.torvero.xueweile.ui.mine.MineFollowActivity;
import com.torvero.xueweile.ui.mine.MineInfoActivity;
import com.torvero.xueweile.ui.mine.MineInterestActivity;
import com.torvero.xueweile.ui.mine.MineLevelActivity;
import com.torvero.xueweile.ui.mine.MineLocationActivity;
import com.torvero.xueweile.ui.mine.MineMsgActivity;
import com.torvero.xueweile.ui.mine.MineOrderActivity;
import com.torvero.xueweile.ui.mine.MineProjectActivity;
import com.torvero.xueweile.ui.mine.SettingActivity;
import com.torvero.xueweile.ui.mine.z_collect.CollectGoodsFragment;
import com.torvero.xueweile.ui.mine.z_dynamic.DynamicDetailsActivity;
import com.torvero.xueweile.ui.mine.z_msg.MsgDetailsActivity;
import com.torvero.xueweile.ui.mine.z_order.AfterSaleActivity;
import com.torvero.xueweile.ui.mine.z_order.AfterSaleDetailsActivity;
import com.torvero.xueweile.ui.mine.z_order.ApplyAfterSaleActivity;
import com.torvero.xueweile.ui.mine.z_order.OrderDetailsActivity;
import com.torvero.xueweile.ui.mine.z_order.OrderFragment;
import com.torvero.xueweile.ui.mine.z_order.OrderListActivity;
import com.torvero.xueweile.ui.mine.z_order.RefundActivity;
import com.torvero.xueweile.ui.mine.z_order.ReturnGoodsActivity;
import com.torvero.xueweile.ui.organization.ProjectDetailsActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 8.1-8.16: the "mine" tab, the profile, level, sign-in, messages, courses, projects,
 * collections, interests, follows, nearby organizations, orders, after-sale and settings.
 */
public class MineTest extends AppTestBase {

    /**
     * Set by showMine and read after the tap to find the screen it starts, so showMine must run
     * before any use.
     */
    private MainActivity main;

    /**
     * User 1's row as the store holds it. Edits to this object change what the server returns
     * next, with no API call needed.
     */
    private JSONObject me() {
        return server.store().byId("users", 1);
    }

    /** Logs in, starts the app's main screen and shows tab 4. */
    private View mineTab() {
        // Logs in before starting the main screen, so the tab first loads with user 1's data.
        login();
        return showMine();
    }

    /**
     * Does not log in, which lets a test change the store between login and opening the tab. It
     * returns MineFragment's root view so that callers can search it by id or text.
     */
    private View showMine() {
        main = start(MainActivity.class);
        click(((BottomBarLayout) main.findViewById(R.id.bottom_bar)).getBottomItem(4));
        return fragment(main, MineFragment.class).getView();
    }

    /** Taps a control of the mine tab and starts the screen it asks for. */
    private <T extends Activity> T fromMine(int id, Class<T> cls) {
        // The tap happens inside the fragment's view, but the started screen is looked for on
        // main, the fragment's host activity.
        click(mineTab(), id);
        return next(main, cls);
    }

    /** The row of the list under root that shows the text. */
    private static View row(View root, String text) {
        // Only the children currently attached to the RecyclerView are searched, so a row scrolled
        // out of view is not found. The failure message lists every text in the list.
        RecyclerView list = root.findViewById(R.id.rv_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (texts(row).contains(text)) {
                return row;
            }
        }
        throw new AssertionError("no row with " + text + " in\n" + texts(list));
    }

    private static View row(Activity activity, String text) {
        return row(activity.getWindow().getDecorView(), text);
    }

    private static View decor(Dialog dialog) {
        return dialog.getWindow().getDecorView();
    }

    /** Chooses the row with the text in the picker's column, as a tap on it. */
    private static void pick(String column, String text) {
        // Searches the adapter rather than the visible children, so an item that is not on screen,
        // such as a distant year, can still be chosen; the clicked view is a fresh one from
        // getView. Items are compared with equals, so callers must pass the exact strings, suffix
        // included, as in 2001年.
        ListView list = decor(dialog()).findViewWithTag(column);
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (text.equals(adapter.getItem(i))) {
                list.performItemClick(adapter.getView(i, null, list), i, i);
                return;
            }
        }
        throw new AssertionError("no " + text + " in " + column);
    }

    /** A picture file in the device's Pictures folder, where the picker looks. */
    private static File picture(String name) throws IOException {
        // The Pictures folder is created if it is missing before the file is written there.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // An 8 by 8 ARGB bitmap compressed as PNG at quality 100 gives the picker a real,
            // decodable image.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Plays the picker screen the app asked for: taps the file's row (and "确定" when several
     * may be chosen) and hands its answer back to the asking screen.
     */
    private void pickFile(Activity from, String name) {
        // Takes the next result request from the asking screen and starts the picker with that
        // same intent, so the picker sees the app's own settings.
        ShadowActivity.IntentForResult asked = shadowOf(from).getNextStartedActivityForResult();
        assertNotNull("no picker was opened", asked);
        PictureSelectorActivity picker = start(PictureSelectorActivity.class, asked.intent);
        ListView list = picker.findViewById(android.R.id.list);
        // The loop does not stop at a match, so every row equal to the name is tapped.
        for (int i = 0; i < list.getCount(); i++) {
            if (name.equals(list.getAdapter().getItem(i))) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
            }
        }
        // A single-choice picker finishes as soon as a row is tapped; only when it is still open
        // is button1 tapped to confirm.
        if (!picker.isFinishing()) {
            click(picker, android.R.id.button1);
        }
        // Hands the picker's result code and intent back to the asking screen, and idle lets that
        // screen handle the result before the caller goes on.
        shadowOf(from).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
    }

    // 8.1

    @Test
    public void profileCardShowsTheServersUserAndLogoutResetsIt() {
        login();
        // Changed on the server after the login reply, so only a fresh user_info shows them.
        me().put("nickname", "乐乐");
        // With consume 600 the card is expected to show the level label 举人 right after the
        // nickname; texts separates the two with a newline.
        me().put("consume", "600");
        View mine = showMine();
        String shown = texts(mine);
        assertTrue(shown, shown.contains("乐乐\n举人"));

        // A saved profile (MineInfo) refreshes the card at once.
        me().put("nickname", "乐乐2");
        EventBus.getDefault().post(new MineInfo());
        idle();
        assertTrue(texts(mine), texts(mine).contains("乐乐2"));

        // Logout alone, without restarting the screen, must put the card back to the placeholder
        // name and the 预科 label.
        MyApp.getAppPresenter().logout();
        idle();
        assertTrue(texts(mine), texts(mine).contains("用户名\n预科"));
    }

    // 8.2

    @Test
    public void editingTheProfileUploadsTheAvatarAndSavesEveryField() throws IOException {
        // Both camera and storage permissions are granted so that the album choice reaches the
        // picker instead of a permission request.
        shadowOf(MyApp.getApp()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        picture("avatar.png");
        MineInfoActivity info = fromMine(R.id.iv_head, MineInfoActivity.class);
        assertTrue(texts(info), texts(info).contains("13800000001"));

        click(info, R.id.ll_head);
        // The starts recorded so far are cleared after the ll_head tap, leaving only the album's
        // picker request. The null check after pickFile then catches a second gallery start.
        shadowOf(info).clearNextStartedActivities();
        click(decor(dialog()), R.id.tv_album);
        pickFile(info, "avatar.png");
        assertNull("the gallery opened twice", shadowOf(info).getNextStartedActivityForResult());

        type(info, R.id.et_name, "新昵称");
        click(info, R.id.tv_sex);
        // The sex choice 女 is stored as 2.
        pick("options1", "女");
        click(decor(dialog()), R.id.tvConfirm);
        click(info, R.id.tv_date);
        // The date columns need their suffixed strings. The stored birthday is zero-padded, so
        // 2001年, 6月 and 15日 become 2001-06-15.
        pick("year", "2001年");
        pick("month", "6月");
        pick("day", "15日");
        click(decor(dialog()), R.id.tvConfirm);
        click(info, R.id.tv_city);
        // Province and city are stored joined by one space, giving 浙江省 宁波市.
        pick("options1", "浙江省");
        pick("options2", "宁波市");
        click(decor(dialog()), R.id.tvConfirm);
        click(info.getHeaderRight());

        assertEquals("保存成功", toast());
        assertTrue(info.isFinishing());
        assertEquals("新昵称", me().getString("nickname"));
        assertEquals(2, me().getIntValue("sex"));
        assertEquals("2001-06-15", me().getString("birthday"));
        assertEquals("浙江省 宁波市", me().getString("city"));
        // The uploaded name keeps the file name after a prefix and an underscore, so only its
        // ending is checked.
        assertTrue(me().getString("face"), me().getString("face").endsWith("_avatar.png"));
    }

    // 8.3

    @Test
    public void levelShowsProgressAndTheLevelTable() {
        // A consume of 150 lies between 秀才's threshold of 100 and the next one, 500, which the
        // screen shows as 150/500.
        me().put("consume", "150");
        MineLevelActivity level = fromMine(R.id.tv_level, MineLevelActivity.class);
        String shown = texts(level);
        assertTrue(shown, shown.contains("秀才"));
        assertTrue(shown, shown.contains("150/500"));
        assertTrue(shown, shown.contains("等级\n对应升级门槛\n学童\n0\n秀才\n100"));
        // The list holds one header row plus one row for each row in the levels table.
        assertEquals(1 + server.store().table("levels").size(),
                ((RecyclerView) level.findViewById(R.id.rv_list)).getAdapter().getItemCount());
    }

    // 8.4

    @Test
    public void signingInAddsPointsOnceAndThePointsMallShowsItsGoods() {
        // sign_day is removed so that today counts as not yet signed, and integral starts at 200.
        me().remove("sign_day");
        me().put("integral", "200");
        IntegralShoppingActivity mall = fromMine(R.id.tv_sign, IntegralShoppingActivity.class);
        String shown = texts(mall);
        assertTrue(shown, shown.contains("200积分\n签到"));
        assertTrue(shown, shown.contains("古筝义甲") && shown.contains("颜体字帖"));

        click(mall, R.id.tv_qiandao);
        assertTrue(texts(mall), texts(mall).contains("已签到"));
        // One sign-in turns 200 into 205. The screen shows two decimals, 205.00, while the store
        // keeps 205, and sign_day becomes today's ISO date.
        assertTrue(texts(mall), texts(mall).contains("205.00积分"));
        assertEquals("205", me().getString("integral"));
        assertEquals(LocalDate.now().toString(), me().getString("sign_day"));
    }

    @Test
    public void aSecondSignInTheSameDayIsRefused() {
        me().remove("sign_day");
        me().put("integral", "200");
        IntegralShoppingActivity mall = fromMine(R.id.tv_sign, IntegralShoppingActivity.class);
        // Signed in elsewhere after the screen opened.
        assertEquals(1, ApiUtil.getApiService().add_sign("1").blockingFirst().getStatus());

        // The screen still shows that user 1 has not signed in, so the tap reaches the server,
        // which refuses it and leaves integral at the 205 from the direct call.
        click(mall, R.id.tv_qiandao);
        assertEquals("今日已签到", toast());
        assertEquals("205", me().getString("integral"));
    }

    // 8.5

    @Test
    public void messagesOpenTheirDetailsOrTheCommentedDynamicAndCanBeDeleted() {
        MineMsgActivity msgs = fromMine(R.id.iv_msg, MineMsgActivity.class);

        // Rows are found by text and tapped on cl_main. Opening message 2 must mark it read in the
        // store.
        click(row(msgs, "活动通知"), R.id.cl_main);
        MsgDetailsActivity details = next(msgs, MsgDetailsActivity.class);
        assertTrue(texts(details), texts(details).contains("活动通知"));
        assertEquals(1, server.store().byId("messages", 2).getIntValue("is_read"));

        click(row(msgs, "评论消息"), R.id.cl_main);
        // A comment message does not open message details; it starts DynamicDetailsActivity with
        // dynamic_id 5 as a string extra.
        Intent dynamic = started(msgs);
        assertEquals(DynamicDetailsActivity.class.getName(), dynamic.getComponent().getClassName());
        assertEquals("5", dynamic.getStringExtra("dynamic_id"));

        // Deleting removes the message both from the store and from the list on screen.
        click(row(msgs, "系统消息"), R.id.tv_del);
        assertNull(server.store().byId("messages", 1));
        assertFalse(texts(msgs).contains("系统消息"));
    }

    // 8.6

    @Test
    public void myCoursesListTheBoughtCourseAndOpenIt() {
        login();
        // Creates a course order through content_order and marks it paid on the server before the
        // course list is opened.
        String order = ApiUtil.getApiService().content_order("1", "1", "1").blockingFirst().getData().getString("order_num");
        server.markPaid(order);
        MineCourseActivity courses = fromMine(R.id.fl_course, MineCourseActivity.class);
        assertTrue(texts(courses), texts(courses).contains("楷书入门十讲"));

        click(row(courses, "楷书入门十讲"));
        Intent intent = started(courses);
        assertEquals(ClassDetailsActivity.class.getName(), intent.getComponent().getClassName());
        // The course screen gets the id as a string and the type record.
        assertEquals("1", intent.getStringExtra("course_id"));
        assertEquals("record", intent.getStringExtra("type"));
    }

    // 8.7

    @Test
    public void myProjectsListTheBoughtProjectAndOpenIt() {
        login();
        // Same route as the course test, with arguments that make an order for project 2, which
        // the list then opens by string id.
        String order = ApiUtil.getApiService().content_order("1", "2", "2").blockingFirst().getData().getString("order_num");
        server.markPaid(order);
        MineProjectActivity projects = fromMine(R.id.fl_project, MineProjectActivity.class);

        click(row(projects, "成人硬笔书法速成"));
        Intent intent = started(projects);
        assertEquals(ProjectDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("2", intent.getStringExtra("id"));
    }

    // 8.8

    @Test
    public void collectionsShowTheCollectedCourseAndGoods() {
        login();
        // Both collections are made directly through the API before the screen opens. The first
        // tab is expected to show the course, and tab 1 the goods.
        ApiUtil.getApiService().shop_collect("1", "4").blockingFirst();
        ApiUtil.getApiService().shop_collect("2", "3").blockingFirst();
        MineCollectActivity collect = fromMine(R.id.fl_collect, MineCollectActivity.class);
        assertTrue(texts(collect), texts(collect).contains("硬笔书法公开课"));

        click(((SlidingTabLayout) collect.findViewById(R.id.stllayyout_type)).getTitleView(1));
        View goods = fragment(collect, CollectGoodsFragment.class).getView();
        assertTrue(texts(goods), texts(goods).contains("端砚"));
    }

    // 8.9

    @Test
    public void changedInterestsAreSaved() {
        // With 1,2 saved, tapping content child 2 adds 3, and tapping group child 0 drops 1 from
        // 1,2, leaving 2. The content ids may come back in any order, hence the set comparison.
        me().put("content_cate_ids", "1,2");
        me().put("org_cate_ids", "1,2");
        MineInterestActivity interest = fromMine(R.id.fl_interest, MineInterestActivity.class);
        ViewGroup content = interest.findViewById(R.id.tfl_content);
        ViewGroup group = interest.findViewById(R.id.tfl_group);
        click(content.getChildAt(2));
        click(group.getChildAt(0));
        click(interest.getHeaderRight());

        assertEquals("保存成功", toast());
        assertEquals("2", me().getString("org_cate_ids"));
        assertEquals(Set.of("1", "2", "3"), Set.of(me().getString("content_cate_ids").split(",")));
    }

    // 8.10

    @Test
    public void unfollowingRemovesTheUserFromMyFollows() {
        // toggle flips the follow mark, so it is called only when user 1 does not already follow
        // user 3; a plain call could unfollow instead.
        if (!server.store().marked("follow", 1, 3)) {
            server.store().toggle("follow", 1, 3);
        }
        MineFollowActivity follows = fromMine(R.id.fl_follow, MineFollowActivity.class);
        assertTrue(texts(follows), texts(follows).contains("画友小林"));

        click(row(follows, "画友小林"), R.id.tv_follow);
        assertFalse(server.store().marked("follow", 1, 3));
        assertFalse(texts(follows), texts(follows).contains("画友小林"));
    }

    // 8.11

    @Test
    public void nearbyOrganizationsAreMarkedAndAMarkerLeadsToNavigation() {
        shadowOf(MyApp.getApp()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) MyApp.getApp().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.275);
        here.setLongitude(120.156);
        here.setTime(System.currentTimeMillis());
        // The fix is given as the GPS provider's last known location, with the provider enabled
        // and fine location granted.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        MineLocationActivity location = fromMine(R.id.fl_location, MineLocationActivity.class);
        MapView mapView = location.findViewById(R.id.bmapView);
        List<Marker> markers = mapView.getMap().getMarkers();
        // The map must carry one marker for each row of orgs.
        assertEquals(server.store().table("orgs").size(), markers.size());

        // The first marker is expected to be 墨香书法培训中心; tapping it fills the map's info view.
        mapView.getMap().performMarkerClick(markers.get(0));
        TextView title = mapView.findViewById(R.id.tv_title);
        assertEquals("墨香书法培训中心", title.getText().toString());
        click((View) title.getParent());
        click(decor(dialog()), R.id.baidu);
        // Without the Baidu Map package, choosing baidu only shows a toast and the dialog stays
        // open for the next tap.
        assertEquals("未检测到百度地图！", toast());

        PackageInfo baiduMap = new PackageInfo();
        baiduMap.packageName = "com.baidu.BaiduMap";
        shadowOf(MyApp.getApp().getPackageManager()).installPackage(baiduMap);
        click(decor(dialog()), R.id.baidu);
        // Once the package is installed, the same dialog button starts an intent addressed to it,
        // whose destination query carries the organization's coordinates and name.
        Intent navigate = started(location);
        assertEquals("com.baidu.BaiduMap", navigate.getPackage());
        assertTrue(navigate.getDataString(), navigate.getData().getQueryParameter("destination").contains("latlng:30.274,120.155|name:墨香书法培训中心"));
    }

    @Test
    public void withoutLocationPermissionTheMapDoesNotOpen() {
        // No location permission is granted here, so the tap starts nothing and main requests
        // exactly ACCESS_FINE_LOCATION.
        click(mineTab(), R.id.fl_location);
        assertNull(started(main));
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                shadowOf(main).getLastRequestedPermission().requestedPermissions);
    }

    // 8.12 - 8.15

    /** A new unpaid order of one box of paints (goods 4) made through the stand-in's route. */
    private String newOrder() {
        // Logs in first, so each order belongs to user 1. The order number is read from the first
        // entry of the reply's data array.
        login();
        JSONObject data = ApiUtil.getApiService().creat_order("4", "1", "401").blockingFirst().getData();
        return data.getJSONArray("data").getJSONObject(0).getString("order_num");
    }

    private JSONObject order(String num) {
        return server.store().find("orders", "order_num", num);
    }

    /** The orders tab of a status (1 unpaid .. 5 done), shown as a tap on its title does. */
    private View orderTab(MineOrderActivity orders, int status) {
        // Tab titles count from 0 and statuses from 1, so status 2 taps title 1. The fragment is
        // then found by its page argument, not by its position.
        click(((SlidingTabLayout) orders.findViewById(R.id.stllayyout_type)).getTitleView(status - 1));
        for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
            if (f instanceof OrderFragment && f.getArguments().getInt("page") == status) {
                return f.getView();
            }
        }
        throw new AssertionError("no tab " + status);
    }

    /** The order list screen as an order tab opens it. */
    private OrderListActivity orderList(int status, String num) {
        // Opens the list screen directly with the status and orderNum extras, skipping the tap on
        // the tab.
        Intent intent = new Intent(MyApp.getApp(), OrderListActivity.class);
        intent.putExtra("status", status);
        intent.putExtra("orderNum", num);
        return start(OrderListActivity.class, intent);
    }

    @Test
    public void ordersAreListedByStatusAndAnUnpaidOneCanBeCancelled() {
        String unpaid = newOrder();
        String paid = newOrder();
        server.markPaid(paid);
        MineOrderActivity orders = fromMine(R.id.fl_order, MineOrderActivity.class);
        // A paid order must appear under status 2 and not under the unpaid tab.
        assertTrue(texts(orderTab(orders, 2)).contains("订单编号：" + paid));
        View toPay = orderTab(orders, 1);
        assertFalse(texts(toPay).contains("订单编号：" + paid));

        // Cancelling takes a tap on a reason row, then confirmation. The store then holds status 0
        // with the reason in cancel_notes, and the row leaves the unpaid tab.
        click(row(toPay, "订单编号：" + unpaid), R.id.tv_cancel);
        click(row(decor(dialog()), "不想买了"));
        click(decor(dialog()), R.id.btn_confirm);
        assertEquals(0, order(unpaid).getIntValue("status"));
        assertEquals("不想买了", order(unpaid).getString("cancel_notes"));
        assertFalse(texts(toPay).contains("订单编号：" + unpaid));
    }

    @Test
    public void cancellingWithoutAReasonKeepsTheOrder() {
        String unpaid = newOrder();
        MineOrderActivity orders = fromMine(R.id.fl_order, MineOrderActivity.class);
        click(row(orderTab(orders, 1), "订单编号：" + unpaid), R.id.tv_cancel);
        // Confirming without choosing a reason is refused, and the order stays at status 1.
        click(decor(dialog()), R.id.btn_confirm);

        assertEquals("请选择取消订单理由", toast());
        assertEquals(1, order(unpaid).getIntValue("status"));
    }

    @Test
    public void anOrderShowsTheSpecOfAOneLevelGoods() {
        login();
        // Goods 1 with spec 102 gives an order whose row must show that spec's label, 中楷.
        JSONObject data = ApiUtil.getApiService().creat_order("1", "1", "102").blockingFirst().getData();
        String num = data.getJSONArray("data").getJSONObject(0).getString("order_num");
        MineOrderActivity orders = fromMine(R.id.fl_order, MineOrderActivity.class);
        assertTrue(texts(row(orderTab(orders, 1), "订单编号：" + num)).contains("中楷"));
    }

    @Test
    public void anOrderIsPaidForThenConfirmedAndReviewed() {
        // READ_PHONE_STATE is granted so that the pay dialog's choice can go ahead without a
        // permission request.
        shadowOf(MyApp.getApp()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        String num = newOrder();
        MineOrderActivity orders = fromMine(R.id.fl_order, MineOrderActivity.class);
        click(row(orderTab(orders, 1), "订单编号：" + num), R.id.tv_pay);
        OrderListActivity toPay = next(orders, OrderListActivity.class);
        assertTrue(texts(toPay), texts(toPay).contains("小乐 13800000001"));
        click(toPay, R.id.tv_pay);
        // tv_camera in the pay dialog picks the method stored as pay_type 1. The result screen
        // reports failure and the order stays unpaid with status 1, keeping the default address.
        click(decor(dialog()), R.id.tv_camera);
        Intent result = started(toPay);
        assertEquals(PayResultActivity.class.getName(), result.getComponent().getClassName());
        assertFalse(result.getBooleanExtra("isSuccess", true));
        assertEquals(1, order(num).getIntValue("status"));
        assertEquals(1, order(num).getIntValue("pay_type"));
        assertEquals("文三路 100 号", order(num).getJSONObject("addr_data").getString("address"));

        // Paid and then shipped on the server, the order reaches status 3. Confirming receipt
        // moves it to 4, and a review with rb1 moves it to 5.
        server.markPaid(num);
        server.markShipped(num);
        OrderListActivity shipped = orderList(3, num);
        click(row(shipped, "订单编号：" + num), R.id.tv_confirm);
        assertEquals(4, order(num).getIntValue("status"));
        click(row(shipped, "订单编号：" + num));
        OrderDetailsActivity details = next(shipped, OrderDetailsActivity.class);
        assertTrue(texts(details), texts(details).contains("顺丰速运"));
        click(details, R.id.tv_evaluate);
        click(decor(dialog()), R.id.rb1);
        click(decor(dialog()), R.id.btn_confirm);
        assertEquals(5, order(num).getIntValue("status"));

        // The list is tapped again to open new details, which must now show the review.
        click(row(shipped, "订单编号：" + num));
        OrderDetailsActivity reviewed = next(shipped, OrderDetailsActivity.class);
        assertTrue(texts(reviewed), texts(reviewed).contains("好评"));
    }

    /** A shipped order's after-sale screen of the given kind (cl_bt1 refund, cl_bt2 return). */
    private <T extends Activity> T afterSale(int kind, Class<T> cls) {
        // Makes an order, marks it paid and shipped, and opens the status 3 list directly, so each
        // after-sale test starts from a fresh order.
        String num = newOrder();
        server.markPaid(num);
        server.markShipped(num);
        OrderListActivity shipped = orderList(3, num);
        click(row(shipped, "订单编号：" + num), R.id.tv_afterSale);
        ApplyAfterSaleActivity apply = next(shipped, ApplyAfterSaleActivity.class);
        click(apply, kind);
        return next(apply, cls);
    }

    private JSONObject saleOf(String num) {
        return server.store().find("sales", "order_num", num);
    }

    private void addProof(Activity activity, String name) {
        // Taps the add slot in the first child of rv_list, chooses the album, and plays the picker
        // with the named file.
        click(((RecyclerView) activity.findViewById(R.id.rv_list)).getChildAt(0), R.id.ll_def);
        click(decor(dialog()), R.id.tv_album);
        pickFile(activity, name);
    }

    @Test
    public void aRefundIsRequestedWithAPhoto() throws IOException {
        shadowOf(MyApp.getApp()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        picture("proof.png");
        RefundActivity refund = afterSale(R.id.cl_bt1, RefundActivity.class);
        // The order number is read from the screen, because afterSale does not return it.
        String num = ((TextView) refund.findViewById(R.id.tv_orderNum)).getText().toString();
        type(refund, R.id.et_content, "商品破损");
        click(refund, R.id.tv_state);
        // rb2 is stored as goods_type 2.
        click(decor(dialog()), R.id.rb2);
        type(refund, R.id.tv_price, "30");
        addProof(refund, "proof.png");
        click(refund, R.id.tv_submit);

        assertEquals("提交成功", toast());
        JSONObject sale = saleOf(num);
        assertEquals(1, sale.getIntValue("type"));
        assertEquals("商品破损", sale.getString("reasons"));
        assertEquals("2", sale.getString("goods_type"));
        assertEquals("30", sale.getString("money"));
        // The proof is stored under a prefix and an underscore, so only the file name's ending is
        // checked.
        assertTrue(sale.getString("img_data"), sale.getJSONArray("img_data").getString(0).endsWith("_proof.png"));
        // A submitted refund also flags the order with is_back 1.
        assertEquals(1, order(num).getIntValue("is_back"));
    }

    @Test
    public void aRefundWithoutAReasonIsNotSent() {
        RefundActivity refund = afterSale(R.id.cl_bt1, RefundActivity.class);
        String num = ((TextView) refund.findViewById(R.id.tv_orderNum)).getText().toString();
        click(refund, R.id.tv_submit);

        // The reason is checked first, and nothing reaches the store.
        assertEquals("请输入退款原因", toast());
        assertNull(saleOf(num));
    }

    @Test
    public void aCancelledPhotoPickStillAsksForProof() {
        shadowOf(MyApp.getApp()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RefundActivity refund = afterSale(R.id.cl_bt1, RefundActivity.class);
        String num = ((TextView) refund.findViewById(R.id.tv_orderNum)).getText().toString();
        type(refund, R.id.et_content, "商品破损");
        click(refund, R.id.tv_state);
        click(decor(dialog()), R.id.rb1);
        click(((RecyclerView) refund.findViewById(R.id.rv_list)).getChildAt(0), R.id.ll_def);
        click(decor(dialog()), R.id.tv_album);
        // The picker request is answered with RESULT_CANCELED and no data instead of starting the
        // picker, so no proof is added and submitting asks for one.
        ShadowActivity.IntentForResult asked = shadowOf(refund).getNextStartedActivityForResult();
        shadowOf(refund).receiveResult(asked.intent, Activity.RESULT_CANCELED, null);
        idle();
        click(refund, R.id.tv_submit);

        assertEquals("请上传凭证", toast());
        assertNull(saleOf(num));
    }

    @Test
    public void aReasonTypedPastTheLimitKeepsTheTextBefore() {
        RefundActivity refund = afterSale(R.id.cl_bt1, RefundActivity.class);
        // Types 95 copies of one character. Appending ten more would make 105, over the 100 limit,
        // so the screen shows the toast and the text returns to the 95 typed before.
        String reason = new String(new char[95]).replace('\0', '坏');
        type(refund, R.id.et_content, reason);
        ((EditText) refund.findViewById(R.id.et_content)).getText().append("0123456789");

        assertEquals("不能超过100字！", toast());
        assertEquals(reason, ((EditText) refund.findViewById(R.id.et_content)).getText().toString());
    }

    @Test
    public void goodsAreReturnedWithACourierAndAPhoto() throws IOException {
        shadowOf(MyApp.getApp()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        picture("parcel.png");
        ReturnGoodsActivity back = afterSale(R.id.cl_bt2, ReturnGoodsActivity.class);
        String num = ((TextView) back.findViewById(R.id.tv_orderNum)).getText().toString();
        type(back, R.id.et_content, "尺寸不合适");
        click(back, R.id.tv_logistics);
        // The courier 中通快递 is stored as logistics_id 2, next to the typed tracking number.
        pick("options1", "中通快递");
        click(decor(dialog()), R.id.tvConfirm);
        type(back, R.id.et_logisticsNum, "ZT123456");
        addProof(back, "parcel.png");
        click(back, R.id.tv_submit);

        assertEquals("提交成功", toast());
        JSONObject sale = saleOf(num);
        assertEquals(2, sale.getIntValue("type"));
        assertEquals("2", sale.getString("logistics_id"));
        assertEquals("ZT123456", sale.getString("logistics_num"));
    }

    @Test
    public void theAfterSaleListShowsARequestAndItsDetails() {
        String num = newOrder();
        server.markPaid(num);
        // The request is built with the keys that sales_return takes and sent directly, and the
        // reply's status must be 1 before the list is opened.
        HashMap<String, String> request = new HashMap<>();
        request.put("order_num", num);
        request.put("type", "1");
        request.put("reasons", "七天无理由");
        request.put("img_data", "");
        request.put("goods_type", "1");
        request.put("money", "45");
        assertEquals(1, ApiUtil.getApiService().sales_return(request).blockingFirst().getStatus());
        MineOrderActivity orders = fromMine(R.id.fl_order, MineOrderActivity.class);
        // The header's right control on the orders screen opens the after-sale list, where the new
        // request shows as 处理中.
        click(orders.getHeaderRight());
        AfterSaleActivity list = next(orders, AfterSaleActivity.class);
        View request1 = row(list, "订单编号：" + num);
        assertTrue(texts(request1), texts(request1).contains("处理中"));

        click(request1, R.id.tv_details);
        AfterSaleDetailsActivity details = next(list, AfterSaleDetailsActivity.class);
        assertTrue(texts(details), texts(details).contains("七天无理由"));
    }

    // 8.16

    @Test
    public void clearingTheCacheEmptiesItAndTheVersionIsShown() throws IOException {
        // A file in the cache's img folder is created so that clearing can be seen to delete it;
        // clearing must also leave user 1 logged in.
        File cached = new File(MyApp.getApp().getCacheDir(), "img/a.png");
        cached.getParentFile().mkdirs();
        cached.createNewFile();
        SettingActivity setting = fromMine(R.id.cl_setting, SettingActivity.class);
        // The settings screen also shows the version text v1.0.
        assertTrue(texts(setting), texts(setting).contains("v1.0"));

        click(setting, R.id.cl_clear);
        assertEquals("清除成功", toast());
        assertFalse(cached.exists());
        assertEquals("1", MyApp.getAppPresenter().getUserId());
    }
}
