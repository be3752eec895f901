/*
 * Wraps a Baidu LocationClient behind one lazily created shared instance. get returns that
 * instance, and start discards any earlier client, builds a fresh one through onCreate, then
 * starts it. onCreate registers the listener given at construction, or the internal
 * MyLocationListener when that is null. It then applies a single-request, high-accuracy,
 * GPS-enabled option set that asks for Baidu latitude/longitude coordinates and address details.
 * Results reach callers only through the registered listener; nothing is returned from start.
 */
package com.torvero.xueweile.utils;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.torvero.xueweile.common.app.MyApp;

public class LocationUtils {

    /**
     * Stays null until start or onCreate runs, and is replaced on every start, so a reference held
     * elsewhere no longer points at the running client after the next start.
     */
    public LocationClient mLocationClient = null;
    private MyLocationListener myListener = new MyLocationListener();
    private BDLocationListener listener;
    private static LocationUtils utils;
    public LocationUtils(BDLocationListener listener) {
        this.listener = listener;
    }

    /**
     * Only the first call's listener is kept: once the instance exists, the argument of every
     * later call is ignored, and that caller's listener is never registered.
     */
    public static LocationUtils get(BDLocationListener listener){
        if(utils == null){
            utils=new LocationUtils(listener);
        }
        return utils;
    }

    public void start(){
        // Stops the previous client before the field is overwritten, so it does not keep running
        // with no reference left to stop it.
        if(mLocationClient != null){
            mLocationClient.stop();
        }
        // onCreate must come first because it creates the client; on the first run the field is
        // still null before this call.
        onCreate();
        mLocationClient.start();
    }

    public void onCreate() {
        mLocationClient = new LocationClient(MyApp.getApp());     //声明LocationClient类
        if(listener!=null){
            mLocationClient.registerLocationListener(listener);    //注册监听函数
        }else{
            mLocationClient.registerLocationListener(myListener);    //注册监听函数
        }
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //可选，设置定位模式，默认高精度
        //LocationMode.Hight_Accuracy：高精度；
        //LocationMode. Battery_Saving：低功耗；
        //LocationMode. Device_Sensors：仅使用设备；

        option.setCoorType("bd09ll");
        //可选，设置返回经纬度坐标类型，默认gcj02
        //gcj02：国测局坐标；
        //bd09ll：百度经纬度坐标；
        //bd09：百度墨卡托坐标；
        //海外地区定位，无需设置坐标类型，统一返回wgs84类型坐标

        option.setScanSpan(0);
        //可选，设置发起定位请求的间隔，int类型，单位ms
        //如果设置为0，则代表单次定位，即仅定位一次，默认为0
        //如果设置非0，需设置1000ms以上才有效

        option.setOpenGps(true);
        //可选，设置是否使用gps，默认false
        //使用高精度和仅用设备两种定位模式的，参数必须设置为true

        option.setLocationNotify(true);
        //可选，设置是否当GPS有效时按照1S/1次频率输出GPS结果，默认false

        option.setIgnoreKillProcess(true);
        //可选，定位SDK内部是一个service，并放到了独立进程。
        //设置是否在stop的时候杀死这个进程，默认（建议）不杀死，即setIgnoreKillProcess(true)

        option.SetIgnoreCacheException(false);
        //可选，设置是否收集Crash信息，默认收集，即参数为false

        option.setWifiCacheTimeOut(5*60*1000);
        //可选
        //如果设置了该接口，首次启动定位时，会先判断当前WiFi是否超出有效期，若超出有效期，会先重新扫描WiFi，然后定位

        option.setEnableSimulateGps(false);
        //可选，设置是否需要过滤GPS仿真结果，默认需要，即参数为false

        option.setIsNeedAddress(true);
        //可选，是否需要地址信息，默认为不需要，即参数为false
        //如果开发者需要获得当前点的地址信息，此处必须为true

        mLocationClient.setLocOption(option);
    }

    /**
     * 实现实位回调监听
     */
    public class MyLocationListener extends BDAbstractLocationListener {
        /**
         * Registered only when the instance was built with a null listener.
         */
        @Override
        public void onReceiveLocation(BDLocation location){
            //获取纬度信息
            location.getLatitude();
            //获取经度信息
            location.getLongitude();

            /**
             * 当网络定位结果包含地址信息时，以下方法才可以正常使用
             */
            //获取地址信息
            location.getAddrStr();
            //获取国家信息
            location.getCountry();
            //获取省份信息
            location.getProvince();
            //获取城市信息
            location.getCity();
            //获取区县信息
            location.getDistrict();
            //获取街道信息
            location.getStreet();
        }
    }

}
