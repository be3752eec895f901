/*
 * Shows one person's courses in three tabs, recorded, live and offline, inside a pager that is
 * linked to a sliding tab strip. start passes the display name and famous_id as extras, and
 * initView reads both. initView then builds parallel lists of titles and fragments, gives them to
 * MyPagerAdapter, and attaches the tab strip. The activity requests nothing itself, and its
 * presenter callbacks do nothing.
 */
package com.torvero.xueweile.ui.learn;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.flyco.tablayout.SlidingTabLayout;
import com.torvero.xueweile.R;
import com.torvero.xueweile.adapter.MyPagerAdapter;
import com.torvero.xueweile.bean.ClassBean;
import com.torvero.xueweile.common.BaseMvpActivity;
import com.torvero.xueweile.ui.learn.contract.ClassDetailsContract;
import com.torvero.xueweile.ui.learn.fragment.LiveClassFragment;
import com.torvero.xueweile.ui.learn.fragment.RecordClassFragment;
import com.torvero.xueweile.ui.learn.presenter.FamousDetailsPresenter;
import com.torvero.xueweile.view.NoSrcollViewPage;

import java.util.ArrayList;
import java.util.List;

public class FamousDetailsActivity extends BaseMvpActivity<FamousDetailsPresenter> implements ClassDetailsContract.View {

    //显示的fragment
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * 上下view适配器
     */
    private MyPagerAdapter frgAdapter;
    /**
     * Kept in step with fragments: title i labels fragment i. Adding to one list without the other
     * would mislabel the tabs.
     */
    private final List<String> mTitles = new ArrayList<>();
    @BindView(R.id.stllayyout_type)
    SlidingTabLayout stllayyoutType;
    @BindView(R.id.vp_choose_type)
    NoSrcollViewPage vpChooseType;

    /**
     * Public, and null until initView copies it from the intent.
     */
    public String famous_id;

    public static void start(Context context, String name, String famous_id) {
        Intent starter = new Intent(context, FamousDetailsActivity.class);
        starter.putExtra("famous_id", famous_id);
        starter.putExtra("name", name);
        context.startActivity(starter);
    }

    @Override
    protected FamousDetailsPresenter initPresenter() {
        return new FamousDetailsPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        setContentView(R.layout.act_famousdetails);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        // A missing name extra makes the title start with the text "null", because of String
        // concatenation.
        setTitleAndLeft(getIntent().getStringExtra("name")+"的课程");
        famous_id = getIntent().getStringExtra("famous_id");
        mTitles.add("录播课");
        fragments.add(RecordClassFragment.newInstance());
        mTitles.add("直播课");
        // One fragment class serves both the live and the offline tab, and the "live" or "private"
        // argument tells them apart.
        fragments.add(LiveClassFragment.newInstance("live"));
        mTitles.add("线下课");
        fragments.add(LiveClassFragment.newInstance("private"));
        // A limit of 3 covers both neighbours of any of the three pages, so every tab stays alive
        // once it has been created.
        vpChooseType.setOffscreenPageLimit(3);
        frgAdapter = new MyPagerAdapter(getSupportFragmentManager(), fragments, mTitles);
        //设置是否可以滑动
        vpChooseType.setScanScroll(true);
        vpChooseType.setAdapter(frgAdapter);
        // Attached after setAdapter, so the tab strip can build its tabs from the pager's adapter.
        stllayyoutType.setViewPager(vpChooseType);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onRequestData() {

    }

    @Override
    public void onViewClick(View v) {

    }

    @Override
    public void shop_collectSucc(JSONObject obj) {

    }

    @Override
    public void course_detailSucc(ClassBean bean) {
    }
}
