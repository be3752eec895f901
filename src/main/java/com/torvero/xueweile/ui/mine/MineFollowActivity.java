/*
 * Lists the users the current user follows, page by page with pull-to-refresh and load-more, and
 * lets each row unfollow its user. A tap on the follow button records the row's uid in
 * pendingUnfollow and calls presenter.attention; attentionSucc then removes the row holding that
 * uid. A failure rolls back the page counter and stops the loading indicators. For one specific
 * message, it also switches the adapter to an empty view.
 */
package com.torvero.xueweile.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.torvero.xueweile.R;
import com.torvero.xueweile.adapter.FollowAdapter;
import com.torvero.xueweile.bean.FollowBean;
import com.torvero.xueweile.common.BaseMvpActivity;
import com.torvero.xueweile.retrofit.BaseListEntity;
import com.torvero.xueweile.ui.mine.contract.MineFollowContract;
import com.torvero.xueweile.ui.mine.presenter.MineFollowPresenter;
import com.torvero.xueweile.view.MySwipeRefreshLayout;

public class MineFollowActivity extends BaseMvpActivity<MineFollowPresenter> implements MineFollowContract.View {


    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.swf)
    MySwipeRefreshLayout swf;

    FollowAdapter adapter;

    /**
     * Maps a tapped position to the uid being unfollowed. An entry stays until attentionSucc
     * removes it, and a second tap at the same position overwrites it.
     */
    private final Map<Integer, String> pendingUnfollow = new HashMap<>();

    public static void start(Context context) {
        Intent starter = new Intent(context, MineFollowActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected MineFollowPresenter initPresenter() {
        return new MineFollowPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        setContentView(R.layout.act_rv);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        setTitleAndLeft("我的关注");

        rvList.setLayoutManager(new LinearLayoutManager(context));
        adapter = new FollowAdapter();
        swf.setBackgroundColor(Color.parseColor("#f3f3f3"));
        // Pull-to-refresh restarts at page 1, while load-more advances page before requesting.
        swf.setOnRefreshListener(() -> {
            page = 1;
            onRequestData();
        });
        adapter.setOnLoadMoreListener(() -> {
            page++;
            onRequestData();
        }, rvList);
        adapter.disableLoadMoreIfNotFullPage();
        rvList.setAdapter(adapter);

        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.tv_follow://取消关注
                    // The tapped user's uid is remembered by position, so the success callback can
                    // find and remove that user's row.
                    String uid = "" + ((FollowBean) this.adapter.getData().get(position)).getUid();
                    pendingUnfollow.put(position, uid);
                    presenter.attention(uid, position);
                    break;
            }
        });
    }

    @Override
    public void onRequestData() {
        presenter.myattention(page);
    }

    @Override
    public void onViewClick(View view) {

    }

    @Override
    public void initData() {
    }


    @Override
    public void myattentionSucc(BaseListEntity<FollowBean> data) {
        // Passes the page to the base helper together with the adapter and refresh layout.
        loadMoreData(adapter, swf, data.data);
    }

    @Override
    public void attentionSucc(JSONObject data, int position) {
        String uid = pendingUnfollow.remove(position);
        // Matching by uid rather than reusing the position handles rows that have moved. For
        // example, if uid 42 was tapped at position 3 but a row above it was removed first, the
        // loop finds it at 2. With no pending entry, uid is null and the loop does not run.
        for (int i = 0; uid != null && i < adapter.getData().size(); i++) {
            if (uid.equals("" + ((FollowBean) adapter.getData().get(i)).getUid())) {
                adapter.remove(i);
                break;
            }
        }
    }

    @Override
    public void showFaild(int code, String msg) {
        super.showFaild(code, msg);
        // Rolls back a failed load-more, but never below page 1.
        if (adapter.isLoading() && page > 1) {
            page--;
        }
        adapter.loadMoreComplete();
        swf.setRefreshing(false);
        // Only for this exact message is the empty placeholder view installed and enabled.
        if (msg.equals("暂无数据")) {
            View view = View.inflate(this, R.layout.null_view, null);
            adapter.setEmptyView(view);
            adapter.isUseEmpty(true);
        }
    }
}
