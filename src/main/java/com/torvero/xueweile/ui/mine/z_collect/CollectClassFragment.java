/*
 * Lists the user's collected courses in a pull-to-refresh, load-more list. Pull-to-refresh resets
 * the page to 1 and load-more moves it forward, and both go through onRequestData to the presenter
 * with collection type "1". Results come back through user_collectSucc and are merged by the
 * inherited loadMoreData. A failure steps the page back and stops both spinners, so the same page
 * is asked for again next time.
 */
package com.torvero.xueweile.ui.mine.z_collect;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.torvero.xueweile.R;
import com.torvero.xueweile.adapter.UniversityAdapter;
import com.torvero.xueweile.bean.CourseBean;
import com.torvero.xueweile.bean.GoodsBean;
import com.torvero.xueweile.common.BaseMvpFragment;
import com.torvero.xueweile.retrofit.BaseListEntity;
import com.torvero.xueweile.ui.mine.z_collect.contract.CollectClassContract;
import com.torvero.xueweile.ui.mine.z_collect.presenter.CollectClassPresenter;
import com.torvero.xueweile.view.MySwipeRefreshLayout;

public class CollectClassFragment extends BaseMvpFragment<CollectClassPresenter> implements CollectClassContract.View {
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.swf)
    MySwipeRefreshLayout swf;
    /**
     * Set in onInitView and released in onDestroyView, so the view fields are valid only between
     * those two calls.
     */
    Unbinder unbinder;
    UniversityAdapter adapter;

    @Override
    protected CollectClassPresenter initPresenter() {
        return new CollectClassPresenter();
    }

    public static CollectClassFragment newInstance() {
        return new CollectClassFragment();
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
        // Unbinding clears rvList and swf, so no list callback may touch them after this point.
        unbinder.unbind();
    }

    @Override
    public void initView() {
        swf.setBackgroundColor(Color.parseColor("#f3f3f3"));
        rvList.setLayoutManager(new LinearLayoutManager(context));
        adapter = new UniversityAdapter();
        // Refreshing starts over from page 1, e.g. after pages 1 to 3 have been loaded, a pull
        // reloads only page 1.
        swf.setOnRefreshListener(() -> {
            page = 1;
            onRequestData();
        });
        // Load-more asks for the next page, e.g. from page 2 to page 3; showFaild undoes the step
        // if that request fails.
        adapter.setOnLoadMoreListener(() -> {
            page++;
            onRequestData();
        }, rvList);
        // Load-more stays off while the list does not yet fill the screen.
        adapter.disableLoadMoreIfNotFullPage();
        rvList.setAdapter(adapter);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onViewClick(View view) {

    }

    @Override
    public void onRequestData() {
        // Collection type "1" selects courses, with the page counter kept by the base fragment.
        presenter.user_collect("1", page);
    }

    @Override
    public void user_collectSucc(BaseListEntity<CourseBean> entity) {
        // Only entity.data is passed on; the adapter and refresh layout let loadMoreData end
        // whichever spinner is running.
        loadMoreData(adapter, swf, entity.data);
    }
    @Override
    public void showFaild(int status, String msg) {
        super.showFaild(status, msg);
        // A failed load-more steps the page back so the same page is asked for again.
        if (page > 1) page--;
        // Both the load-more footer and the pull spinner are stopped, because the failed call may
        // have come from either one.
        adapter.loadMoreComplete();
        swf.setRefreshing(false);
    }
    @Override
    public void user_collectSucc2(BaseListEntity<GoodsBean> entity) {

    }


}
