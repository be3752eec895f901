/*
 * Lists the user's courses in three tabs: recorded, live and offline. Each tab is a
 * MineCourseFragment created with a type key, "record", "live" or "private". It extends the plain
 * BaseActivity, so it has no presenter, and its data, request and click hooks are empty. initView
 * pairs each title with its fragment, hands both lists to a pager adapter, keeps every page in
 * memory, and finally attaches the tab strip.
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
import com.torvero.xueweile.common.BaseActivity;
import com.torvero.xueweile.ui.mine.z_course.MineCourseFragment;
import com.torvero.xueweile.view.NoSrcollViewPage;

import java.util.ArrayList;
import java.util.List;

public class MineCourseActivity extends BaseActivity {

    @BindView(R.id.stllayyout_type)
    SlidingTabLayout stllayyoutType;
    @BindView(R.id.vp_choose_type)
    NoSrcollViewPage vpChooseType;

    private MyPagerAdapter frgAdapter;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private final List<String> mTitles = new ArrayList<>();

    public static void start(Context mContext) {
        Intent intent = new Intent(mContext, MineCourseActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        setContentView(R.layout.act_classifymid);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        setTitleAndLeft("我的课程");
        // Each title is added right before its fragment, so the two lists stay aligned by index
        // for the pager adapter.
        mTitles.add("录播课");
        fragments.add(MineCourseFragment.newInstance("record"));

        mTitles.add("直播课");
        fragments.add(MineCourseFragment.newInstance("live"));

        mTitles.add("线下课");
        fragments.add(MineCourseFragment.newInstance("private"));

        frgAdapter = new MyPagerAdapter(getSupportFragmentManager(), fragments, mTitles);
        // With three pages, a limit of 3 keeps every fragment alive, so switching tabs does not
        // rebuild the other pages.
        vpChooseType.setOffscreenPageLimit(3);
        vpChooseType.setScanScroll(true);
        vpChooseType.setAdapter(frgAdapter);
        // Attached last, once the pager has its adapter, so the tab strip can read all three
        // titles.
        stllayyoutType.setViewPager(vpChooseType);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onRequestData() {

    }

    @Override
    public void onViewClick(View view) {

    }


}
