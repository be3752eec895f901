/*
 * Lists the user's refund and after-sales records in a pull-to-refresh list with load-more paging.
 * A refresh sets page to 1 and load-more increments it, then onRequestData calls
 * AfterSalePresenter.sales_return. Results arrive in sales_returnSucc and go to loadMoreData along
 * with the adapter and the refresh layout. Tapping an item's details view opens
 * AfterSaleDetailsActivity with that item as JSON.
 */
package com.torvero.xueweile.ui.mine.z_order;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.torvero.xueweile.R;
import com.torvero.xueweile.adapter.AfterSaleAdapter;
import com.torvero.xueweile.bean.SalesBean;
import com.torvero.xueweile.common.BaseMvpActivity;
import com.torvero.xueweile.retrofit.BaseListEntity;
import com.torvero.xueweile.ui.mine.z_order.contract.AfterSaleContract;
import com.torvero.xueweile.ui.mine.z_order.presenter.AfterSalePresenter;
import com.torvero.xueweile.view.MySwipeRefreshLayout;

public class AfterSaleActivity extends BaseMvpActivity<AfterSalePresenter> implements AfterSaleContract.View {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.swf)
    MySwipeRefreshLayout swf;

    AfterSaleAdapter adapter;

    public static void start(Context context) {
        Intent starter = new Intent(context, AfterSaleActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected AfterSalePresenter initPresenter() {
        return new AfterSalePresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        setContentView(R.layout.act_rv);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        setTitleAndLeft("退款/售后");
        rvList.setLayoutManager(new LinearLayoutManager(context));
        adapter = new AfterSaleAdapter();
        swf.setBackgroundColor(Color.parseColor("#f3f3f3"));
        // Resetting page before the request makes a refresh start again from the first page.
        swf.setOnRefreshListener(() -> {
            page = 1;
            onRequestData();
        });
        // Incrementing page before the request asks for the following page. The listener is
        // attached to rvList.
        adapter.setOnLoadMoreListener(() -> {
            page++;
            onRequestData();
        }, rvList);
        adapter.disableLoadMoreIfNotFullPage();
        rvList.setAdapter(adapter);
        adapter.setOnItemChildClickListener((adapter, view, i) -> {
            if(view.getId()==R.id.tv_details){
                // The lambda's first parameter shadows the adapter field, so the item is fetched
                // through this.adapter.
                AfterSaleDetailsActivity.start(context, JSON.toJSONString(this.adapter.getItem(i)));
            }
        });
    }

    @Override
    public void initData() {
    }

    @Override
    public void onRequestData() {
        presenter.sales_return();
    }

    @Override
    public void onViewClick(View v) {
    }

    @Override
    public void sales_returnSucc(BaseListEntity<SalesBean> data) {
        loadMoreData(adapter,swf,data.data);
    }

    /**
     * After a failure the load-more footer is marked complete and the refresh spinner is stopped,
     * so neither stays in its loading state.
     */
    @Override
    public void showFaild(int status, String msg) {
        super.showFaild(status, msg);
        adapter.loadMoreComplete();
        swf.setRefreshing(false);
    }
}
