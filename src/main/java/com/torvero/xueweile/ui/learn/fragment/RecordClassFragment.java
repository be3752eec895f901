/*
 * Shows recorded courses in a list with pull-to-refresh and load-more, driven by a presenter whose
 * results come back through course_index or course_search. The host activity shapes each request.
 * A search-results host sends its search text, while any other host sends an index request with a
 * category and a teacher id. Both ids are taken from the host activity. The page counter comes
 * from the base class. Refresh, load-more and the failure handler all adjust that counter before
 * or after requests, so it always names the page last asked for.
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

public class RecordClassFragment extends BaseMvpFragment<RecordClassPresenter> implements RecordClassContract.View {
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.swf)
    MySwipeRefreshLayout swf;
    Unbinder unbinder;
    UniversityAdapter adapter;
    Activity activity;
    /**
     * Teacher id sent with index requests; it stays 0 unless the host is FamousDetailsActivity.
     */
    int famous_id = 0;
    /**
     * Category sent with every request; it stays 0 unless a ClassActivity host supplies one.
     */
    int category_ids = 0;

    public static RecordClassFragment newInstance() {
        RecordClassFragment fragment = new RecordClassFragment();
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        // The category is read again for each request (the host's chips change it); the teacher id
        // is copied once, at attach.
        if (activity instanceof ClassActivity) {
            ClassActivity classActivity = (ClassActivity) activity;
            category_ids = classActivity.category_ids;
        } else if (activity instanceof FamousDetailsActivity) {
            // The teacher id arrives as a string, and a non-numeric value makes parseInt throw
            // during attach.
            famous_id = Integer.parseInt(((FamousDetailsActivity) activity).famous_id);
        }
    }

    @Override
    protected RecordClassPresenter initPresenter() {
        return new RecordClassPresenter();
    }

    @Override
    public void initData() {

    }

    @Override
    public View onInitView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.frg_class, container, false);
        // The unbinder kept here is released in onDestroyView, which nulls rvList and swf again.
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void initView() {
        rvList.setLayoutManager(new LinearLayoutManager(context));
        adapter = new UniversityAdapter();
        adapter.setType("record");
        rvList.setAdapter(adapter);
        // Pull-to-refresh resets the shared page counter to 1 before requesting, so a refresh
        // always reloads the first page.
        swf.setOnRefreshListener(() -> {
            page = 1;
            onRequestData();
        });
        // Load-more advances the page before requesting; showFaild steps it back if that request
        // fails.
        adapter.setOnLoadMoreListener(() -> {
            page++;
            onRequestData();
        }, rvList);
        adapter.disableLoadMoreIfNotFullPage();
        adapter.setOnItemClickListener((adapter1, view, position) -> {

        });
    }

    @Override
    public void onRequestData() {
        if (activity instanceof ClassActivity) category_ids = ((ClassActivity) activity).category_ids;
        // A search-results host gets course_search with its search text and the category; every
        // other host gets course_index with category and teacher id.
        if (activity instanceof ClassSearchResultActivity) {
            ClassSearchResultActivity searchResultActivity = (ClassSearchResultActivity) activity;
            presenter.course_search(searchResultActivity.searchContent, category_ids, 2, page);
        } else {
            presenter.course_index(category_ids, famous_id, 2, 0, page);
        }
    }

    @Override
    public void onViewClick(View view) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the bind done in onInitView; unbinding a second time throws
        // IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public void course_index(BaseListEntity<CourseBean> data) {
        // Both result callbacks hand the list to the base class's loadMoreData together with the
        // adapter and refresh layout.
        loadMoreData(adapter, swf, data.data);
    }

    @Override
    public void course_search(BaseListEntity<CourseBean> data) {
        loadMoreData(adapter, swf, data.data);
    }

    /**
     * Ends both refresh and load-more states after a failed request. For example, a failed load of
     * page 3 leaves page at 2, so the next scroll asks for 3 again, while a failed refresh keeps
     * page at 1.
     */
    @Override
    public void showFaild(int code, String msg) {
        super.showFaild(code, msg);
        swf.setRefreshing(false);
        // A failed load-more steps the page back so the same page is asked for again.
        if (adapter.isLoading() && page > 1) page--;
        adapter.loadMoreComplete();
    }
}
