/*
 * Shows the user's saved items as two swipeable tabs, courses and goods, each backed by its own
 * fragment. All setup happens in initView: the tab titles and fragments are built in the same
 * order, passed together to a pager adapter, and the tab strip is then attached to the pager. The
 * presenter is created through the MVP base class, but no call here uses it, and the data, request
 * and click hooks are left empty, so the fragments hold all the content.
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
import com.torvero.xueweile.ui.mine.contract.MineCollectContract;
import com.torvero.xueweile.ui.mine.presenter.MineCollectPresenter;
import com.torvero.xueweile.ui.mine.z_collect.CollectClassFragment;
import com.torvero.xueweile.ui.mine.z_collect.CollectGoodsFragment;
import com.torvero.xueweile.view.NoSrcollViewPage;

import java.util.ArrayList;
import java.util.List;

public class MineCollectActivity extends BaseMvpActivity<MineCollectPresenter> implements MineCollectContract.View {

    @BindView(R.id.stllayyout_type)
    SlidingTabLayout stllayyoutType;
    @BindView(R.id.vp_choose_type)
    NoSrcollViewPage vpChooseType;

    private MyPagerAdapter frgAdapter;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private final List<String> mTitles = new ArrayList<>();

    public static void start(Context mContext) {
        Intent intent = new Intent(mContext, MineCollectActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    protected MineCollectPresenter initPresenter() {
        return new MineCollectPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        // Uses the same tab-and-pager layout as MineCourseActivity, so the binding looks up the
        // same two ids.
        setContentView(R.layout.act_classifymid);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        setTitleAndLeft("我的收藏");
        // Titles and fragments are matched by index: "课程" (courses) goes with the class fragment
        // and "商品" (goods) with the goods fragment. Reordering only one list would give tabs the
        // wrong labels.
        mTitles.add("课程");
        mTitles.add("商品");
        fragments.add(CollectClassFragment.newInstance());
        fragments.add(CollectGoodsFragment.newInstance());

        frgAdapter = new MyPagerAdapter(getSupportFragmentManager(), fragments, mTitles);
        vpChooseType.setScanScroll(true);
        vpChooseType.setAdapter(frgAdapter);
        // Attached after the adapter is set, because the tab strip builds its tabs from the
        // pager's adapter and titles.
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
