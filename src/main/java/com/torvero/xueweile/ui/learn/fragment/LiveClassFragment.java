/*
 * Shows a paged list of courses of one kind and works under several host activities. newInstance
 * stores the kind, and onAttach reads a category or a famous_id from the host. Each request then
 * either searches with the host's search text or loads an index filtered by category and
 * famous_id. Pull-to-refresh restarts at page 1, load-more advances the page, and a failed
 * load-more steps the page back.
 */
package com.torvero.xueweile.ui.learn.fragment;

import android.app.Activity;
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
import com.torvero.xueweile.common.BaseMvpFragment;
import com.torvero.xueweile.retrofit.BaseListEntity;
import com.torvero.xueweile.ui.learn.ClassActivity;
import com.torvero.xueweile.ui.learn.ClassSearchResultActivity;
import com.torvero.xueweile.ui.learn.FamousDetailsActivity;
import com.torvero.xueweile.ui.learn.fragment.contract.RecordClassContract;
import com.torvero.xueweile.ui.learn.fragment.presenter.RecordClassPresenter;
import com.torvero.xueweile.view.MySwipeRefreshLayout;

public class LiveClassFragment extends BaseMvpFragment<RecordClassPresenter> implements RecordClassContract.View {
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.swf)
    MySwipeRefreshLayout swf;
    Unbinder unbinder;
    UniversityAdapter adapter;
    Activity activity;
    /**
     * Both filters stay 0 unless the host provides them.
     */
    int category_ids = 0;
    int famous_id = 0;
    String type;

    public static LiveClassFragment newInstance(String type) {
        Bundle bundle = new Bundle();
        LiveClassFragment fragment = new LiveClassFragment();
        bundle.putString("type",type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        // The category is read again for each request (the host's chips change it); the teacher id
        // is copied once, at attach.
        if (activity instanceof ClassActivity) {
            category_ids = ((ClassActivity) activity).category_ids;
        } else if (activity instanceof FamousDetailsActivity) {
            // famous_id arrives as a string and is parsed here, so a non-numeric value throws
            // during attach.
            famous_id = Integer.parseInt(((FamousDetailsActivity) activity).famous_id);
        }
    }

    @Override
    protected RecordClassPresenter initPresenter() {
        return new RecordClassPresenter();
    }

    @Override
    public View onInitView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_class, group, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void initView() {
        // The kind is passed to the adapter and also decides the numeric type sent in
        // onRequestData.
        type=getArguments().getString("type");
        rvList.setLayoutManager(new LinearLayoutManager(context));
        adapter = new UniversityAdapter();
        adapter.setType(type);
        rvList.setAdapter(adapter);
        // A refresh resets paging to the first page before it requests.
        swf.setOnRefreshListener(() -> {
            page = 1;
            onRequestData();
        });
        adapter.setOnLoadMoreListener(() -> {
            page++;
            onRequestData();
        }, rvList);
        adapter.disableLoadMoreIfNotFullPage();
        // Taps on rows are given an empty handler, so they do nothing.
        adapter.setOnItemClickListener((adapter, view, i) -> {
        });
    }

    @Override
    public void onViewClick(View view) {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onRequestData() {
        // Course kind sent to the server: 1 for live, 3 otherwise
        int type;
        // The field this.type is compared, not the local variable. Any kind other than "live",
        // such as "record", sends 3.
        if(this.type.equals("live")){
            type=1;
        }else{
            type=3;
        }
        if (activity instanceof ClassActivity) category_ids = ((ClassActivity) activity).category_ids;
        // Under a search host, the search text drives the query, with the category and kind as
        // filters. Every other host uses the index, passing famous_id and a fixed 0.
        if (activity instanceof ClassSearchResultActivity) {
            presenter.course_search(((ClassSearchResultActivity) activity).searchContent, category_ids, type, page);
        } else {
            presenter.course_index(category_ids, famous_id, type, 0, page);
        }
    }

    @Override
    public void course_index(BaseListEntity<CourseBean> entity) {
        // Index replies and search replies feed the adapter through the same helper.
        loadMoreData(adapter, swf, entity.data);
    }

    @Override
    public void course_search(BaseListEntity<CourseBean> entity) {
        loadMoreData(adapter, swf, entity.data);
    }

    @Override
    public void showFaild(int errorCode, String errorMsg) {
        super.showFaild(errorCode, errorMsg);
        // Stops the refresh spinner whether or not the failed request was a refresh.
        swf.setRefreshing(false);
        // A failed load-more steps the page back so the same page is asked for again.
        if (adapter.isLoading() && page > 1) page--;
        // Ends the loading state so that load-more can fire again after a failure.
        adapter.loadMoreComplete();
    }
}
