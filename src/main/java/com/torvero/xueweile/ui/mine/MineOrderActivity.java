/*
 * Shows the user's orders as five tabs, one OrderFragment per order status, with a right-hand
 * button that opens after-sales. The fragments live in a pager tied to a sliding tab strip. An
 * EventBus subscription lets other code switch to a tab and reload it by posting a
 * MineOrderEventBus with a 1-based page number.
 */
package com.torvero.xueweile.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.torvero.xueweile.R;
import com.torvero.xueweile.adapter.MyPagerAdapter;
import com.torvero.xueweile.bean.eventbus.MineOrderEventBus;
import com.torvero.xueweile.common.BaseActivity;
import com.torvero.xueweile.ui.mine.z_order.AfterSaleActivity;
import com.torvero.xueweile.ui.mine.z_order.OrderFragment;
import com.torvero.xueweile.view.NoSrcollViewPage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineOrderActivity extends BaseActivity {
    private MyPagerAdapter frgAdapter;
    private ArrayList<Fragment> fragments = new ArrayList<>();

    public static void start(Context context) {
        context.startActivity(new Intent(context, MineOrderActivity.class));
    }

    @BindView(R.id.stllayyout_type)
    SlidingTabLayout stllayyoutType;
    @BindView(R.id.vp_choose_type)
    NoSrcollViewPage vpChooseType;
    private final List<String> mTitles = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        setContentView(R.layout.act_classifymid);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so transfer receives events only while
        // the activity is alive.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initView() {
        setTitleAndLeftAndRi("我的订单","退款/售后");
        mTitles.add("待支付");
        mTitles.add("待发货");
        mTitles.add("待收货");
        mTitles.add("待评价");
        mTitles.add("已完成");
        // Fragments get numbers 1 to 5 in title order, so the fragment at index i handles number i
        // + 1.
        for (int i = 1; i <= mTitles.size(); i++) {
            fragments.add(OrderFragment.newInstance(i));
        }
        frgAdapter = new MyPagerAdapter(getSupportFragmentManager(), fragments, mTitles);
        // A limit equal to the tab count keeps all five pages loaded instead of destroying the far
        // ones.
        vpChooseType.setOffscreenPageLimit(mTitles.size());
        vpChooseType.setScanScroll(true);
        vpChooseType.setAdapter(frgAdapter);
        stllayyoutType.setViewPager(vpChooseType);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onRequestData() {

    }

    @Override
    public void onRightClick(View view) {
        // The right-hand title button, labelled after-sales, opens AfterSaleActivity.
        AfterSaleActivity.start(context);
    }

    @Override
    public void onViewClick(View view) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void transfer(MineOrderEventBus bus) {
        // page is 1-based: page 3 selects index 2, the "待收货" tab, and a value outside 1 to 5
        // throws IndexOutOfBoundsException.
        OrderFragment frg = ((OrderFragment) fragments.get(bus.page-1));
        // Only a fragment whose isStart flag is set is reloaded; the pager switches to the tab
        // either way.
        if (frg.isStart) {
            frg.onRequestData();
        }
        vpChooseType.setCurrentItem(bus.page-1);
    }
}
