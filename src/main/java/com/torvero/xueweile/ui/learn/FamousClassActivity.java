/*
 * Shows a paged, pull-to-refresh list of FamousBean items through ExpertAdapter, and opens
 * FamousDetailsActivity with a tapped item's name and id. initView connects pull-to-refresh and
 * load-more to the shared page counter. Each of them resets or advances the counter and then calls
 * onRequestData, which asks the presenter for that page, 10 items at a time. The presenter answers
 * through course_famousSucc, which gives the rows to loadMoreData together with the adapter and
 * the refresh layout.
 */
package com.torvero.xueweile.ui.learn;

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
import com.torvero.xueweile.adapter.ExpertAdapter;
import com.torvero.xueweile.bean.FamousBean;
import com.torvero.xueweile.common.BaseMvpActivity;
import com.torvero.xueweile.retrofit.BaseListEntity;
import com.torvero.xueweile.ui.learn.contract.FamousClassContract;
import com.torvero.xueweile.ui.learn.presenter.FamousClassPresenter;
import com.torvero.xueweile.view.MySwipeRefreshLayout;

public class FamousClassActivity extends BaseMvpActivity<FamousClassPresenter> implements FamousClassContract.View {

    /**
     * Needs only a Context, because this screen reads no intent extras.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, FamousClassActivity.class);
        context.startActivity(starter);
    }

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.swf)
    MySwipeRefreshLayout swf;
    //适配器
    private ExpertAdapter adapter;

    @Override
    protected FamousClassPresenter initPresenter() {
        return new FamousClassPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        setContentView(R.layout.act_rv);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        setTitleAndLeft("名家课程");
        rvList.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ExpertAdapter();
        swf.setBackgroundColor(Color.parseColor("#f3f3f3"));
        // Refresh sets page back to 1 before requesting, so the first page is fetched again rather
        // than the next one.
        swf.setOnRefreshListener(() -> {
            page = 1;
            onRequestData();
        });
        // Load-more increments page before requesting. For example, after page 1 has loaded, the
        // next scroll to the end asks for page 2.
        adapter.setOnLoadMoreListener(() -> {
            page++;
            onRequestData();
        }, rvList);
        // Called after the load-more listener is set and before the adapter is attached to the
        // RecyclerView.
        adapter.disableLoadMoreIfNotFullPage();
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // The item is read from this.adapter rather than from the lambda's adapter1 argument.
            // The id is turned into a String by concatenating it with "", because start takes a
            // String id.
            FamousDetailsActivity.start(context, this.adapter.getItem(position).getName(), this.adapter.getItem(position).getId() + "");
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void onRequestData() {
        // The page size is fixed at 10, and page is the counter that the refresh and load-more
        // listeners change.
        presenter.course_famous(page, 10);
    }

    @Override
    public void onViewClick(View v) {

    }

    @Override
    public void course_famousSucc(BaseListEntity<FamousBean> bean) {
        // Server results reach the list only here, through bean.data.
        loadMoreData(adapter, swf, bean.data);
    }
}
