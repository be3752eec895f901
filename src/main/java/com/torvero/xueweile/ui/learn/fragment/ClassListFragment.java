/*
 * Lists the lessons of one course inside ClassDetailsActivity and drives that activity's player
 * area. Arguments from newInstance give the course id, the lesson kind and a flag. initView reads
 * them and wires paging, and each page load goes through the presenter's course_tables. A tap on a
 * lesson, or the arrival of the first page, updates the host. For recorded lessons it sets up the
 * video and thumbnail, for live ones it opens the live fragment, and each of the three known kinds
 * sets the time label.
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
import com.torvero.xueweile.adapter.ClassListAdapter;
import com.torvero.xueweile.bean.ClassListBean;
import com.torvero.xueweile.common.BaseMvpFragment;
import com.torvero.xueweile.retrofit.BaseListEntity;
import com.torvero.xueweile.ui.learn.ClassDetailsActivity;
import com.torvero.xueweile.ui.learn.fragment.contract.ClassListContract;
import com.torvero.xueweile.ui.learn.fragment.presenter.ClassListPresenter;
import com.torvero.xueweile.utils.GlideUtil;
import com.torvero.xueweile.utils.baseutils.ComUtil;
import com.torvero.xueweile.view.MySwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ClassListFragment extends BaseMvpFragment<ClassListPresenter> implements ClassListContract.View {
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.swf)
    MySwipeRefreshLayout swf;
    Unbinder unbinder;
    ClassListAdapter adapter;
    /**
     * Both values are read from the arguments in initView. type is passed to the adapter and also
     * selects what a tap does.
     */
    String type, course_id;
    boolean isSingleLesson;
    List<String> list = new ArrayList<>();
    ClassDetailsActivity activity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast means this fragment can only attach to a ClassDetailsActivity; any other host
        // throws ClassCastException here.
        this.activity = (ClassDetailsActivity) activity;
    }

    public static ClassListFragment newInstance(String course_id, String type, boolean isSingleLesson) {
        Bundle bundle = new Bundle();
        bundle.putString("course_id", course_id);
        bundle.putString("type", type);
        // The flag is stored under the key "classNum", which initView reads back.
        bundle.putBoolean("classNum", isSingleLesson);
        ClassListFragment fragment = new ClassListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected ClassListPresenter initPresenter() {
        return new ClassListPresenter();
    }

    @Override
    public View onInitView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_rv, group, false);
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
        isSingleLesson = getArguments().getBoolean("classNum");
        course_id = getArguments().getString("course_id");
        // Pull-to-refresh is switched off, so new rows arrive only through load-more paging.
        swf.setEnabled(false);
        rvList.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ClassListAdapter(type);
        // Each load-more raises the inherited page counter before it requests, so the next request
        // asks for the following page.
        adapter.setOnLoadMoreListener(() -> {
            page++;
            onRequestData();
        }, rvList);
        // Keeps load-more from firing when the first page does not fill the screen.
        adapter.disableLoadMoreIfNotFullPage();
        rvList.setAdapter(adapter);
        // Only the three kinds below react to a tap; any other type leaves the host unchanged.
        adapter.setOnItemClickListener((adapter, view, i) -> {
            ClassListBean item = this.adapter.getItem(i);
            switch (type) {
                case "record":
                    // The video path is appended to a fixed media host, and the same address is
                    // given to the thumbnail loader.
                    activity.jzVideo.setUp("http://media-server.example/"+item.getVideo(), "",0);
                    GlideUtil.loadVideoScreenshot("http://media-server.example/"+item.getVideo(),activity.jzVideo.thumbImageView,1);
                    // The duration comes in seconds and is scaled to milliseconds for formatting.
                    // For example, "90" becomes 90000.
                    activity.tvTime.setText("时长：" + ComUtil.millisToStringShort(Long.parseLong(item.getDuration()) * 1000, true, true));
                    break;
                case "live":
                    activity.tvTime.setText("时间： " + item.getZ_times());
                    // A live lesson hands its live id to the host, which shows the live fragment.
                    activity.initwatchLiveFragment("",item.getWeihou_live_id());
                    break;
                case "private":
                    activity.tvTime.setText("时间： " + item.getX_time());
                    break;
            }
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
        // The page number is sent as a string along with the course id from the arguments.
        presenter.course_tables(course_id, page + "");
    }

    /**
     * Receives each page of lessons. The rows go to the shared loadMoreData helper before the host
     * is updated.
     */
    @Override
    public void course_tablesSucc(BaseListEntity<ClassListBean> entity) {
        loadMoreData(adapter, swf, entity.data);
        // Show the first lesson when the first page arrives
        if(page==1&&entity.data!=null&&!entity.data.isEmpty()){
            // Mirrors the tap handler for the first row, so the player shows the first lesson
            // without a tap. Later pages leave the host as it is.
            ClassListBean bean=entity.data.get(0);
            switch (type) {
                case "record":
                    activity.jzVideo.setUp("http://media-server.example/"+bean.getVideo(), "",0);
                    GlideUtil.loadVideoScreenshot("http://media-server.example/"+bean.getVideo(),activity.jzVideo.thumbImageView,1);
                    activity.tvTime.setText("时长：" + ComUtil.millisToStringShort(Long.parseLong(bean.getDuration()) * 1000, true, true));
                    break;
                case "live":
                    activity.tvTime.setText("时间： " + bean.getZ_times());
                    activity.initwatchLiveFragment("",bean.getWeihou_live_id());
                    break;
                case "private":
                    activity.tvTime.setText("时间： " + bean.getX_time());
                    break;
            }
        }
    }

    @Override
    public void showFaild(int errorCode, String errorMsg) {
        super.showFaild(errorCode, errorMsg);
        // A failed load-more steps the page back so the same page is asked for again.
        if (page > 1) page--;
        // Ends the adapter's loading state so that later load-more attempts can fire again.
        adapter.loadMoreComplete();
    }
}
