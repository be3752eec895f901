/*
 * Lists organizations of one category page by page through ClassifyTopPresenter, with three sort
 * tabs. Each sort change resets page to 1, clears the adapter and calls onRequestData, which sends
 * the intent's category id with the current orderby, coordinates and page. Pull-to-refresh and
 * load-more change only page. The distance tab works in two steps: it checks permission, sets
 * isLocation and starts LocationUtils, and the list reloads only when onReceiveLocation gets a
 * fix. onRequestPermissionsResult restarts locating once the permission is granted.
 */
package com.torvero.xueweile.ui.organization;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.torvero.xueweile.R;
import com.torvero.xueweile.adapter.OrganizationAdapter;
import com.torvero.xueweile.bean.OrganizationListBean;
import com.torvero.xueweile.common.BaseMvpActivity;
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

public class ClassifyTopActivity extends BaseMvpActivity<ClassifyTopPresenter> implements ClassifyTopContract.View, BDLocationListener {
    private OrganizationAdapter adapter;
    public static void start(Context context, String title, String id) {
        Intent starter = new Intent(context, ClassifyTopActivity.class);
        starter.putExtra("title", title);
        starter.putExtra("id", id);
        context.startActivity(starter);
    }

    @Override
    protected ClassifyTopPresenter initPresenter() {
        return new ClassifyTopPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        setContentView(R.layout.act_classifytop);
        ButterKnife.bind(this);
        locationUtils = new LocationUtils(this);

    }

    @Override
    public void initView() {
        setTitleAndLeft(getIntent().getStringExtra("title"));
        adapter = new OrganizationAdapter();
        // Refresh keeps the current orderby and coordinates and only rewinds page to 1.
        swf.setOnRefreshListener(() -> {
            page = 1;
            onRequestData();
        });
        // Load-more advances page before requesting, and showFaild steps it back when that request
        // fails. disableLoadMoreIfNotFullPage keeps a short first page from triggering load-more.
        adapter.setOnLoadMoreListener(() -> {
            page++;
            onRequestData();
        }, rvList);
        adapter.disableLoadMoreIfNotFullPage();
        rvList.setLayoutManager(new LinearLayoutManager(context));
        rvList.setAdapter(adapter);
    }

    @Override
    public void initData() {

    }

    /**
     * orderby is sent as it stands: 0 before any tab is chosen, 1 from the default tab, 2 after a
     * location fix, and 4 or 3 alternately from the price tab. order_by_price remembers which
     * price value was sent last. The coordinates stay empty except after a location fix.
     */
    int orderby = 0;
    int order_by_price = 0;
    String longitude = "";
    String latitude = "";

    @Override
    public void onRequestData() {
        // Longitude is passed before latitude, and the second argument is always empty here.
        presenter.org_type_index(getIntent().getStringExtra("id"), "", orderby, longitude, latitude, page);

    }


    @Override
    public void onViewClick(View view) {

        switch (view.getId()) {

            case R.id.llayot_sale_first://距离优先


                // Tapping the distance tab while it is already selected does nothing. The tab is
                // marked selected only when a fix arrives in onReceiveLocation.
                if (tvSaleFirst.isSelected()) return;
                // When the permission check returns false, nothing starts here. Locating then
                // starts from onRequestPermissionsResult if the request with
                // ComUtil.LOCATION_REQUEST_CODE comes back granted.
                if (ComUtil.requesLocatioPermission(this)) {
                    showLoading();
                    isLocation = true;
                    locationUtils.start();
                }
                break;
            case R.id.llayout_good_first://默认
                if (tvGoodFirst.isSelected()) return;
                tvGoodFirst.setSelected(true);

                tvSaleFirst.setSelected(false);

                tvPriceFirst.setSelected(false);

                ivPrice.setImageResource(R.mipmap.c2_ic_1);
                page = 1;
                orderby = 1;
                // Clearing the coordinates drops distance from the request. Emptying the adapter
                // before requesting keeps rows from the previous sort off screen.
                longitude = "";
                latitude = "";
                adapter.setNewData(new ArrayList<>());
                onRequestData();
                break;

            case R.id.llayout_price_first://价格排序

                tvGoodFirst.setSelected(false);

                tvSaleFirst.setSelected(false);

                tvPriceFirst.setSelected(true);
                // There is no already-selected check, so each tap flips the order. The first tap
                // sends orderby 4 with icon f_ic_2, the next sends 3 with f_ic_3, and the one
                // after sends 4 again.
                if (order_by_price == 0) {
                    orderby = 4;
                    order_by_price = 1;
                    ivPrice.setImageResource(R.mipmap.f_ic_2);
                } else {
                    orderby = 3;
                    order_by_price = 0;
                    ivPrice.setImageResource(R.mipmap.f_ic_3);
                }
                longitude = "";
                latitude = "";
                page = 1;
                adapter.setNewData(new ArrayList<>());
                onRequestData();
                break;




        }


    }


    @Override
    public void org_type_indexSucc(BaseListEntity<OrganizationListBean> obj) {
        loadMoreData(adapter, swf, obj.data);
    }

    @Override
    public void showFaild(int code, String msg) {
        super.showFaild(code, msg);
        // Stops the refresh spinner and ends the load-more state so that either gesture can be
        // retried.
        swf.setRefreshing(false);
        // Only load-more requests ask for pages past the first, so step back to retry that page.
        if (page > 1) page--;
        adapter.loadMoreComplete();
    }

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

    LocationUtils locationUtils;

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        // Fixes that arrive with no pending request are ignored. Clearing the flag here means only
        // the first fix after a tap reloads the list.
        if (!isLocation) return;
        isLocation = false;
        latitude = String.valueOf(bdLocation.getLatitude());
        longitude = String.valueOf(bdLocation.getLongitude());
        //按距离从近到远
        ivPrice.setImageResource(R.mipmap.c2_ic_1);
        tvGoodFirst.setSelected(false);
        tvSaleFirst.setSelected(true);
        tvPriceFirst.setSelected(false);
        page = 1;
        orderby = 2;
        adapter.setNewData(new ArrayList<>());
        onRequestData();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == ComUtil.LOCATION_REQUEST_CODE) {
            // This checks the fine-location permission directly instead of reading grantResults.
            // On denial, a toast asks the user to enable it in settings and the loading indicator
            // is hidden.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {


                MyLog.d("获取权限成功");

                isLocation = true;
                locationUtils.start();

            } else {
                MyToast.show(context, "获取权限失败，请去权限管理中心开启");
                hideLoading();
            }
        }

    }

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.swf)
    MySwipeRefreshLayout swf;
    private List<String> list = new ArrayList<>();
    boolean isLocation = false;
}
