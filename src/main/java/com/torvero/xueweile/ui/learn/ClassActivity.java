/*
 * Screen with a horizontal strip of course categories above a tab-linked pager of three course
 * pages. The category list arrives as JSON in the launching intent, is parsed in initView, and its
 * first entry is preselected. Tapping another category moves the selection flag, stores its id in
 * category_ids, jumps to the first page and asks that page to reload. initView and initData both
 * use fields bound by ButterKnife in onCreate.
 */
package com.torvero.xueweile.ui.learn;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.flyco.tablayout.SlidingTabLayout;
import com.torvero.xueweile.R;
import com.torvero.xueweile.adapter.ClassTitleAdapter;
import com.torvero.xueweile.adapter.MyPagerAdapter;
import com.torvero.xueweile.bean.ClassTitleBean;
import com.torvero.xueweile.common.BaseFragment;
import com.torvero.xueweile.common.BaseMvpActivity;
import com.torvero.xueweile.common.BaseMvpFragment;
import com.torvero.xueweile.ui.learn.contract.ClassContract;
import com.torvero.xueweile.ui.learn.fragment.LiveClassFragment;
import com.torvero.xueweile.ui.learn.fragment.RecordClassFragment;
import com.torvero.xueweile.ui.learn.presenter.ClassPresenter;
import com.torvero.xueweile.view.NoSrcollViewPage;
import com.torvero.xueweile.view.TintImageView;

import java.util.ArrayList;
import java.util.List;

public class ClassActivity extends BaseMvpActivity<ClassPresenter> implements ClassContract.View {
    @BindView(R.id.head_vLeft)
    TintImageView headVLeft;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.stllayyout_type)
    SlidingTabLayout stllayyoutType;
    @BindView(R.id.vp_choose_type)
    NoSrcollViewPage vpChooseType;
    ClassTitleAdapter adapter;
    List<ClassTitleBean> list;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private final List<String> mTitles = new ArrayList<>();//title
    private MyPagerAdapter frgAdapter;
    /**
     * Id of the selected category; it stays 0 when the incoming list is null or empty.
     */
    public int category_ids = 0;

    /**
     * The list is serialized to a JSON string so it can travel as an intent extra, and initView
     * parses it back with the same element type.
     */
    public static void start(Context context, List<ClassTitleBean> list) {
        Intent intent = new Intent(context, ClassActivity.class);
        intent.putExtra("list", JSON.toJSONString(list));
        context.startActivity(intent);
    }

    @Override
    protected ClassPresenter initPresenter() {
        return new ClassPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        setContentView(R.layout.act_class);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        hideHeader();
        headVLeft.setOnClickListener(this);
        rvList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        adapter=new ClassTitleAdapter();
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // Tapping the category that is already selected returns early, so no reload happens.
            if (((ClassTitleBean)adapter.getItem(position)).flag){
                return;
            }
            // Every flag is cleared before one is set, so exactly one item is highlighted after
            // the refresh.
            for (ClassTitleBean item : adapter.getData()) {
                item.flag = false;
            }
            adapter.getItem(position).flag = true;
            adapter.notifyDataSetChanged();
            category_ids=adapter.getItem(position).getId();
            // The first page is shown before it is asked to reload, so the refreshed page is the
            // visible one.
            vpChooseType.setCurrentItem(0);
            ((BaseFragment)fragments.get(0)).onRequestData();
            // Starting at 1 skips the page reloaded above; the remaining pages get no request now,
            // only their isFirstLoadData flag cleared.
            for (int i = 1; i < fragments.size(); i++) {
                ((BaseMvpFragment)fragments.get(i)).isFirstLoadData=false;
            }
        });
        list= JSON.parseArray(getIntent().getStringExtra("list"),ClassTitleBean.class);
        // With a null or empty list nothing is flagged, and category_ids keeps its value of 0.
        if (list!=null&&!list.isEmpty()){
            list.get(0).flag=true;
            category_ids=list.get(0).getId();
        }
        adapter.setNewData(list);
    }


    @Override
    public void initData() {
        // Titles and fragments are added in pairs so that tab i labels fragment i; the two
        // LiveClassFragment pages differ only by the argument they are created with.
        mTitles.add("录播课");
        fragments.add(RecordClassFragment.newInstance());
        mTitles.add("直播课");
        fragments.add(LiveClassFragment.newInstance("live"));
        mTitles.add("线下课");
        fragments.add(LiveClassFragment.newInstance("private"));
        frgAdapter=new MyPagerAdapter(getSupportFragmentManager(),fragments,mTitles);
        vpChooseType.setScanScroll(true);
        // A limit of 3 covers all three pages, so none is torn down when the user switches tabs.
        vpChooseType.setOffscreenPageLimit(3);
        vpChooseType.setAdapter(frgAdapter);
        // The tab strip is linked last because it reads its titles from the pager's adapter, which
        // must already be set.
        stllayyoutType.setViewPager(vpChooseType);
    }



    @Override
    public void onRequestData() {

    }

    @Override
    public void onViewClick(View view) {

    }
}
