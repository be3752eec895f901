/*
 * Shows the user's collected goods as a two-column staggered grid with pull-to-refresh and
 * load-more. It reuses the course collection presenter and contract, but requests collection type
 * "2" through user_collect2 and takes results in user_collectSucc2. The page counter from the base
 * fragment is reset on refresh, moved forward on load-more, and stepped back on failure, so the
 * failed page is asked for again.
 */
package com.torvero.xueweile.ui.mine.z_collect;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.torvero.xueweile.R;
import com.torvero.xueweile.adapter.GoodsAdapter;
import com.torvero.xueweile.bean.CourseBean;
import com.torvero.xueweile.bean.GoodsBean;
import com.torvero.xueweile.common.BaseMvpFragment;
import com.torvero.xueweile.retrofit.BaseListEntity;
import com.torvero.xueweile.ui.mine.z_collect.contract.CollectClassContract;
import com.torvero.xueweile.ui.mine.z_collect.presenter.CollectClassPresenter;
import com.torvero.xueweile.utils.AppUtil;
import com.torvero.xueweile.view.MySwipeRefreshLayout;

public class CollectGoodsFragment extends BaseMvpFragment<CollectClassPresenter> implements CollectClassContract.View {
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.swf)
    MySwipeRefreshLayout swf;
    /**
     * Set in onInitView and released in onDestroyView; the view fields exist only between those
     * calls.
     */
    Unbinder unbinder;
    GoodsAdapter adapter;
    @Override
    protected CollectClassPresenter initPresenter() {
        return new CollectClassPresenter();
    }

    public static CollectGoodsFragment newInstance() {
        return new CollectGoodsFragment();
    }

    @Override
    public View onInitView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_rv, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets rvList and swf to null, so later callbacks must not use them.
        unbinder.unbind();
    }

    @Override
    public void initData() {

    }

    @Override
    public void onViewClick(View v) {

    }

    @Override
    public void initView() {
        // The list and the refresh layout get the same background, so the padding added below does
        // not show a different color at the sides.
        rvList.setBackgroundColor(Color.parseColor("#f3f3f3"));
        adapter = new GoodsAdapter();
        swf.setBackgroundColor(Color.parseColor("#f3f3f3"));
        // Seven dp of side padding, converted to pixels for the screen's density, keeps the grid
        // cards off the screen edges.
        swf.setPadding(AppUtil.dip2px(context,7),0,AppUtil.dip2px(context,7),0);
        // Pull-to-refresh restarts at page 1 and replaces what was loaded.
        swf.setOnRefreshListener(() -> {
            page = 1;
            onRequestData();
        });
        // Load-more asks for the next page, e.g. from page 1 to page 2, and showFaild steps back
        // if that request fails.
        adapter.setOnLoadMoreListener(() -> {
            page++;
            onRequestData();
        }, rvList);
        adapter.disableLoadMoreIfNotFullPage();//如果已经数据不满一页
        // Two vertical columns, so cards of different heights are placed in staggered order.
        rvList.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        rvList.setAdapter(adapter);
    }

    @Override
    public void onRequestData() {
        // Collection type "2" selects goods, through the presenter's second collect method.
        presenter.user_collect2("2", page);
    }
    @Override
    public void user_collectSucc2(BaseListEntity<GoodsBean> entity) {
        // loadMoreData merges the page into the adapter and ends whichever spinner is running.
        loadMoreData(adapter,swf,entity.data);
    }

    @Override
    public void showFaild(int status, String msg) {
        super.showFaild(status, msg);
        // A failed load-more steps the page back so the same page is asked for again.
        if (page > 1) page--;
        // Both spinners are stopped, because the failure may come from a refresh or from a
        // load-more.
        adapter.loadMoreComplete();
        swf.setRefreshing(false);
    }
    @Override
    public void user_collectSucc(BaseListEntity<CourseBean> entity) {

    }
}
