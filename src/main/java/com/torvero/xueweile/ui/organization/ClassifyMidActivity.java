/*
 * Shows a tabbed pager with one page per child category handed in by the caller. start puts the
 * parent id, a title and the child list into the intent, with the list serialized as a JSON
 * string. initView reads these back, parses the list, builds one ClassifyMidFragment and one tab
 * title per child, then links the tab strip to the pager. The presenter is created, but
 * onRequestData sends nothing and org_type_indexSucc ignores its result, so the activity itself
 * loads no list.
 */
package com.torvero.xueweile.ui.organization;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.flyco.tablayout.SlidingTabLayout;
import com.torvero.xueweile.R;
import com.torvero.xueweile.adapter.MyPagerAdapter;
import com.torvero.xueweile.bean.OrganizationListBean;
import com.torvero.xueweile.bean.OrganizationTypeBean;
import com.torvero.xueweile.common.BaseMvpActivity;
import com.torvero.xueweile.retrofit.BaseListEntity;
import com.torvero.xueweile.ui.organization.contract.ClassifyTopContract;
import com.torvero.xueweile.ui.organization.fragment.ClassifyMidFragment;
import com.torvero.xueweile.ui.organization.presenter.ClassifyTopPresenter;
import com.torvero.xueweile.view.NoSrcollViewPage;

import java.util.ArrayList;
import java.util.List;

public class ClassifyMidActivity extends BaseMvpActivity<ClassifyTopPresenter> implements ClassifyTopContract.View {

    @BindView(R.id.stllayyout_type)
    SlidingTabLayout stllayyoutType;
    @BindView(R.id.vp_choose_type)
    NoSrcollViewPage vpChooseType;
    public List<OrganizationTypeBean.ChildBean> child;
    public String id;


    /**
     * The child list goes into the intent as a fastjson string, and initView parses it back into
     * ChildBean objects.
     */
    public static void start(Context context, String id, String title, List<OrganizationTypeBean.ChildBean> child) {
        Intent starter = new Intent(context, ClassifyMidActivity.class);
        starter.putExtra("title", title);
        starter.putExtra("id", id);
        starter.putExtra("child", JSON.toJSONString(child));
        context.startActivity(starter);
    }

    private ArrayList<Fragment> fragments = new ArrayList<>();
    private final List<String> mTitles = new ArrayList<>();
    private MyPagerAdapter frgAdapter;


    @Override
    protected ClassifyTopPresenter initPresenter() {
        return new ClassifyTopPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        setContentView(R.layout.act_classifymid);
        ButterKnife.bind(this);


    }

    @Override
    public void initView() {
        setTitleAndLeft(getIntent().getStringExtra("title"));

        child = JSON.parseArray(getIntent().getStringExtra("child"), OrganizationTypeBean.ChildBean.class);
        id = getIntent().getStringExtra("id");

        // A null or empty child list returns here, before any adapter is set, so the pager stays
        // empty and the tab strip is never linked to it.
        if (child == null || child.isEmpty()) {
            return;
        }
        // Titles and fragments are appended in the same order, so tab i shows child i's type_name
        // over the fragment built from child i and the shared parent id. With two children, the
        // adapter gets two fragments and two titles.
        for (int i = 0; i < child.size(); i++) {
            mTitles.add(child.get(i).getType_name());
            fragments.add(ClassifyMidFragment.newInstance(id, child.get(i)));
        }
        frgAdapter = new MyPagerAdapter(getSupportFragmentManager(), fragments, mTitles);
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
    public void onViewClick(View view) {
    }


    @Override
    public void org_type_indexSucc(BaseListEntity<OrganizationListBean> obj) {
    }


}
