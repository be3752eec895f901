/*
 * Shows search results for a query passed in the launching intent, split across three tabbed
 * fragments. initView fills parallel title and fragment lists for recorded, live and offline
 * courses, in that order. It attaches them through MyPagerAdapter to a pager that the tab strip
 * follows. Tapping the search box closes the screen. The search button resets the visible fragment
 * to page 1 and asks it to reload.
 */
package com.torvero.xueweile.ui.learn;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.torvero.xueweile.R;
import com.torvero.xueweile.adapter.MyPagerAdapter;
import com.torvero.xueweile.common.BaseMvpActivity;
import com.torvero.xueweile.common.BaseMvpFragment;
import com.torvero.xueweile.ui.learn.contract.ClassSearchResultContract;
import com.torvero.xueweile.ui.learn.fragment.LiveClassFragment;
import com.torvero.xueweile.ui.learn.fragment.RecordClassFragment;
import com.torvero.xueweile.ui.learn.presenter.ClassSearchResultPresenter;
import com.torvero.xueweile.view.NoSrcollViewPage;
import com.torvero.xueweile.view.TintImageView;
import com.torvero.xueweile.view.radius.RadiusTextView;

import java.util.ArrayList;
import java.util.List;

public class ClassSearchResultActivity extends BaseMvpActivity<ClassSearchResultPresenter> implements ClassSearchResultContract.View {
    @BindView(R.id.head_vLeft)
    TintImageView headVLeft;
    @BindView(R.id.et_search)
    RadiusTextView etSearch;
    @BindView(R.id.tv_search)
    AppCompatTextView tvSearch;
    @BindView(R.id.stllayyout_type)
    SlidingTabLayout stllayyoutType;
    @BindView(R.id.vp_choose_type)
    NoSrcollViewPage vpChooseType;
    /**
     * Index i here matches index i in mTitles and the pager position.
     */
    private ArrayList<Fragment> fragments = new ArrayList();
    /**
     * Query text from the "content" extra, also shown in the search box.
     */
    public String searchContent;
    private final List<String> mTitles = new ArrayList<>();
    private MyPagerAdapter frgAdapter;

    public static void start(Context context, String searchContent) {
        Intent intentClassSearchResult = new Intent(context, ClassSearchResultActivity.class);
        intentClassSearchResult.putExtra("content", searchContent);
        context.startActivity(intentClassSearchResult);
    }

    @Override
    protected ClassSearchResultPresenter initPresenter() {
        return new ClassSearchResultPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent data) {
        setContentView(R.layout.act_classsearchresult);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        hideHeader();
        searchContent = getIntent().getStringExtra("content");
        etSearch.setText(searchContent);
        mTitles.add("录播课");
        fragments.add(RecordClassFragment.newInstance());
        mTitles.add("直播课");
        fragments.add(LiveClassFragment.newInstance("live"));
        mTitles.add("线下课");
        fragments.add(LiveClassFragment.newInstance("private"));
        // A limit of 3 keeps the other two tabs alive off screen, so each fragment keeps its
        // loaded list while the user switches tabs.
        vpChooseType.setOffscreenPageLimit(3);
        frgAdapter = new MyPagerAdapter(getSupportFragmentManager(), fragments,mTitles);
        vpChooseType.setScanScroll(true);
        vpChooseType.setAdapter(frgAdapter);
        // The tab strip is attached after the adapter is set, because it builds its tabs from the
        // pager's adapter.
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
        switch (view.getId()) {
            case R.id.et_search:
                // The search box is a text view on this screen, so tapping it simply returns to
                // the previous screen.
                finish();
                break;
            case R.id.tv_search:
                // The current pager index picks the fragment, and every entry must extend
                // BaseMvpFragment for this cast to succeed.
                BaseMvpFragment frgNow = (BaseMvpFragment) fragments.get(vpChooseType.getCurrentItem());
                frgNow.page=1;
                frgNow.onRequestData();
                break;
        }
    }
}
