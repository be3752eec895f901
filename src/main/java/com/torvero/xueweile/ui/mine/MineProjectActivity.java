/*
 * Lists the user's projects page by page with pull-to-refresh and load-more. Refresh sets page to
 * 1 and load-more increments it, and both call onRequestData, which asks the presenter for that
 * page. myItem hands the returned list to the shared loadMoreData helper along with the adapter
 * and the refresh layout.
 */
package com.torvero.xueweile.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvero.xueweile.R;
import com.torvero.xueweile.adapter.ProjectAdapter;
import com.torvero.xueweile.bean.ProjectBean;
import com.torvero.xueweile.common.BaseMvpActivity;
import com.torvero.xueweile.retrofit.BaseListEntity;
import com.torvero.xueweile.ui.mine.contract.MineProjectContract;
import com.torvero.xueweile.ui.mine.presenter.MineProjectPresenter;
import com.torvero.xueweile.view.MySwipeRefreshLayout;

public class MineProjectActivity extends BaseMvpActivity<MineProjectPresenter> implements MineProjectContract.View {
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.swf)
    MySwipeRefreshLayout swf;

    ProjectAdapter adapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MineProjectActivity.class));
    }

    @Override
    protected MineProjectPresenter initPresenter() {
        return new MineProjectPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        setContentView(R.layout.act_rv);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        setTitleAndLeft("我的项目");

        swf.setBackgroundColor(Color.parseColor("#f3f3f3"));
        swf.setOnRefreshListener(() -> {
            page = 1;
            onRequestData();
        });
        rvList.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ProjectAdapter();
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
        // page is the base-class counter set by the refresh and load-more listeners.
        presenter.myItem(page);
    }

    @Override
    public void onViewClick(View view) {

    }

    @Override
    public void myItem(BaseListEntity<ProjectBean> data) {
        // data.data is the page's item list, merged into the adapter by loadMoreData.
        loadMoreData(adapter,swf,data.data);
    }

    @Override
    public void showFaild(int key, String msg) {
        super.showFaild(key, msg);
        // A failed load-more steps the page back so the same page is asked for again.
        if (page > 1) page--;
        // 停止刷新和加载更多
        adapter.loadMoreComplete();
        // Both the load-more footer and the refresh spinner are stopped, whichever one was
        // running.
        swf.setRefreshing(false);
    }
}
