/*
 * Displays a Baidu map centred on the device's location and marks nearby organisations on it.
 * initView sets up the map, starts a LocationClient that reports a fix every 5 seconds, and
 * installs a marker click handler. MyLocationListener moves the location dot on every fix, but
 * only on the first fix does it zoom in and ask the presenter for nearby places. The answer
 * reaches periphery, which adds one marker per place carrying that place as JSON; tapping a marker
 * shows an info window that opens a NavigationDialog. The map view follows the activity's resume,
 * pause and destroy calls.
 */
package com.torvero.xueweile.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ZoomControls;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.torvero.xueweile.R;
import com.torvero.xueweile.bean.OrganizationListBean;
import com.torvero.xueweile.common.BaseMvpActivity;
import com.torvero.xueweile.ui.dialog.NavigationDialog;
import com.torvero.xueweile.ui.mine.contract.MineLocationContract;
import com.torvero.xueweile.ui.mine.presenter.MineLocationPresenter;
import com.torvero.xueweile.utils.AppUtil;

import java.util.List;

public class MineLocationActivity extends BaseMvpActivity<MineLocationPresenter> implements MineLocationContract.View {

    MapView mMapView;

    BaiduMap     mBaiduMap;
    // 定位相关
    LocationClient      mLocationClient;
    /**
     * Cleared by the first fix, so the map is recentred and the nearby search is sent once per
     * activity, while later fixes only move the location dot.
     */
    boolean             isFirstLoc = true;// 是否首次定位

    public static void start(Context context) {
        context.startActivity(new Intent(context, MineLocationActivity.class));
    }

    @Override
    protected MineLocationPresenter initPresenter() {
        return new MineLocationPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        setContentView(R.layout.act_minelocation);
        // mMapView is looked up here because initView uses it straight away.
        mMapView = (MapView) getView(R.id.bmapView);
    }

    @Override
    public void initView() {
        setTitleAndLeft("我的位置");
        /**  隐藏百度地图logo */
        View childAt = mMapView.getChildAt(1);
        if (childAt instanceof ImageView || childAt instanceof ZoomControls) {
            childAt.setVisibility(View.INVISIBLE);
        }
        /** 删除百度地图黑白地图的比例 */
        mMapView.showScaleControl(false);
        /** 删除百度地图黑白地图的缩放 */
        mMapView.showZoomControls(false);
        mBaiduMap = mMapView.getMap();
        /** 1代表普通地图 */
        mBaiduMap.setMapType(1);
        /** 开启定位图层 */
        mBaiduMap.setMyLocationEnabled(true);
        /** 定位初始化 */
        mLocationClient = new LocationClient(this);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);                    //打开gps
        option.setCoorType("bd09ll");               //设置坐标类型
        // Scan span in milliseconds: a new fix every 5000 ms, each delivered to
        // MyLocationListener.
        option.setScanSpan(5000);
        mLocationClient.setLocOption(option);               // 设置定位参数
        MyLocationListener listener;
        listener = new MyLocationListener();
        mLocationClient.registerLocationListener(listener); // 注册定位监听接口
        mLocationClient.start();

        // FOLLOWING mode keeps the map following the location dot, true enables direction, and
        // null keeps the default location icon.
        MyLocationConfiguration configuration = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.FOLLOWING,
                true, null);
        mBaiduMap.setMyLocationConfiguration(configuration);

        // Handles taps on the markers added in periphery; each marker carries its place as a JSON
        // string under "BEAN" in its extra info.
        mBaiduMap.setOnMarkerClickListener(marker -> {
            Bundle extraInfo;
            extraInfo = marker.getExtraInfo();
            // The value stored with putSerializable is read back with getString, which works
            // because the stored value is a String.
            OrganizationListBean bean = JSON.parseObject(extraInfo.getString("BEAN"), OrganizationListBean.class);

            View view = View.inflate(getApplicationContext(), R.layout.item_maker, null);
            TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_title.setText(bean.getTitle());
            TextView tv_navigation = (TextView) view.findViewById(R.id.tv_navigation);
            tv_navigation.setOnClickListener(view1 -> {
            });
            // Tapping the info window closes it and opens a NavigationDialog with the place's
            // title and coordinates.
            InfoWindow.OnInfoWindowClickListener clickListener = () -> {
                mBaiduMap.hideInfoWindow();
                new NavigationDialog(context, bean.getTitle(), bean.latitude, bean.longitude).show();
            };
            LatLng latLng = marker.getPosition();
            BitmapDescriptor fromView = BitmapDescriptorFactory.fromView(view);
            // The window is drawn from the inflated view at the marker's position, with a 56 dp
            // offset converted to pixels for the screen's density.
            InfoWindow mInfoWindow = new InfoWindow(fromView, latLng, AppUtil.dip2px(context, 56.0f), clickListener);
            mBaiduMap.showInfoWindow(mInfoWindow);
            // Returning true marks the tap as handled by this listener.
            return true;
        });

    }

    @Override
    public void initData() {

    }


    @Override
    protected void onResume() {
        // The map view needs the activity's resume and pause calls forwarded to it.
        mMapView.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // 退出时取消定位
        mLocationClient.stop();
        // 关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);
        // The client is stopped and the layer turned off before the fields are nulled; the
        // listener's null check on mMapView makes any fix that still arrives return early.
        mBaiduMap = null;
        mMapView.onDestroy();
        mMapView = null;
        super.onDestroy();
    }

    @Override
    public void onRequestData() {
    }

    @Override
    public void onViewClick(View view) {

    }

    /**
     * 定位结果监听，首次定位时移动地图并请求周边数据
     */
    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Returns early on a missing fix or once onDestroy has nulled mMapView.
            if (location == null || mMapView == null) {
                return;
            }
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .direction(location.getDirection())
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            // 更新定位图层数据
            mBaiduMap.setMyLocationData(locData);
            if (isFirstLoc) {
                isFirstLoc = false;
                LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());

                MapStatus.Builder builder = new MapStatus.Builder();
                // Zoom level 18 centres the map closely on the first fix.
                builder.target(ll).zoom(18.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                // 10 is the first argument, and longitude goes before latitude, both passed as
                // decimal strings.
                presenter.periphery(10, String.valueOf(location.getLongitude()), String.valueOf(location.getLatitude()));
            }


        }

    }

    @Override
    public void periphery(List<OrganizationListBean> items) {

        // Each place gets its own Bundle, so a marker's extra info holds that place alone.
        for (OrganizationListBean bean : items) {
            Bundle extraInfo = new Bundle();
            extraInfo.putSerializable("BEAN", JSON.toJSONString(bean));
            // latitude and longitude are parsed with Double.valueOf, so a non-numeric value throws
            // NumberFormatException and ends the loop.
            LatLng latLng = new LatLng(Double.valueOf(bean.latitude), Double.valueOf(bean.longitude));

            BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.dibiao);
            // alpha 0.5 draws the marker half transparent, and draggable lets the user move it.
            OverlayOptions option = new MarkerOptions()
                    .position(latLng)
                    .icon(bitmap)
                    .extraInfo(extraInfo)
                    .draggable(true)//设置标注可以拖拽
                    .flat(true)//设置标注平贴地图
                    .alpha(0.5f);
            mBaiduMap.addOverlay(option);

        }
    }
}
