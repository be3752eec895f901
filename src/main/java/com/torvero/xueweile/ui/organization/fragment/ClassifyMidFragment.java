/*
 * Shows a paged list of organizations for one subcategory and lets the user re-sort it with three
 * tabs. newInstance puts the parent id and the subcategory, serialized as JSON, into the
 * arguments, and initData parses the subcategory back. Every fetch goes through onRequestData,
 * which sends both ids, the current sort code, the last coordinates and the page to the presenter,
 * and the results arrive in org_type_indexSucc. The sales tab needs a location fix first: it arms
 * isLocation and starts LocationUtils, and onReceiveLocation then switches the sort and reloads.
 */
package com.torvero.xueweile.ui.organization.fragment;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.torvero.xueweile.R;
import com.torvero.xueweile.adapter.OrganizationAdapter;
import com.torvero.xueweile.bean.OrganizationListBean;
import com.torvero.xueweile.bean.OrganizationTypeBean;
import com.torvero.xueweile.common.BaseMvpFragment;
import com.torvero.xueweile.retrofit.BaseListEntity;
import com.torvero.xueweile.ui.organization.contract.ClassifyTopContract;
import com.torvero.xueweile.ui.organization.presenter.ClassifyTopPresenter;
import com.torvero.xueweile.utils.LocationUtils;
import com.torvero.xueweile.utils.baseutils.ComUtil;
import com.torvero.xueweile.utils.baseutils.MyLog;
import com.torvero.xueweile.utils.baseutils.MyToast;
import com.torvero.xueweile.view.MySwipeRefreshLayout;
import com.torvero.xueweile.view.radius.RadiusTextView;

import java.util.ArrayList;
import java.util.List;

public class ClassifyMidFragment extends BaseMvpFragment<ClassifyTopPresenter> implements ClassifyTopContract.View, BDLocationListener {
    @BindView(R.id.tv_good_first)
    RadiusTextView tvGoodFirst;
    @BindView(R.id.llayout_good_first)
    LinearLayout llayoutGoodFirst;
    @BindView(R.id.tv_sale_first)
    RadiusTextView tvSaleFirst;
    @BindView(R.id.llayot_sale_first)
    LinearLayout llayotSaleFirst;
    @BindView(R.id.tv_price_first)
    RadiusTextView tvPriceFirst;
    @BindView(R.id.iv_price)
    ImageView ivPrice;
    @BindView(R.id.llayout_price_first)
    LinearLayout llayoutPriceFirst;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.swf)
    MySwipeRefreshLayout swf;
    private OrganizationAdapter adapter;
    Unbinder unbinder;
    private String id;
    LocationUtils locationUtils;
    /**
     * Both coordinates start empty, so every request made before the first accepted fix sends
     * empty strings for them.
     */
    String longitude = "",latitude = "";

    /**
     * The arguments are the only channel for these inputs: id is read back on each request and
     * bean is rebuilt from JSON in initData.
     */
    public static ClassifyMidFragment newInstance(String id, OrganizationTypeBean.ChildBean bean) {
        Bundle bundle = new Bundle();
        bundle.putString("bean", JSON.toJSONString(bean));
        bundle.putString("id", id);
        ClassifyMidFragment fragment = new ClassifyMidFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected ClassifyTopPresenter initPresenter() {
        return new ClassifyTopPresenter();
    }

    @Override
    public View onInitView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.act_classifytop, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The fragment itself is the location listener, so fixes arrive in onReceiveLocation.
        locationUtils = new LocationUtils(this);
        return view;
    }

    /**
     * Sort code sent with each request: 1 for the first tab, 2 after a location fix for the sales
     * tab, and 3 or 4 for the price tab.
     */
    private int orderby = 1;
    /**
     * Toggle for the price tab: 0 means the next tap sends 3, and 1 means it sends 4.
     */
    private int order_by_price = 0;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void initView() {
        adapter = new OrganizationAdapter();
        // Pull-to-refresh restarts at page 1 and stops the spinner right after issuing the
        // request, without waiting for the reply.
        swf.setOnRefreshListener(() -> {
            page = 1;
            onRequestData();
            swf.setRefreshing(false);
        });
        // Load-more advances the page and marks loading as ended on the adapter at once.
        adapter.setOnLoadMoreListener(() -> {
            page++;
            onRequestData();
            adapter.loadMoreEnd();
        }, rvList);
        adapter.disableLoadMoreIfNotFullPage();
        rvList.setLayoutManager(new LinearLayoutManager(context));
        rvList.setAdapter(adapter);
    }

    private OrganizationTypeBean.ChildBean bean;

    @Override
    public void initData() {
        // Must run before onRequestData, which dereferences bean to get the subcategory id.
        bean = JSON.parseObject(getArguments().getString("bean"), OrganizationTypeBean.ChildBean.class);
    }

    @Override
    public void onRequestData() {
        presenter.org_type_index(getArguments().getString("id"), bean.getId() + "", orderby,longitude,latitude, page);
    }

    @Override
    @OnClick({R.id.llayout_good_first, R.id.llayot_sale_first, R.id.llayout_price_first})
    public void onViewClick(View view) {
        switch (view.getId()) {
            // Tapping the sales tab when it is already selected does nothing; otherwise the sort
            // change waits for a location fix.
            case R.id.llayot_sale_first:
                //点击销量
                if (tvSaleFirst.isSelected()) {

                } else {
                    // the list is reloaded once the location arrives
                    if(ComUtil.requesLocatioPermission(this)){
                        showLoading();
                        isLocation = true;
                        locationUtils.start();
                    }
                }
                break;
            case R.id.llayout_good_first:
                // Re-tapping the selected first tab is ignored, so no duplicate page-1 request is
                // sent.
                if (tvGoodFirst.isSelected()) {

                } else {
                    tvGoodFirst.setSelected(true);
                    tvSaleFirst.setSelected(false);
                    tvPriceFirst.setSelected(false);
                    ivPrice.setImageResource(R.mipmap.c2_ic_1);
                    page = 1;
                    orderby = 1;
                    onRequestData();
                }

                break;
            // The price tab has no already-selected guard, so every tap flips the direction. For
            // example, with order_by_price 0 the tap gives orderby 3 and flag 1, and the next tap
            // gives orderby 4 and flag 0.
            case R.id.llayout_price_first:
                tvGoodFirst.setSelected(false);
                tvSaleFirst.setSelected(false);
                tvPriceFirst.setSelected(true);
                if (order_by_price == 0) {
                    orderby = 3;
                    order_by_price = 1;
                    ivPrice.setImageResource(R.mipmap.f_ic_2);
                } else {
                    orderby = 4;
                    order_by_price = 0;
                    ivPrice.setImageResource(R.mipmap.f_ic_3);
                }
                page = 1;
                onRequestData();
                break;
        }
    }

    private List<String> list = new ArrayList<>();

    @Override
    public void org_type_indexSucc(BaseListEntity<OrganizationListBean> data) {
        // Passes the returned rows, with the adapter and refresh layout, to loadMoreData from the
        // base fragment.
        loadMoreData(adapter, swf, data.data);
    }


    /**
     * Gate that lets only fixes requested by a sales-tab tap or a permission grant change the
     * list.
     */
    boolean isLocation = false;

    @Override
    public void onReceiveLocation(BDLocation location) {
        // Fixes that arrive while no request is pending are dropped.
        if(!isLocation){
            return;
        }
        // Cleared before use, so later fixes from the same listener cause no further reloads.
        isLocation = false;
        latitude = String.valueOf(location.getLatitude());
        longitude = String.valueOf(location.getLongitude());
        ivPrice.setImageResource(R.mipmap.c2_ic_1);
        tvGoodFirst.setSelected(false);
        tvSaleFirst.setSelected(true);
        tvPriceFirst.setSelected(false);
        page = 1;
        orderby = 2;
        // The list is emptied before the page-1 fetch so rows in the old order don't stay on
        // screen.
        adapter.setNewData(new ArrayList<>());
        onRequestData();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the location request code is handled here; other codes just go to super.
        if (requestCode == ComUtil.LOCATION_REQUEST_CODE) {
            if (ContextCompat.checkSelfPermission(getContext(),
                    android.Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED) {
                MyLog.d("获取权限成功");
                isLocation = true;
                locationUtils.start();
            } else {
                MyToast.show(context, "获取权限失败，请去权限管理中心开启");
                // Dismisses the loading indicator shown by the sales tap, since no fix will
                // follow.
                hideLoading();
            }
        }
    }
}
