/*
 * Shows one tab of the user's courses as a pull-to-refresh, load-more list. The type argument set
 * in newInstance picks both the adapter's display type and the cat code sent to
 * MineCoursePresenter.myCourse. Refresh resets the inherited page to 1 and load-more increments
 * it. Results come back through myCourseSucc and failures through showFaild.
 */
package com.torvero.xueweile.ui.mine.z_course;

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
import com.torvero.xueweile.ui.mine.z_course.contract.MineCourseContract;
import com.torvero.xueweile.ui.mine.z_course.presenter.MineCoursePresenter;
import com.torvero.xueweile.view.MySwipeRefreshLayout;

public class MineCourseFragment extends BaseMvpFragment<MineCoursePresenter> implements MineCourseContract.View {

    String type = "", cat = "";
    UniversityAdapter adapter;

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.swf)
    MySwipeRefreshLayout swf;
    Unbinder unbinder;

    public MineCourseFragment() {

    }

    /**
     * The type is kept in the arguments Bundle so it survives the system recreating the fragment.
     */
    public static MineCourseFragment newInstance(String type) {
        Bundle args = new Bundle();
        MineCourseFragment fragment = new MineCourseFragment();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected MineCoursePresenter initPresenter() {
        return new MineCoursePresenter();
    }


    @Override
    public View onInitView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_class, container, false);
        // Views are bound here because initView uses rvList and swf; the Unbinder is released in
        // onDestroyView.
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
        type = getArguments().getString("type");
        // Example: "record" sends cat "2". A type not listed leaves cat as the empty string, and a
        // missing type makes the switch throw NullPointerException.
        switch (type) {
            case "live":
                cat = "1";
                break;
            case "record":
                cat = "2";
                break;
            case "private":
                cat = "3";
                break;
        }
        rvList.setLayoutManager(new LinearLayoutManager(context));
        adapter = new UniversityAdapter();
        adapter.setType(type);
        rvList.setAdapter(adapter);
        swf.setOnRefreshListener(() -> {
            page = 1;
            onRequestData();
        });
        adapter.setOnLoadMoreListener(() -> {
            page += 1;
            onRequestData();
        }, rvList);
        // Stops load-more from firing when the first page does not fill the screen.
        adapter.disableLoadMoreIfNotFullPage();
        adapter.setOnItemClickListener((adapter1, view, position) -> {
        });
    }

    @Override
    public void onRequestData() {
        presenter.myCourse(cat, page);
    }

    @Override
    public void initData() {
        onRequestData();
    }

    @Override
    public void onViewClick(View view) {

    }

    @Override
    public void myCourseSucc(BaseListEntity<CourseBean> data) {
        loadMoreData(adapter, swf, data.data);
    }

    @Override
    public void showFaild(int error, String mesg) {
        super.showFaild(error, mesg);
        // Rolls back the page that a failed load-more advanced: a failed page 3 returns to 2, so
        // the next scroll asks for 3 again. Page 1 is never lowered.
        if (page > 1) {
            page -= 1;
        }
        // Both spinners are stopped because the failure may come from either a refresh or a
        // load-more.
        adapter.loadMoreComplete();
        swf.setRefreshing(false);
    }
}
