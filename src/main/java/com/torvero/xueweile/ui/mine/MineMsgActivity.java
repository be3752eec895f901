/*
 * Lists the user's messages with pull-to-refresh and paging, and deletes a message when its delete
 * button is tapped. Refresh resets page to 1 and load-more increments it, and both call
 * onRequestData, whose results come back through msgListSucc. Deletes are matched to replies
 * through pendingDel: each tap stores the item under a new sequence number, and delMsgSucc uses
 * that number to find and remove the row.
 */
package com.torvero.xueweile.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.torvero.xueweile.R;
import com.torvero.xueweile.adapter.MsgAdapter;
import com.torvero.xueweile.bean.MsgBean;
import com.torvero.xueweile.common.BaseMvpActivity;
import com.torvero.xueweile.retrofit.BaseListEntity;
import com.torvero.xueweile.ui.mine.contract.MsgContract;
import com.torvero.xueweile.ui.mine.presenter.MsgPresenter;
import com.torvero.xueweile.view.MySwipeRefreshLayout;

public class MineMsgActivity extends BaseMvpActivity<MsgPresenter> implements MsgContract.View {
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.swf)
    MySwipeRefreshLayout swf;
    MsgAdapter adapter;
    /**
     * Maps each delete sequence number to the item tapped; an entry is removed when its success
     * reply comes back.
     */
    private final SparseArray<MsgBean> pendingDel = new SparseArray<>();
    /**
     * Only ever incremented, so every delete in flight has a distinct key.
     */
    private int delSeq;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MineMsgActivity.class));
    }

    @Override
    protected MsgPresenter initPresenter() {
        return new MsgPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        setContentView(R.layout.act_rv);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        setTitleAndLeft("消息中心");
        rvList.setLayoutManager(new LinearLayoutManager(context));
        adapter = new MsgAdapter();

        swf.setBackgroundColor(Color.parseColor("#f3f3f3"));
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
            switch (view.getId()){
                case R.id.tv_del:
                    // The id is sent as a string. A key for the tapped item is passed along so
                    // delMsgSucc removes the same row.
                    MsgBean item = this.adapter.getItem(position);
                    // Example: tapping rows 2 and 5 stores keys 1 and 2. If the first reply
                    // removes row 2, the second item has moved to index 4 and is still found by
                    // object rather than by its old position.
                    pendingDel.put(++delSeq, item);
                    presenter.delMsg(""+item.getId(),delSeq);
                    break;
            }

        });

    }

    @Override
    public void initData() {

    }

    @Override
    public void onRequestData() {
        presenter.msgList(page);
    }

    @Override
    public void onViewClick(View view) {

    }

    @Override
    public void msgListSucc(BaseListEntity<MsgBean> data) {
        loadMoreData(adapter,swf,data.data);
    }

    @Override
    public void delMsgSucc(JSONObject data,int position) {
        // Removes the row of the item captured when delete was tapped.
        MsgBean item = pendingDel.get(position);
        pendingDel.remove(position);
        // The row is found by the item's current index, so refreshes or earlier deletes since the
        // tap do not shift which row is removed; an unknown key or an item no longer shown removes
        // nothing.
        int index = item == null ? -1 : adapter.getData().indexOf(item);
        if (index >= 0) {
            adapter.remove(index);
        }
    }

    @Override
    public void showFaild(int key, String msg) {
        super.showFaild(key, msg);
        // A failure while load-more is running steps page back, so the next scroll asks for the
        // same page again.
        if (adapter.isLoading()) {
            page--;
        }
        // 停止刷新和加载更多
        swf.setRefreshing(false);
        adapter.loadMoreComplete();
    }
}
