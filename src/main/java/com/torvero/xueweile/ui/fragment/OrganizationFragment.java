/*
 * Shows a paged organization list under a header holding a banner and two five-column category
 * grids. onRequestData asks for the banners, and each success callback fills its part and issues
 * the next request: banners, category type 1, category type 2, then a page of the list, which goes
 * to the inherited loadMoreData. Pull-to-refresh and load-more move the inherited page counter
 * before asking for the list again, and isRefresh decides whether a refresh may skip the header
 * requests.
 */
package com.torvero.xueweile.ui.fragment;

import android.graphics.Rect;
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
import com.torvero.xueweile.adapter.OrganizationAdapter;
import com.torvero.xueweile.adapter.OrganizationHeadAdapter1;
import com.torvero.xueweile.adapter.OrganizationHeadAdapter2;
import com.torvero.xueweile.bean.BannerBean;
import com.torvero.xueweile.bean.OrganizationListBean;
import com.torvero.xueweile.bean.OrganizationTypeBean;
import com.torvero.xueweile.common.BaseMvpFragment;
import com.torvero.xueweile.retrofit.BaseListEntity;
import com.torvero.xueweile.ui.fragment.contract.OrganizationContract;
import com.torvero.xueweile.ui.fragment.presenter.OrganizationPresenter;
import com.torvero.xueweile.ui.home.HomeSearchActivity;
import com.torvero.xueweile.ui.organization.OrganizationDetailsActivity;
import com.torvero.xueweile.view.MySwipeRefreshLayout;
import com.torvero.xueweile.view.mzbanner.MZBannerView;

import java.util.List;

public class OrganizationFragment extends BaseMvpFragment<OrganizationPresenter> implements OrganizationContract.View {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.swf)
    MySwipeRefreshLayout swf;

    OrganizationAdapter adapter;

    MZBannerView banner_normal;
    RecyclerView rv_top;
    OrganizationHeadAdapter1 adapter1;
    RecyclerView rv_mid;
    OrganizationHeadAdapter2 adapter2;

    Unbinder unbinder;
    /**
     * Set true once category type 1 has loaded and not cleared anywhere in this class.
     */
    private boolean isRefresh;

    @Override
    public View onInitView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_second, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Releases the bindings made in onInitView, which creates a fresh unbinder for each new view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.query})
    public void onSearchDataq(View view) {
        HomeSearchActivity.start(context, "layout");
    }

    @Override
    protected OrganizationPresenter initPresenter() {
        return new OrganizationPresenter();
    }

    View headView;

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

        adapter = new OrganizationAdapter();
        // Inflated without a parent because addHeaderView attaches it below; the banner and both
        // grids are found inside it rather than through @BindView.
        headView = LayoutInflater.from(context).inflate(R.layout.frg_second_head, null);
        banner_normal = getView(headView, R.id.banner_normal);
        rv_top = getView(headView, R.id.rv_top);
        rv_top.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
        //设置item偏移量
        rv_top.addItemDecoration(new RecyclerView.ItemDecoration() {
            // Every cell gets 5 px on its left and 20 px below, except layout positions that are
            // multiples of 5, which lose the left gap: positions 0, 5 and 10 sit flush, while
            // position 3 gets 5 px. The divisor matches the five spans set above.
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.left = 5;
                outRect.bottom = 20;
                if (parent.getChildLayoutPosition(view) % 5 == 0) {
                    outRect.left = 0;
                }
            }
        });

        adapter1 = new OrganizationHeadAdapter1();
        rv_top.setAdapter(adapter1);

        rv_mid = getView(headView, R.id.rv_mid);
        rv_mid.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
        adapter2 = new OrganizationHeadAdapter2();
        rv_mid.setAdapter(adapter2);

        adapter.addHeaderView(headView);
        // Resets page to 1; before category type 1 has loaded it restarts the chain from the
        // banners, and afterwards it asks only for page 1 of the list.
        swf.setOnRefreshListener(() -> {
            page = 1;
            if (isRefresh) {
                presenter.org_type_index("", "", 0, "", "", page);
            } else {
                onRequestData();
            }
        });
        // page is bumped before the request, so after page 1 the list asks for 2, then 3; all
        // filter arguments stay empty or zero.
        adapter.setOnLoadMoreListener(() -> {
            page += 1;
            presenter.org_type_index("", "", 0, "", "", page);
        }, rvList);
        adapter.disableLoadMoreIfNotFullPage();
        rvList.setLayoutManager(new LinearLayoutManager(context));
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
        });
        // Ignored until a non-empty banner list is stored; position then indexes that list, and
        // the detail screen gets the content id as a string and the organization name.
        banner_normal.setBannerPageClickListener((view, position) -> {
            if (bannerList == null || bannerList.isEmpty()) return;
            BannerBean bannerBean = bannerList.get(position);
            OrganizationDetailsActivity.start(context, bannerBean.getContent_id() + "", bannerBean.org_name);
        });
    }

    @Override
    public void onRequestData() {
        presenter.banner_index(2);
    }

    @Override
    @OnClick({R.id.tv_search})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                HomeSearchActivity.start(context, "organization");
                break;
        }
    }

    private List<BannerBean> bannerList;

    @Override
    public void banner_indexSucc(List<BannerBean> bannerList) {
        // A null or empty result keeps the previous banners, yet the chain still moves on to the
        // categories.
        if (bannerList != null && bannerList.size() != 0) {
            this.bannerList = bannerList;
            banner_normal.setPages(bannerList, () -> new BannerViewHolder());
        }
        presenter.org_type_types(1);
    }

    @Override
    public void org_type_types1Succ(List<OrganizationTypeBean> data) {
        adapter1.setDataList(data);
        isRefresh = true;
        presenter.org_type_types(2);
    }

    @Override
    public void org_type_types2Succ(List<OrganizationTypeBean> data) {
        adapter2.setDataList(data);
        presenter.org_type_index("", "", 0, "", "", page);
    }

    /**
     * Receives the first page and every load-more page alike.
     */
    @Override
    public void org_type_indexSucc(BaseListEntity<OrganizationListBean> data) {
        loadMoreData(adapter, swf, data.data);
    }
}
