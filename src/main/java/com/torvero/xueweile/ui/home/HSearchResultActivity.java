/*
 * Shows search results for one keyword, taken from the "content" extra, as three pager pages: a
 * literature, an art and a life fragment, each built from the same keyword. initView builds the
 * fragment list and adapter. A page-change listener keeps the three tab icons and the top bar
 * background in step with the pager. onViewClick switches pages from the tabs, closes the screen
 * when the keyword box is tapped, and makes the search button reload the current page from page 1.
 * The activity's fragments list is the same object the adapter holds, so fragments the adapter
 * swaps in are the ones later reloaded.
 */
package com.torvero.xueweile.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvero.xueweile.R;
import com.torvero.xueweile.common.BaseFragment;
import com.torvero.xueweile.common.BaseMvpFragment;
import com.torvero.xueweile.common.BaseMvpActivity;
import com.torvero.xueweile.ui.home.contract.HSearchResultContract;
import com.torvero.xueweile.ui.home.fragment.SArtFragment;
import com.torvero.xueweile.ui.home.fragment.SLifeFragment;
import com.torvero.xueweile.ui.home.fragment.SLiteratureFragment;
import com.torvero.xueweile.ui.home.presenter.HSearchResultPresenter;
import com.torvero.xueweile.view.NoSrcollViewPage;
import com.torvero.xueweile.view.TintImageView;
import com.torvero.xueweile.view.radius.RadiusLinearLayout;
import com.torvero.xueweile.view.radius.RadiusTextView;

import java.util.ArrayList;
import java.util.List;

public class HSearchResultActivity extends BaseMvpActivity<HSearchResultPresenter> implements HSearchResultContract.View {

    @BindView(R.id.head_vLeft)
    TintImageView headVLeft;
    @BindView(R.id.et_search)
    RadiusTextView etSearch;
    @BindView(R.id.tv_search)
    AppCompatTextView tvSearch;
    @BindView(R.id.iv_1)
    AppCompatImageView iv1;
    @BindView(R.id.ll_literature)
    LinearLayout llLiterature;
    @BindView(R.id.iv_2)
    AppCompatImageView iv2;
    @BindView(R.id.ll_art)
    LinearLayout llArt;
    @BindView(R.id.iv_3)
    AppCompatImageView iv3;
    @BindView(R.id.ll_life)
    LinearLayout llLife;
    @BindView(R.id.ll_top)
    RadiusLinearLayout ll_top;
    @BindView(R.id.viewpage)
    NoSrcollViewPage viewpage;
    @BindView(R.id.ll_main)
    LinearLayout llMain;

    /**
     * This is the same list object given to the adapter, so entries replaced in instantiateItem
     * are what onViewClick reloads; index 0, 1 and 2 must stay in the order of the ll_literature,
     * ll_art and ll_life tabs.
     */
    private List<BaseFragment> fragments;
    private ViewPagerFragmentAdapter adapter;

    /**
     * Stores the keyword under "content", the key initView reads back; if no extra is given,
     * content is null for the text box and all three fragments.
     */
    public static void start(Context context, String content) {
        Intent intent = new Intent(context, HSearchResultActivity.class);
        intent.putExtra("content", content);
        context.startActivity(intent);
    }

    @Override
    protected HSearchResultPresenter initPresenter() {
        return new HSearchResultPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        setContentView(R.layout.act_hsearchresult);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        hideHeader();
        String content = getIntent().getStringExtra("content");
        etSearch.setText(content);

        viewpage.setScanScroll(true);
        fragments = new ArrayList<>();
        fragments.add(SLiteratureFragment.newInstance(content));
        fragments.add(SArtFragment.newInstance(content));
        fragments.add(SLifeFragment.newInstance(content));
        adapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(), fragments);
        // With three pages and a limit of 3, every page other than the current one stays inside
        // the limit, so switching tabs does not destroy their fragments' views.
        viewpage.setOffscreenPageLimit(3);
        viewpage.setAdapter(adapter);
        viewpage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int position) {
                // Builds a one-hot flag array sized to the list; for example, position 1 gives
                // {false, true, false}. The three fixed indexes rely on initView adding exactly
                // three fragments.
                boolean[] isSel = new boolean[fragments.size()];
                isSel[position] = true;
                updateBottomLinearLayoutSelect(isSel[0], isSel[1], isSel[2]);
            }

        });
        // After setAdapter, page 0 is already current, so this call does not trigger
        // onPageSelected; the icons keep their layout state until the first page change.
        viewpage.setCurrentItem(0);
    }

    @Override
    public void initData() {
    }

    /**
     * The tab cases set the icons directly and also move the pager; when the page actually
     * changes, onPageSelected applies the same flags a second time, with the same result.
     */
    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.ll_literature:
                viewpage.setCurrentItem(0);
                updateBottomLinearLayoutSelect(true, false, false);
                break;
            case R.id.ll_art:
                viewpage.setCurrentItem(1);
                updateBottomLinearLayoutSelect(false, true, false);
                break;
            case R.id.ll_life:
                viewpage.setCurrentItem(2);
                updateBottomLinearLayoutSelect(false, false, true);
                break;
            case R.id.et_search://返回
                finish();
                break;
            // Resetting the fragment's page to 1 before the request makes the reload start from
            // the first page; the cast requires every list entry to be a BaseMvpFragment.
            case R.id.tv_search:
                ((BaseMvpFragment) fragments.get(viewpage.getCurrentItem())).page = 1;
                fragments.get(viewpage.getCurrentItem())
                        .onRequestData();
                break;
        }
    }

    @Override
    public void onRequestData() {

    }

    /**
     * Sets each icon to its pressed or normal image and gives the top bar the selected tab's
     * background. If several flags were true, the last one checked (sel3) would set the
     * background; if none were true, the background would be left as it was.
     */
    private void updateBottomLinearLayoutSelect(boolean sel1, boolean sel2, boolean sel3) {
        if (sel1) {
            iv1.setImageResource(R.mipmap.ic_wenxue_pressed);
            ll_top.setBackgroundResource(R.drawable.home_titleback_shape1);
        } else {
            iv1.setImageResource(R.mipmap.ic_wenxue_normal);
        }

        if (sel2) {
            iv2.setImageResource(R.mipmap.ic_yishu_pressed);
            ll_top.setBackgroundResource(R.drawable.home_titleback_shape2);
        } else {
            iv2.setImageResource(R.mipmap.ic_yishu_normal);
        }
        if (sel3) {
            iv3.setImageResource(R.mipmap.ic_shenghuo_pressed);
            ll_top.setBackgroundResource(R.drawable.home_titleback_shape3);
        } else {
            iv3.setImageResource(R.mipmap.ic_shenghuo_normal);
        }
    }

    /**
     * Pager adapter over the shared fragment list; getCount returns 0 when the list is null.
     */
    public class ViewPagerFragmentAdapter extends FragmentPagerAdapter {
        private List<BaseFragment> mList = new ArrayList<>();

        public ViewPagerFragmentAdapter(FragmentManager fm, List<BaseFragment> list) {
            super(fm);
            this.mList = list;
        }

        @Override
        public int getCount() {
            return mList != null ? mList.size() : 0;
        }

        @Override
        public Fragment getItem(int position) {
            return mList.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The fragment manager can return an existing fragment found by tag (for example after
            // recreation) instead of calling getItem. Writing it back into the list keeps the
            // activity's references pointing at the fragments actually on screen.
            BaseFragment fragment = (BaseFragment) super.instantiateItem(container, position);
            mList.set(position, fragment);
            return fragment;
        }
    }

}
