/*
 * Shows product search results for the query passed as "content" in a two-column staggered grid
 * with pull-to-refresh and load-more paging. Every load calls presenter.shop_search with that
 * query and the current page. Results go through loadMoreData, and a failure steps the page back.
 * Tapping the search box closes the screen, and the search button reloads page 1 with the same
 * query.
 */
package com.torvero.xueweile.ui.goods;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvero.xueweile.R;
import com.torvero.xueweile.adapter.GoodsAdapter;
import com.torvero.xueweile.bean.GoodsBean;
import com.torvero.xueweile.common.BaseMvpActivity;
import com.torvero.xueweile.retrofit.BaseListEntity;
import com.torvero.xueweile.ui.goods.contract.GoodsSearchResultContract;
import com.torvero.xueweile.ui.goods.presenter.GoodsSearchResultPresenter;
import com.torvero.xueweile.utils.AppUtil;
import com.torvero.xueweile.view.MySwipeRefreshLayout;
import com.torvero.xueweile.view.TintImageView;
import com.torvero.xueweile.view.radius.RadiusTextView;

public class GoodsSearchResultActivity extends BaseMvpActivity<GoodsSearchResultPresenter> implements GoodsSearchResultContract.View {


    @BindView(R.id.head_vLeft)
    TintImageView headVLeft;
    @BindView(R.id.et_search)
    RadiusTextView etSearch;
    @BindView(R.id.tv_search)
    AppCompatTextView tvSearch;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.swf)
    MySwipeRefreshLayout swf;
    String searchContent;
    GoodsAdapter adapter;

    public static void start(Context context, String content) {
        Intent starter = new Intent(context, GoodsSearchResultActivity.class);
        starter.putExtra("content", content);
        context.startActivity(starter);
    }

    @Override
    protected GoodsSearchResultPresenter initPresenter() {
        return new GoodsSearchResultPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        setContentView(R.layout.act_organizationsearchresult);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        hideHeader();
        // The query is fixed for the screen's lifetime; tv_search reloads it without reading new
        // text.
        searchContent = getIntent().getStringExtra("content");
        etSearch.setText(searchContent);
        // Adds 7dp side padding around the grid.
        swf.setPadding(AppUtil.dip2px(context, 7), 0, AppUtil.dip2px(context, 7), 0);
        rvList.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        adapter = new GoodsAdapter();
        // Refresh restarts from page 1.
        swf.setOnRefreshListener(() -> {
            page = 1;
            onRequestData();
        });
        // The page is advanced before the request; showFaild undoes it if the request fails.
        adapter.setOnLoadMoreListener(() -> {
            page++;
            onRequestData();
        }, rvList);
        adapter.disableLoadMoreIfNotFullPage();
        rvList.setAdapter(adapter);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onRequestData() {
        presenter.shop_search(searchContent, page + "");
    }

    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.et_search:
                finish();
                break;
            case R.id.tv_search:
                page = 1;
                onRequestData();
                break;
        }
    }

    @Override
    public void showFaild(int code, String message) {
        super.showFaild(code, message);
        swf.setRefreshing(false);
        if (page > 1) {
            page--;
        }
        adapter.loadMoreComplete();
    }

    @Override
    public void shop_search(BaseListEntity<GoodsBean> mData) {
        loadMoreData(adapter, swf, mData.data);
    }




}
