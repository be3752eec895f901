/*
 * Shows a list of orders for a single status, with pull-to-refresh and load-more. The status comes
 * from the "page" argument set by newInstance. Each request sends it to the presenter with the
 * inherited page counter, and order_indexSucc hands the result to loadMoreData. Pull-to-refresh
 * resets page to 1, load-more advances it, and an OrderFragmentBean event also restarts from 1.
 * Cancelling runs in three steps: fetch the reasons, pick one in a dialog, then remove the row on
 * success.
 */
package com.torvero.xueweile.ui.mine.z_order;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONObject;
import com.torvero.xueweile.R;
import com.torvero.xueweile.adapter.OrderAdapter;
import com.torvero.xueweile.bean.CancelOrderBean;
import com.torvero.xueweile.bean.OrderBean;
import com.torvero.xueweile.bean.eventbus.OrderFragmentBean;
import com.torvero.xueweile.common.BaseMvpFragment;
import com.torvero.xueweile.retrofit.BaseListEntity;
import com.torvero.xueweile.ui.dialog.CancelOrderDialog;
import com.torvero.xueweile.ui.mine.z_order.contract.OrderContract;
import com.torvero.xueweile.ui.mine.z_order.presenter.OrderPresenter;
import com.torvero.xueweile.view.MySwipeRefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderFragment extends BaseMvpFragment<OrderPresenter> implements OrderContract.View {


    @BindView(R.id.swf)
    MySwipeRefreshLayout swf;

    OrderAdapter adapter;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    /**
     * Order status this list shows; it is passed to the adapter as its type and to every list
     * request.
     */
    private int status;
    Unbinder unbinder;
    /**
     * Set to true on every request; nothing in this class sets it back.
     */
    public boolean isStart;

    public static OrderFragment newInstance(int status) {
        Bundle args = new Bundle();
        // The status is stored under the key "page", and onInitView reads it back with that same
        // key.
        args.putInt("page", status);
        OrderFragment fragment = new OrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected OrderPresenter initPresenter() {
        return new OrderPresenter();
    }

    @Override
    public View onInitView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_rv, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Registration happens here and is undone in onDestroyView, so events reach the fragment
        // only while its views exist.
        EventBus.getDefault().register(this);
        status = getArguments().getInt("page");
        return view;
    }

    @Override
    public void onDestroyView() {
        // Unregistering before the views are unbound keeps an event from arriving once the bound
        // views are gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        swf.setBackgroundColor(Color.parseColor("#f3f3f3"));
        rvList.setLayoutManager(new LinearLayoutManager(context));
        adapter = new OrderAdapter();
        adapter.setType(status);
        swf.setOnRefreshListener(() -> {
            page = 1;
            onRequestData();
        });
        // Load-more advances the same counter that refresh resets, so a refresh followed by two
        // load-mores requests pages 1, 2 and 3.
        adapter.setOnLoadMoreListener(() -> {
            page += 1;
            onRequestData();
        }, rvList);
        adapter.disableLoadMoreIfNotFullPage();
        rvList.setAdapter(adapter);
        adapter.setOnItemChildClickListener((mAdapter, view, position) -> {
            switch (view.getId()) {
                case R.id.cl_goods:
                    // Tapping the goods row and tapping the pay button both open OrderListActivity
                    // with this list's status and the row's order number.
                    OrderListActivity.start(context, status, adapter.getItem(position).order_num);
                    break;
                case R.id.tv_cancel:
                    // The row position is carried through the reason request so that the later
                    // cancel targets the same row.
                    presenter.cancel_reason(position);
                    break;
                case R.id.tv_pay:
                    OrderListActivity.start(context, status, adapter.getItem(position).order_num);
                    break;
            }
        });
    }

    @Override
    public void onRequestData() {
        isStart = true;
        presenter.order_index(status, page);
    }

    /**
     * Delivered on the main thread; OrderDetailsActivity posts this event after an evaluation
     * succeeds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initThisData(OrderFragmentBean event) {
        // An event reloads the list from page 1.
        page = 1;
        onRequestData();
    }

    @Override
    public void onViewClick(View view) {

    }

    @Override
    public void order_indexSucc(BaseListEntity<OrderBean> data) {
        loadMoreData(adapter, swf, data.data);
    }

    @Override
    public void cancel_reasonSucc(List<CancelOrderBean> list, int position) {
        // The dialog's tag must hold the chosen reason as a String when the listener runs.
        new CancelOrderDialog(context, list).setListener(dialog -> {
            presenter.cancel_order(adapter.getItem(position).order_num, (String) dialog.getTag(), position);
        }).show();
    }

    @Override
    public void cancel_order(JSONObject data, int position) {
        // The cancelled order is removed locally at the same position rather than by reloading the
        // list.
        adapter.remove(position);
    }
}
