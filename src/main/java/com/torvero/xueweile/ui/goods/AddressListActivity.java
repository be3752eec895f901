/*
 * Shows the user's saved addresses and lets them pick, add, edit or delete one. Tapping a row
 * posts that AddrBean on the default EventBus and closes the screen, which hands the choice to
 * whatever subscribes to AddrBean. A delete goes through the presenter, and the row is removed
 * only in del_addrSucc, using the position carried through the call. Add and edit open
 * EditAddressActivity. While this screen is registered on the bus, an AddrRefresh event, such as
 * the one EditAddressActivity posts after a save, reloads the list.
 */
package com.torvero.xueweile.ui.goods;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.torvero.xueweile.R;
import com.torvero.xueweile.adapter.AddressAdapter;
import com.torvero.xueweile.bean.AddrBean;
import com.torvero.xueweile.bean.eventbus.AddrRefresh;
import com.torvero.xueweile.common.BaseMvpActivity;
import com.torvero.xueweile.ui.goods.contract.AddressListContract;
import com.torvero.xueweile.ui.goods.presenter.AddressListPresenter;
import com.torvero.xueweile.view.MySwipeRefreshLayout;
import com.torvero.xueweile.view.radius.RadiusFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述:地址列表
 */
public class AddressListActivity extends BaseMvpActivity<AddressListPresenter> implements AddressListContract.View {


    @BindView(R.id.rv_list)
    RecyclerView rvList;

    @BindView(R.id.fl_add)
    RadiusFrameLayout flAdd;

    @BindView(R.id.swf)
    MySwipeRefreshLayout swf;

    List<String> list = new ArrayList<>();

    public static void start(Context context) {
        context.startActivity(new Intent(context, AddressListActivity.class));
    }

    AddressAdapter adapter;

    @Override
    protected AddressListPresenter initPresenter() {
        return new AddressListPresenter();
    }


    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        setContentView(R.layout.act_addresslist);
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy; without this registration, setRefresh never
        // receives AddrRefresh events.
        EventBus.getDefault().register(this);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void initView() {
        setTitleAndLeft("地址管理");
        swf.setOnRefreshListener(() -> {
            onRequestData();
            // The spinner is cleared as soon as the request is sent, not when the list arrives.
            swf.setRefreshing(false);
        });
        rvList.setLayoutManager(new LinearLayoutManager(context));
        adapter = new AddressAdapter();
        rvList.setAdapter(adapter);
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            switch (view.getId()) {
                case R.id.tv_del:
                    // The position goes to the presenter and comes back in del_addrSucc, so the
                    // row stays on screen until the request succeeds.
                    presenter.del_addr(adapter.getItem(position).getId() + "", position);
                    break;
                case R.id.tv_edit:
                    // Passing the item opens the editor in edit mode instead of create mode.
                    EditAddressActivity.start(context, adapter.getItem(position));
                    break;
            }
        });
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // This activity subscribes only to AddrRefresh, so the posted AddrBean reaches other
            // subscribers, not this screen.
            EventBus.getDefault().post(adapter.getItem(position));
            finish();
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void onRequestData() {
        // Also run by pull-to-refresh and by each AddrRefresh event.
        presenter.address_list();
    }

    @Override
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.fl_add:
                EditAddressActivity.start(context);
                break;
        }
    }

    @Override
    public void address_listSucc(List<AddrBean> data) {
        // Replaces the whole list rather than appending to it.
        adapter.setNewData(data);
    }

    @Override
    public void del_addrSucc(JSONObject data, int position) {
        adapter.remove(position);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * MAIN delivery keeps the adapter update on the UI thread, whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setRefresh(AddrRefresh ar) {
        onRequestData();
    }

}
