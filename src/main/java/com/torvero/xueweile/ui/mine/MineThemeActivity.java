/*
 * Shows a screen with two tabs over a pager, each page a ThemeFragment: the first is built with
 * true and the second with false. onCreate inflates the layout and binds the annotated views.
 * initView needs those views, so it must run after that bind; it fills parallel title and fragment
 * lists, wraps them in MyPagerAdapter and attaches the tab strip to the pager. initPresenter
 * supplies a fresh MineThemePresenter, and initData, onRequestData and onViewClick do nothing.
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
import com.torvero.xueweile.common.BaseMvpActivity;
import com.torvero.xueweile.ui.mine.contract.MineThemeContract;
import com.torvero.xueweile.ui.mine.presenter.MineThemePresenter;
import com.torvero.xueweile.ui.mine.z_theme.ThemeFragment;
import com.torvero.xueweile.view.NoSrcollViewPage;

import java.util.ArrayList;
import java.util.List;

public class MineThemeActivity extends BaseMvpActivity<MineThemePresenter> implements MineThemeContract.View {
    private MyPagerAdapter frgAdapter;
    /**
     * fragments and mTitles are parallel: index i of each is one tab, so both must be appended in
     * the same order.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private final List<String> mTitles = new ArrayList<>();
    @BindView(R.id.stllayyout_type)
    SlidingTabLayout stllayyoutType;
    @BindView(R.id.vp_choose_type)
    NoSrcollViewPage vpChooseType;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MineThemeActivity.class));
    }

    @Override
    protected MineThemePresenter initPresenter() {
        return new MineThemePresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        setContentView(R.layout.act_classifymid);
        // Binding must follow setContentView, because the lookups search the layout that call has
        // just inflated.
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        setTitleAndLeft("我的动态");
        stllayyoutType.setUnderlineHeight(2);
        mTitles.add("已发布主题");
        mTitles.add("已关注主题");
        // Page 0 pairs the true instance with the first title, and page 1 pairs false with the
        // second.
        fragments.add(ThemeFragment.newInstance(true));
        fragments.add(ThemeFragment.newInstance(false));
        frgAdapter = new MyPagerAdapter(getSupportFragmentManager(), fragments, mTitles);
        // With only two pages, a limit of 2 keeps both fragments alive when the user switches
        // tabs.
        vpChooseType.setOffscreenPageLimit(2); //缓存页面数量
        vpChooseType.setScanScroll(true);
        vpChooseType.setAdapter(frgAdapter);

        // This comes last because SlidingTabLayout reads its tab titles from the pager's adapter
        // and rejects a pager with no adapter.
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
}
