/*
 * Shows a paged course list under a header with a banner, a five-column grid of course categories
 * and a horizontal strip of famous entries. onRequestData starts a chain in which each success
 * callback fills one part and requests the next: banners, then categories, then the famous list,
 * then a page of courses passed to the inherited loadMoreData. Pull-to-refresh and load-more move
 * the inherited page counter, and showFaild undoes a failed load-more so paging stays in step.
 */
package com.torvero.xueweile.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.torvero.xueweile.R;
import com.torvero.xueweile.adapter.BannerViewHolder;
import com.torvero.xueweile.adapter.StudyHeadAdapter1;
import com.torvero.xueweile.adapter.StudyHeadAdapter2;
import com.torvero.xueweile.adapter.UniversityAdapter;
import com.torvero.xueweile.bean.BannerBean;
import com.torvero.xueweile.bean.CourseBean;
import com.torvero.xueweile.bean.CourseCategoryBean;
import com.torvero.xueweile.bean.FamousBean;
import com.torvero.xueweile.common.BaseMvpFragment;
import com.torvero.xueweile.retrofit.BaseListEntity;
import com.torvero.xueweile.ui.fragment.contract.StudyContract;
import com.torvero.xueweile.ui.fragment.presenter.StudyPresenter;
import com.torvero.xueweile.ui.home.HomeSearchActivity;
import com.torvero.xueweile.ui.learn.ClassDetailsActivity;
import com.torvero.xueweile.ui.learn.FamousClassActivity;
import com.torvero.xueweile.ui.learn.FamousDetailsActivity;
import com.torvero.xueweile.view.MySwipeRefreshLayout;
import com.torvero.xueweile.view.mzbanner.MZBannerView;

import java.util.List;

/**
 * 高校，学院
 */

public class UniversityFragment extends BaseMvpFragment<StudyPresenter> implements StudyContract.View {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.swf)
    MySwipeRefreshLayout swf;

    UniversityAdapter adapter;

    MZBannerView banner_normal;
    RecyclerView rv_top;
    StudyHeadAdapter1 adapter1;
    RecyclerView rv_mid;
    StudyHeadAdapter2 adapter2;

    Unbinder unbinder;

    @Override
    public View onInitView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.flg_thirdly, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    protected StudyPresenter initPresenter() {
        return new StudyPresenter();
    }

    View headView;

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

        adapter = new UniversityAdapter();
        // headView sits outside the view Butter Knife binds, so tv_all inside it is in no @OnClick
        // list and is wired through getViewAndClick; onViewClick still has a case for its id.
        headView = LayoutInflater.from(context).inflate(R.layout.flg_thirdly_head, null);
        banner_normal = getView(headView, R.id.banner_normal);
        rv_top = getView(headView, R.id.rv_top);
        rv_top.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));

        adapter1 = new StudyHeadAdapter1();
        rv_top.setAdapter(adapter1);

        rv_mid = getView(headView, R.id.rv_mid);
        rv_mid.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        adapter2 = new StudyHeadAdapter2();
        rv_mid.setAdapter(adapter2);

        getViewAndClick(headView, R.id.tv_all);

        adapter.addHeaderView(headView);
        // Resets page to 1; while the famous strip is still empty it reruns the whole chain from
        // the banners, otherwise it reloads only page 1 of the courses.
        swf.setOnRefreshListener(() -> {
            page = 1;
            if (adapter2.getDataList().isEmpty()) {
                onRequestData();
            } else {
                presenter.course_index(0, 0, 0, 0, page);
            }
        });
        // The page is bumped before asking, and showFaild steps it back if that request fails.
        adapter.setOnLoadMoreListener(() -> {
            page += 1;
            presenter.course_index(0, 0, 0, 0, page);
        }, rvList);
        adapter.disableLoadMoreIfNotFullPage();
        rvList.setLayoutManager(new LinearLayoutManager(context));
        rvList.setAdapter(adapter);
        // Nothing happens until a non-empty banner list is stored. The banner's mold picks the
        // screen: 1 opens course details with the content id as a string, 2 opens famous details
        // with its name and id, and any other value is ignored.
        banner_normal.setBannerPageClickListener((view, position) -> {
            if (bannerList == null || bannerList.isEmpty()) return;
            BannerBean bannerBean = bannerList.get(position);
            switch (bannerList.get(position).getMold()) {
                case 1:
                    ClassDetailsActivity.start(context, bannerBean.getContent_id() + "", "", false, "");
                    break;
                case 2:
                    FamousDetailsActivity.start(context, bannerBean.famous_name, bannerBean.getContent_id() + "");
                    break;
            }
        });
    }

    @Override
    public void onRequestData() {
        presenter.banner_index(1);
    }

    @OnClick({R.id.query})
    public void onSearchDataq(View view) {
        HomeSearchActivity.start(context, "layout");
    }

    @Override
    @OnClick({R.id.tv_search})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_all:
                FamousClassActivity.start(context);
                break;
            case R.id.tv_search:
                HomeSearchActivity.start(context, "class");
                break;
        }
    }

    private List<BannerBean> bannerList;

    @Override
    public void banner_indexSucc(List<BannerBean> bannerList) {
        // A null or empty result keeps the previous banners, yet the chain continues to the
        // categories.
        if (bannerList != null && bannerList.size() != 0) {
            this.bannerList = bannerList;
            banner_normal.setPages(bannerList, () -> new BannerViewHolder());
        }
        presenter.course_category();
    }

    @Override
    public void course_categorySucc(List<CourseCategoryBean> data) {
        adapter1.setDataList(data);
        // The famous list is fetched once with fixed arguments; only the course list below is
        // paged.
        presenter.course_famous(1, 100);
    }

    @Override
    public void course_famousSucc(BaseListEntity<FamousBean> data) {
        adapter2.setDataList(data.data);
        presenter.course_index(0, 0, 0, 0, page);
    }

    /**
     * Receives both the first page and every load-more page and hands them, with the adapter and
     * refresh layout, to the inherited loadMoreData.
     */
    @Override
    public void course_index(BaseListEntity<CourseBean> data) {
        loadMoreData(adapter, swf, data.data);
    }

    /**
     * Besides the base handling, stops the refresh spinner and ends the adapter's load-more state
     * so load-more can run again. Example: scrolling bumps page from 2 to 3, the request fails,
     * page returns to 2, and the next scroll asks for 3 again; a failed page 1 is left as it is.
     */
    @Override
    public void showFaild(int showType, String msg) {
        super.showFaild(showType, msg);
        swf.setRefreshing(false);
        // A failed load-more steps the page back so the same page is asked for again.
        if (adapter.isLoading() && page > 1) page--;
        adapter.loadMoreComplete();
    }
}
