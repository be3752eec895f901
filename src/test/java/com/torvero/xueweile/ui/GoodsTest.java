/*
 * Robolectric tests that drive the shop flows end to end: they open screens through intents or the
 * main screen, tap views and read the text shown, then check the rows held by the local server's
 * store. The flows covered are the shop home, category and search lists, goods details,
 * collecting, the cart, buying now, paying, redeeming with points and shipping addresses. Data is
 * seeded either through the app's own API service, with blocking calls, or by writing to the store
 * directly. Checks read carts, orders, addresses and points back from the store by uid: login()
 * with no arguments goes with uid 1, and the tests that log in with other credentials read uids 2
 * and 3. The helpers at the end find views by their exact shown text and scroll RecyclerViews
 * until a wanted row is laid out.
 */
package com.torvero.xueweile.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.AlipayPaid;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chaychan.library.BottomBarLayout;
import com.tencent.mm.opensdk.openapi.WeChatPaid;
import com.torvero.xueweile.AppTestBase;
import com.torvero.xueweile.R;
import com.torvero.xueweile.common.app.MyApp;
import com.torvero.xueweile.retrofit.ApiUtil;
import com.torvero.xueweile.server.Store;
import com.torvero.xueweile.ui.fragment.GoodsFragment;
import com.torvero.xueweile.ui.goods.AddressListActivity;
import com.torvero.xueweile.ui.goods.EditAddressActivity;
import com.torvero.xueweile.ui.goods.GoodsClassifyActivity;
import com.torvero.xueweile.ui.goods.GoodsDetailsActivity;
import com.torvero.xueweile.ui.goods.GoodsOrderActivity;
import com.torvero.xueweile.ui.goods.GoodsSearchResultActivity;
import com.torvero.xueweile.ui.goods.ShoppingCartActivity;
import com.torvero.xueweile.ui.home.HomeSearchActivity;
import com.torvero.xueweile.ui.learn.PayResultActivity;
import com.torvero.xueweile.ui.mine.IntegralShoppingActivity;
import com.torvero.xueweile.ui.mine.MineCollectActivity;
import com.torvero.xueweile.ui.mine.MineOrderActivity;
import com.torvero.xueweile.ui.mine.z_collect.CollectGoodsFragment;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.List;

import cn.bingoogolapple.badgeview.BGABadgeImageView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 6.1-6.11: the shop home, goods by category and by search, goods details, collecting,
 * the cart, buying now and paying, redeeming with points, and shipping addresses.
 */
@Config(qualifiers = "w360dp-h1280dp")
public class GoodsTest extends AppTestBase {

    /**
     * Goods 4 is put in the cart before the fragment opens, so the badge has a count to show, and
     * the badge text must equal the number of uid 1's cart lines in the store. The text checks
     * expect both categories and two named goods, with one goods from a category absent from the
     * home.
     */
    @Test
    public void shopHomeShowsCategoriesHotGoodsAndCartCount() {
        login();
        addToCart("4", "", 1);
        GoodsFragment shop = shop();
        View root = shop.getView();

        String t = texts(root);
        assertTrue(t, t.contains("文房四宝") && t.contains("乐器配件"));
        assertTrue(t, t.contains("湖笔 兼毫毛笔") && t.contains("国画颜料 12 色") && !t.contains("端砚"));
        BGABadgeImageView cart = root.findViewById(R.id.biv_shopping);
        assertEquals(String.valueOf(cartLines(1).size()), cart.getBadgeViewHelper().getBadgeText());

        // The banner's first child holds its pages, and tapping the first page must start details
        // with goodsId "1".
        ViewGroup banner = root.findViewById(R.id.banner_normal);
        click(((ViewGroup) banner.getChildAt(0)).getChildAt(0));
        Intent details = started(shop.getActivity());
        assertEquals(GoodsDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("1", details.getStringExtra("goodsId"));

        click(root, R.id.biv_shopping);
        next(shop.getActivity(), ShoppingCartActivity.class);
    }

    /**
     * The shop is opened without login. Each press of llayout_price_first flips the order: the
     * first press lists the three goods in one order and the second press lists them in reverse.
     */
    @Test
    public void categoryListsItsGoodsSortedByPrice() {
        GoodsFragment shop = shop();
        click(row(shop.getView(), "文房四宝"));
        GoodsClassifyActivity classify = next(shop.getActivity(), GoodsClassifyActivity.class);

        String t = texts(classify);
        assertTrue(t, t.contains("文房四宝") && t.contains("端砚") && !t.contains("国画颜料"));
        click(classify, R.id.llayout_price_first);
        assertInOrder(texts(classify), "端砚", "四尺生宣纸", "湖笔 兼毫毛笔");
        click(classify, R.id.llayout_price_first);
        assertInOrder(texts(classify), "湖笔 兼毫毛笔", "四尺生宣纸", "端砚");
    }

    /**
     * The keyword typed in the search screen must keep non-matching goods out of the result list,
     * and the matching row opens details with goodsId "2".
     */
    @Test
    public void searchListsMatchingGoods() {
        GoodsFragment shop = shop();
        click(shop.getView(), R.id.tv_search);
        HomeSearchActivity search = next(shop.getActivity(), HomeSearchActivity.class);
        type(search, R.id.et_search, "宣纸");
        click(search, R.id.tv_search);
        GoodsSearchResultActivity result = next(search, GoodsSearchResultActivity.class);

        String t = texts(result);
        assertTrue(t, t.contains("四尺生宣纸") && !t.contains("湖笔"));
        click(row(result, "四尺生宣纸"));
        assertEquals("2", next(result, GoodsDetailsActivity.class).getIntent().getStringExtra("goodsId"));
    }

    @Test
    public void aNextPageThatFailedIsAskedForAgain() {
        // Twenty-five goods are added under a new category id 99, each built from goods 1 with a
        // numbered name and hot set to 0, so the first load shows 20 rows and more are left to
        // fetch.
        for (int i = 1; i <= 25; i++) {
            JSONObject g = Store.copy(server.store().byId("goods", 1));
            g.put("name", "狼毫" + i);
            g.put("category_id", 99);
            g.put("hot", 0);
            server.store().add("goods", g);
        }
        GoodsClassifyActivity classify = classify("99", "狼毫");
        RecyclerView rv = classify.findViewById(R.id.rv_list);
        // getData() is read once, so the later size check sees the rows the adapter appends to
        // this same list.
        List<?> goods = ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
        assertEquals(20, goods.size());

        // page 3 fails once; scrolling back down to the end asks for it again
        withServerDown(() -> {
            rv.scrollToPosition(19);
            pass(100);
        });
        // The failed load must surface the network error toast rather than fail silently.
        assertEquals("网络异常，请稍后再试", toast());
        // The list is scrolled to the top and then back to row 19 so the end is reached again,
        // which must fetch the rest, for 25 rows.
        rv.smoothScrollToPosition(0);
        pass(1000);
        rv.smoothScrollToPosition(19);
        pass(1000);
        assertEquals(25, goods.size());
    }

    /**
     * The price must show two decimals and the sales count its suffix. The description HTML is
     * read from the WebView shadow's last loadDataWithBaseURL call, and tapping the first banner
     * image opens a dialog whose "1/2" text shows the first of two images.
     */
    @Test
    public void detailsShowPriceSalesAndHtmlDescription() {
        GoodsClassifyActivity classify = classify("1", "文房四宝");
        click(row(classify, "四尺生宣纸"));
        GoodsDetailsActivity details = next(classify, GoodsDetailsActivity.class);

        String t = texts(details);
        assertTrue(t, t.contains("四尺生宣纸") && t.contains("¥120.00") && t.contains("30人已购买"));
        String html = shadowOf((WebView) details.findViewById(R.id.web)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("<p>四尺生宣纸，品质保证。</p>"));

        ViewGroup banner = details.findViewById(R.id.banner_normal);
        click(((ViewGroup) banner.getChildAt(0)).getChildAt(0));
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("1/2"));
    }

    @Test
    public void collectingAsksForLoginThenListsTheGoods() {
        // Details open for goods 3 in normal (not points) mode and without login, so the collect
        // tap shows the login dialog and sets no mark under collect2 for 1 and 3.
        GoodsDetailsActivity details = details("3", false);
        click(details, R.id.iv_collect);
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("欢迎来到学为乐"));
        assertFalse(server.store().marked("collect2", 1, 3));

        login();
        click(details, R.id.iv_collect);
        assertTrue(server.store().marked("collect2", 1, 3));

        // The collect list's goods fragment leads back to the same goods, whose icon starts
        // pressed. One more tap clears the store mark and swaps the drawable to ic_collect_normal.
        MineCollectActivity collect = start(MineCollectActivity.class);
        View goods = fragment(collect, CollectGoodsFragment.class).getView();
        click(row(goods.findViewById(R.id.rv_list), "端砚"));
        details = next(collect, GoodsDetailsActivity.class);
        ImageView icon = details.findViewById(R.id.iv_collect);
        assertEquals(R.mipmap.ic_collect_pressed, shadowOf(icon.getDrawable()).getCreatedFromResId());
        click(icon);
        assertFalse(server.store().marked("collect2", 1, 3));
        assertEquals(R.mipmap.ic_collect_normal, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void cartTakesTheChosenSpecAndQuantity() {
        login();
        GoodsDetailsActivity details = details("2", false);
        click(details, R.id.tv_shopping);
        View pop = popup();
        // Confirming before any choice gives the "请选择尺寸或数量" toast. Two options and one tap on
        // goods_attr_add then give quantity 2 on the line for spec 221.
        click(pop, R.id.rtv_confim);
        assertEquals("请选择尺寸或数量", toast());

        click(text(pop, "六尺"));
        click(text(pop, "50张"));
        click(pop, R.id.goods_attr_add);
        click(pop, R.id.rtv_confim);
        assertEquals("加入购物车成功", toast());
        assertEquals("2", cartLine(1, "221").getString("num"));

        // The popup is reopened and confirmed with no new choice, and the line for spec 221 goes
        // from 2 to 4, so the earlier choices and quantity carry over.
        click(details, R.id.tv_shopping);
        click(popup(), R.id.rtv_confim);
        assertEquals("4", cartLine(1, "221").getString("num"));
    }

    @Test
    public void cartDeletesAndChecksOutTheChosenLines() {
        login();
        grantPayPermissions();
        // Two lines are seeded: goods 1 with spec 101 at quantity 1, and goods 4 with no spec at
        // quantity 2.
        addToCart("1", "101", 1);
        addToCart("4", "", 2);
        ShoppingCartActivity cart = start(ShoppingCartActivity.class);
        assertTrue(texts(row(cart, "湖笔 兼毫毛笔")).contains("￥68.00"));
        assertTrue(texts(row(cart, "国画颜料 12 色")).contains("数量：2"));

        // With one line checked, head_vRight and then tv_submit remove that line from the store
        // and from the screen.
        click(row(cart, "湖笔 兼毫毛笔").findViewById(R.id.iv_check));
        click(cart, R.id.head_vRight);
        click(cart, R.id.tv_submit);
        assertNull(cartLine(1, "101"));
        assertFalse(texts(cart).contains("湖笔 兼毫毛笔"));

        // Pressing head_vRight again leaves that mode, so tv_submit now checks out the checked
        // line. The ¥90.00 total comes from that line alone, which shows quantity 2.
        click(cart, R.id.head_vRight);
        click(row(cart, "国画颜料 12 色").findViewById(R.id.iv_check));
        assertTrue(texts(cart).contains("¥90.00"));
        click(cart, R.id.tv_submit);
        GoodsOrderActivity order = next(cart, GoodsOrderActivity.class);
        // AlipayPaid.next("9000") is called before paying. The buy-now test leaves it out and gets
        // the failure screen.
        AlipayPaid.next("9000");
        click(order, R.id.tv_pay);
        click(dialog().findViewById(R.id.tv_camera));

        // After paying, the bought line is gone from the cart and the stored order carries its
        // name and a money of 90. tv_see on the result finishes both the order and result screens,
        // and the cart no longer lists the goods.
        assertNull(cartLine(1, "401"));
        JSONObject o = lastOrder(1);
        assertEquals("国画颜料 12 色", o.getString("goods_name"));
        assertEquals(90, o.getDoubleValue("money"), 0);
        PayResultActivity result = next(order, PayResultActivity.class);
        assertTrue(texts(result).contains("恭喜您支付成功"));
        click(result, R.id.tv_see);
        assertTrue(order.isFinishing() && result.isFinishing());
        assertFalse(texts(cart).contains("国画颜料"));
    }

    @Test
    public void buyingNowDeductsPointsAndAlipayLeavesItUnpaid() {
        login();
        // Buying two of goods 1 in the 中楷 spec shows ￥156.00 and a 20-point offer. No order number
        // is shown because nothing is stored until pay is pressed.
        GoodsOrderActivity order = orderFor("1", "中楷", 2);
        String t = texts(order);
        assertTrue(t, t.contains("小乐 13800000001") && t.contains("￥156.00") && t.contains("20积分抵扣"));
        assertFalse(t, t.contains("订单编号")); // no order exists yet

        // iv_off switches the points offer on. The stored order still has money 156, with
        // is_integral 1 and status 1, and with no AlipayPaid.next call the result screen reports
        // failure.
        click(row(order, "湖笔 兼毫毛笔").findViewById(R.id.iv_off));
        click(order, R.id.tv_pay);
        assertEquals("支付宝支付", ((TextView) dialog().findViewById(R.id.tv_camera)).getText().toString());
        click(dialog().findViewById(R.id.tv_camera));

        JSONObject o = lastOrder(1);
        assertEquals(156, o.getDoubleValue("money"), 0);
        assertEquals(1, o.getIntValue("is_integral"));
        assertEquals(1, o.getIntValue("status"));
        PayResultActivity result = next(order, PayResultActivity.class);
        assertTrue(texts(result).contains("支付失败"));
    }

    @Test
    public void unpaidOrderIsPaidOnRetryAndSpendsThePointsOnce() {
        login();
        // installWeChat() makes com.tencent.mm look installed, which the later tv_album choice in
        // the pay dialog relies on.
        installWeChat();
        GoodsOrderActivity order = orderFor("3", null, 1);
        click(row(order, "端砚").findViewById(R.id.iv_off));
        click(order, R.id.tv_pay);
        click(dialog().findViewById(R.id.tv_camera));
        PayResultActivity failed = next(order, PayResultActivity.class);
        assertTrue(texts(failed).contains("支付失败"));
        click(failed, R.id.tv_see);
        assertTrue(failed.isFinishing());

        // The first attempt, through tv_camera, failed. The retry through tv_album must reuse the
        // very order object stored then, recording pay_type 2 on it rather than adding a new
        // order.
        JSONObject o = lastOrder(1);
        WeChatPaid.next(0);
        click(order, R.id.tv_pay);
        click(dialog().findViewById(R.id.tv_album));
        PayResultActivity paid = next(order, PayResultActivity.class);
        assertTrue(texts(paid).contains("恭喜您支付成功"));
        assertSame(o, lastOrder(1));
        assertEquals(2, o.getIntValue("pay_type"));

        JSONObject user = server.store().byId("users", 1);
        double points = user.getDoubleValue("integral");
        double consume = user.getDoubleValue("consume");
        // markPaid is called twice for the same parent. Status ends at 2, integral drops by 50
        // only once, and consume rises by 299 minus 5 only once.
        server.markPaid(o.getString("parent"));
        server.markPaid(o.getString("parent"));
        assertEquals(2, o.getIntValue("status"));
        assertEquals(points - 50, user.getDoubleValue("integral"), 0);
        assertEquals(consume + 299 - 5, user.getDoubleValue("consume"), 0);
    }

    @Test
    public void pointsMallRedeemsGoods() {
        login();
        grantPayPermissions();
        MainActivity main = start(MainActivity.class);
        // Bottom item index 4 is the fifth tab, whose tv_sign opens the points mall. There goods
        // show their cost in points, and details show it with two decimals.
        click(((BottomBarLayout) main.findViewById(R.id.bottom_bar)).getBottomItem(4));
        click(main, R.id.tv_sign);
        IntegralShoppingActivity mall = next(main, IntegralShoppingActivity.class);
        assertTrue(texts(mall), texts(mall).contains("古筝义甲") && texts(mall).contains("100积分"));

        click(row(mall, "古筝义甲"));
        GoodsDetailsActivity details = next(mall, GoodsDetailsActivity.class);
        assertTrue(texts(details).contains("100.00积分"));
        // Redeeming goes tv_integralPay, then the default popup confirm, then tv_pay with no pay
        // dialog. It spends exactly 100 points and stores an order with status 2.
        click(details, R.id.tv_integralPay);
        click(popup(), R.id.rtv_confim);
        GoodsOrderActivity order = next(details, GoodsOrderActivity.class);
        double points = points(1);
        click(order, R.id.tv_pay);

        PayResultActivity result = next(order, PayResultActivity.class);
        assertTrue(texts(result).contains("恭喜您支付成功"));
        // The success screen must not carry the "不能重新支付" note seen on failed redemptions. tv_see
        // starts MineOrderActivity and finishes the mall, details and order screens.
        assertFalse(texts(result).contains("不能重新支付"));
        assertEquals(points - 100, points(1), 0);
        assertEquals(2, lastOrder(1).getIntValue("status"));
        click(result, R.id.tv_see);
        assertEquals(MineOrderActivity.class.getName(), started(result).getComponent().getClassName());
        assertTrue(mall.isFinishing() && details.isFinishing() && order.isFinishing());
    }

    @Test
    public void tooFewPointsRedeemNothing() {
        // An address is added first so the failure can only come from points: the user holds 80
        // points, which the last check reads back unchanged, and no order is stored.
        login("13800000002", "123456");
        addAddress("王老师", "13800000002");
        GoodsOrderActivity order = integralOrderFor("5");
        click(order, R.id.tv_pay);
        assertEquals("积分不足", toast());
        PayResultActivity result = next(order, PayResultActivity.class);
        assertTrue(texts(result).contains("支付失败"));
        assertTrue(texts(result).contains("积分兑换支付，不能重新支付"));
        assertNull(lastOrder(2));
        assertEquals(80, points(2), 0);
    }

    @Test
    public void withoutPointsOrAddressNothingIsDeductedOrOrdered() {
        // User 3 has neither points nor an address. The points switch refuses with a toast and its
        // icon stays e_ic_off.
        login("13800000003", "123456");
        GoodsOrderActivity order = orderFor("3", null, 1);
        View off = row(order, "端砚").findViewById(R.id.iv_off);
        click(off);
        assertEquals("积分不足", toast());
        assertEquals(R.mipmap.e_ic_off, shadowOf(((ImageView) off).getDrawable()).getCreatedFromResId());

        // Pay stops at the missing address before any pay dialog opens. The check allows dialog()
        // to be null, and no order is stored.
        click(order, R.id.tv_pay);
        assertEquals("请选择收货地址", toast());
        assertFalse(dialog() != null && texts(dialog().getWindow().getDecorView()).contains("支付宝支付"));
        assertNull(lastOrder(3));
    }

    @Test
    public void addressListChoosesAndDeletesAddresses() {
        login();
        // A second address is created through the API so the list has one to choose besides the
        // default.
        JSONObject other = addAddress("张三", "13900000009");
        GoodsOrderActivity order = orderFor("4", null, 1);
        click(order, R.id.ll_top);
        AddressListActivity list = next(order, AddressListActivity.class);
        assertTrue(texts(list).contains("小乐 13800000001"));

        // Choosing a row finishes the list and shows that address on the order. The stored order's
        // addr_data takes the chosen name.
        click(row(list, "张三 13900000009"));
        assertTrue(list.isFinishing());
        assertTrue(texts(order), texts(order).contains("张三 13900000009"));
        click(order, R.id.tv_pay);
        click(dialog().findViewById(R.id.tv_camera));
        assertEquals("张三", lastOrder(1).getJSONObject("addr_data").getString("name"));

        // Deleting from a freshly opened list removes the address both from the store and from the
        // list.
        list = start(AddressListActivity.class);
        click(row(list, "张三 13900000009").findViewById(R.id.tv_del));
        assertNull(server.store().byId("addresses", other.getIntValue("id")));
        assertFalse(texts(list).contains("张三"));
    }

    @Test
    public void addressIsAddedWithThePickedRegionThenEdited() {
        // The new address is looked up by name. Its province, city, area and street fields must
        // join into the full text, so each part is stored in its own field.
        login();
        AddressListActivity list = start(AddressListActivity.class);
        click(list, R.id.fl_add);
        EditAddressActivity edit = next(list, EditAddressActivity.class);
        type(edit, R.id.et_name, "李四");
        type(edit, R.id.et_phone, "13700000007");
        type(edit, R.id.et_unit, "天河路 1 号");
        pickRegion(edit, "广东省", "广州市", "天河区");
        click(edit, R.id.tv_save);

        assertEquals("添加地址成功", toast());
        JSONObject a = server.store().find("addresses", "name", "李四");
        assertEquals("广东省广州市天河区天河路 1 号", a.getString("provinces") + a.getString("citys") + a.getString("areas") + a.getString("address"));
        assertTrue(texts(list), texts(list).contains("李四 13700000007"));

        // Only the name is retyped before saving the edit, and the save succeeds, so the other
        // fields come back filled in from the stored address.
        click(row(list, "李四 13700000007").findViewById(R.id.tv_edit));
        edit = next(list, EditAddressActivity.class);
        type(edit, R.id.et_name, "李四四");
        click(edit, R.id.tv_save);
        assertEquals("编辑地址成功", toast());
        assertEquals("李四四", server.store().byId("addresses", a.getIntValue("id")).getString("name"));
    }

    @Test
    public void addressWithAnEmptyFieldIsNotSaved() {
        // The street field is left empty. The toast shows that field's hint text, the addresses
        // table keeps its size and the screen stays open.
        login();
        int before = server.store().table("addresses").size();
        EditAddressActivity edit = start(EditAddressActivity.class);
        type(edit, R.id.et_name, "王五");
        type(edit, R.id.et_phone, "13700000008");
        pickRegion(edit, "广东省", "深圳市", "福田区");
        click(edit, R.id.tv_save);

        assertEquals("楼号/单元/门号", toast());
        assertEquals(before, server.store().table("addresses").size());
        assertFalse(edit.isFinishing());
    }

    // ---- helpers ----

    /** The shop home, hosted in the main screen as a fragment (nothing in the app starts it). */
    private GoodsFragment shop() {
        MainActivity main = start(MainActivity.class);
        GoodsFragment shop = new GoodsFragment();
        // commitNow attaches the fragment at once, so its view exists when the tests read it.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, shop).commitNow();
        idle();
        return shop;
    }

    /**
     * The title and classId extras are the ones the category screen reads, the same as when it is
     * reached by tapping a category.
     */
    private GoodsClassifyActivity classify(String id, String title) {
        Intent intent = new Intent(MyApp.getApp(), GoodsClassifyActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("classId", id);
        return start(GoodsClassifyActivity.class, intent);
    }

    /**
     * isIntegral selects the points mode of the details screen, which the redeem flow uses through
     * tv_integralPay.
     */
    private GoodsDetailsActivity details(String goodsId, boolean integral) {
        Intent intent = new Intent(MyApp.getApp(), GoodsDetailsActivity.class);
        intent.putExtra("isIntegral", integral);
        intent.putExtra("goodsId", goodsId);
        return start(GoodsDetailsActivity.class, intent);
    }

    /** Details -> 立即购买 -> the spec (null when it has none) and quantity -> the order screen. */
    private GoodsOrderActivity orderFor(String goodsId, String spec, int num) {
        grantPayPermissions();
        GoodsDetailsActivity details = details(goodsId, false);
        click(details, R.id.tv_pay);
        View pop = popup();
        if (spec != null) {
            click(text(pop, spec));
        }
        // The popup starts at quantity 1, so num minus 1 taps are needed: num 2 gives one tap, and
        // num 1 gives none.
        for (int i = 1; i < num; i++) {
            click(pop, R.id.goods_attr_add);
        }
        click(pop, R.id.rtv_confim);
        return next(details, GoodsOrderActivity.class);
    }

    /**
     * The points counterpart of orderFor: details in points mode, and the popup confirmed with its
     * defaults.
     */
    private GoodsOrderActivity integralOrderFor(String goodsId) {
        grantPayPermissions();
        GoodsDetailsActivity details = details(goodsId, true);
        click(details, R.id.tv_integralPay);
        click(popup(), R.id.rtv_confim);
        return next(details, GoodsOrderActivity.class);
    }

    private void pickRegion(EditAddressActivity edit, String province, String city, String area) {
        pass(500); // the screen reads its region list 300 ms after it opens
        // The picker is opened until its first column has rows. An empty picker is dismissed each
        // time so the next click opens a fresh one.
        waitFor("the region list", () -> {
            click(edit, R.id.et_city);
            if (column("options1").getCount() > 0) return true;
            dialog().dismiss();
            return false;
        });
        // Each column is picked in turn, province, then city, then area, before tvConfirm.
        pickRow(column("options1"), province);
        pickRow(column("options2"), city);
        pickRow(column("options3"), area);
        click(dialog().findViewById(R.id.tvConfirm));
    }

    /**
     * The picker's columns are found by their tags on the current dialog's decor view.
     */
    private ListView column(String tag) {
        return dialog().getWindow().getDecorView().findViewWithTag(tag);
    }

    private void pickRow(ListView column, String text) {
        for (int i = 0; i < column.getCount(); i++) {
            if (String.valueOf(column.getItemAtPosition(i)).equals(text)) {
                // The position is passed as both position and id. setItemChecked also marks the
                // row, and idle() follows so any change caused by the pick is applied before the
                // next column is read.
                column.performItemClick(column.getChildAt(i), i, i);
                column.setItemChecked(i, true);
                idle();
                return;
            }
        }
        // A name missing from the column fails the test at once rather than picking some other
        // row.
        throw new AssertionError("no row " + text);
    }

    /**
     * Both permissions are granted on the application shadow before the pay flows run.
     */
    private void grantPayPermissions() {
        shadowOf(MyApp.getApp()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private void installWeChat() {
        grantPayPermissions();
        PackageInfo info = new PackageInfo();
        info.packageName = "com.tencent.mm";
        // A bare PackageInfo with just the package name is enough for the shadow package manager
        // to list the package.
        shadowOf(MyApp.getApp().getPackageManager()).installPackage(info);
    }

    private void addToCart(String goodsId, String specId, int num) {
        // The call blocks for the first response and expects status 1. An empty specId is used for
        // goods without specs.
        assertEquals(1, ApiUtil.getApiService().add_shopping_cart(goodsId, specId, num + "").blockingFirst().getStatus());
    }

    /**
     * Every address made here shares the same province, city, area and street. Only name and phone
     * differ, and the created record is returned.
     */
    private JSONObject addAddress(String name, String phone) {
        java.util.HashMap<String, String> map = new java.util.HashMap<>();
        map.put("name", name);
        map.put("phone", phone);
        map.put("provinces", "浙江省");
        map.put("citys", "杭州市");
        map.put("areas", "西湖区");
        map.put("address", "文一路 1 号");
        return ApiUtil.getApiService().create_address(map).blockingFirst().getData();
    }

    private List<JSONObject> cartLines(int uid) {
        // Cart lines are read straight from the store's carts table by uid.
        return server.store().where("carts", "uid", uid);
    }

    private JSONObject cartLine(int uid, String specId) {
        for (JSONObject c : cartLines(uid)) {
            // spec_id is compared as a string, so specId must not be null. The first matching line
            // wins, and null means no line matched.
            if (specId.equals(c.getString("spec_id"))) return c;
        }
        return null;
    }

    private JSONObject lastOrder(int uid) {
        // The last row in the store's order for the uid counts as the latest order, and null means
        // the uid has none.
        List<JSONObject> orders = server.store().where("orders", "uid", uid);
        return orders.isEmpty() ? null : orders.get(orders.size() - 1);
    }

    private double points(int uid) {
        // Points are the user's integral field, read as a double.
        return server.store().byId("users", uid).getDoubleValue("integral");
    }

    /** The content of the latest popup (the spec chooser). */
    private static View popup() {
        return shadowOf(MyApp.getApp()).getLatestPopupWindow().getContentView();
    }

    /** The shown TextView whose text is exactly the given one. */
    private static View text(View root, String text) {
        View v = findText(root, text);
        assertNotNull("no text " + text + " in\n" + texts(root), v);
        return v;
    }

    private static View findText(View view, String text) {
        // An invisible view hides its whole subtree. The search is depth-first and returns the
        // first exact text match.
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findText(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The row of the screen's list (rv_list) that shows the text, scrolled into view. */
    private View row(Activity activity, String text) {
        return row(activity.findViewById(R.id.rv_list), text);
    }

    /** The row of a list under root that shows the text, scrolled into view. */
    private View row(View root, String text) {
        // A RecyclerView passed as root is searched directly. Otherwise the list is the one that
        // holds the text. Each pass checks the laid-out rows, then scrolls to position p: with 3
        // items, positions 0 to 2 are scrolled to and a fourth pass checks only. The item count is
        // read again on each pass, so rows appended while scrolling are reached as well.
        RecyclerView list = root instanceof RecyclerView ? (RecyclerView) root : listOf(root, text);
        for (int p = 0; p <= list.getAdapter().getItemCount(); p++) {
            View v = findText(list, text);
            if (v != null) {
                while (v.getParent() != list) v = (View) v.getParent();
                return v;
            }
            if (p < list.getAdapter().getItemCount()) {
                list.scrollToPosition(p);
                idle();
            }
        }
        throw new AssertionError("no row " + text + " in\n" + texts(list));
    }

    /** The list under root that shows the text. */
    private static RecyclerView listOf(View root, String text) {
        // text() fails the test when the text is not shown, and the climb then stops at the first
        // RecyclerView ancestor.
        View v = text(root, text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return (RecyclerView) v.getParent();
    }

    /**
     * The first occurrence of each name must sit strictly after the previous one. A missing name
     * gives -1, which fails even as the first name, since last starts at -1.
     */
    private static void assertInOrder(String texts, String... names) {
        int last = -1;
        for (String name : names) {
            int at = texts.indexOf(name);
            assertTrue(name + " out of order in\n" + texts, at > last);
            last = at;
        }
    }
}
