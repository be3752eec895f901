/*
 * Bottom dialog that plans a route to one fixed destination in one of three map apps, chosen by
 * button. The constructor stores the destination title and coordinate strings. onViewClick parses
 * them, converts them with JZLocationConverter.bd09ToGcj02, and builds an intent for the tapped
 * app. The com.baidu.BaiduMap route gets the original strings, while the com.autonavi.minimap and
 * com.tencent.map routes get the converted pair. Every route, like cancel, dismisses the dialog
 * after its action.
 */
package com.torvero.xueweile.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.torvero.xueweile.R;
import com.torvero.xueweile.common.BaseDialog;
import com.torvero.xueweile.utils.AppUtil;
import com.torvero.xueweile.utils.JZLocationConverter;
import com.torvero.xueweile.utils.JZLocationConverter.LatLng;
import com.torvero.xueweile.utils.baseutils.MyLog;
import com.torvero.xueweile.utils.baseutils.MyToast;

import java.net.URISyntaxException;

/**
 * 导航
 *
 */
public class NavigationDialog extends BaseDialog {


    private String latitude;
    private String longitude;
    /**
     * The constructor always replaces this default with its title argument.
     */
    String title = "停车场位置";

    private Button gaode;

    public NavigationDialog(Context context, String title, String latitude, String longitude) {
        super(context);
        this.latitude = latitude;
        this.longitude = longitude;
        this.title = title;
    }

    @Override
    protected void initWindow() {
        windowDeploy(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void initData() {

    }


    private Button baidu;

    @Override
    protected void initView() {
        // baidu and gaode are fetched together with their click hook, while tengxun and cancel
        // only get the hook. All four taps arrive in onViewClick.
        gaode = (Button) getViewAndClick(R.id.gaode);
        baidu = (Button) getViewAndClick(R.id.baidu);
        setOnClickListener(R.id.tengxun);
        setOnClickListener(R.id.cancel);
    }


    @Override
    protected void onViewClick(View view) {


        // Runs before the switch on every tap, cancel included. latitude and longitude must parse
        // as doubles or Double.valueOf throws, and the converted values are also logged.
        LatLng gcjLatLng = JZLocationConverter.bd09ToGcj02(new LatLng(Double.valueOf(latitude), Double.valueOf(longitude)));
        String gcj_Latitude = String.valueOf(gcjLatLng.getLatitude());
        String gcj_Longitude = String.valueOf(gcjLatLng.getLongitude());

        MyLog.d(gcj_Latitude + "  " + gcj_Longitude);

        Intent intent;
        switch (view.getId()) {

            case R.id.cancel:
                dismiss();
                break;


            case R.id.baidu:
                // Without the com.baidu.BaiduMap package, a toast shows and the dialog stays open.
                if (!AppUtil.checkPackage(getContext(), "com.baidu.BaiduMap")) {
                    MyToast.show(getContext(), "未检测到百度地图！");
                    return;
                }
                try {
                    // The intent URI carries the raw latitude,longitude and the title, which is
                    // URL-encoded so characters like & or | cannot break the query. mode=driving
                    // asks for a driving route.
                    intent = Intent.parseUri("intent://map/direction?" +
                            "destination=" + "latlng:" +latitude + "," +
                            longitude + "|name:" + Uri.encode(title) +        //终点
                            "&mode=driving" + //导航路线方式
                            "#Intent;" +
                            "scheme=bdapp;" +
                            "package=com.baidu.BaiduMap;" +
                            "end", 0);
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work when getContext() is not an
                    // Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } catch (URISyntaxException e) {
                    intent = null;
                    e.printStackTrace();
                }
                getContext().startActivity(intent);
                dismiss();
                break;
            case R.id.gaode:

                if (!AppUtil.checkPackage(getContext(), "com.autonavi.minimap")) {
                    MyToast.show(getContext(), "未检测到高德地图！");
                    return;
                }
                // The destination uses the converted coordinates and the encoded title, and the
                // start fields are left empty.
                String url = "amapuri://route/plan/?sid=BGVIS1&slat=&slon=&sname=&did=BGVIS2&dlat=" +
                        gcj_Latitude + "&dlon=" + gcj_Longitude + "&dname=" +
                        Uri.encode(title) + "&dev=1&t=0";
                try {
                    intent = Intent.parseUri(url, 0);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } catch (URISyntaxException e) {
                    intent = null;
                    e.printStackTrace();
                }
                // setPackage pins the intent to com.autonavi.minimap so that no other app resolves
                // it.
                intent.setPackage("com.autonavi.minimap");
                getContext().startActivity(intent);
                dismiss();

                break;
            case R.id.tengxun: {
                // There is no package check here. A missing com.tencent.map app surfaces as an
                // exception from startActivity, which is caught and turned into a toast, and the
                // dialog dismisses either way.
                String url3 = "qqmap://map/routeplan?type=drive&to=" + Uri.encode(title) + "&tocoord=" + gcj_Latitude + "," + gcj_Longitude + "&policy=0&referer=myapp";
                try {
                    Intent intent2 = new Intent("android.intent.action.VIEW");
                    intent2.setPackage("com.tencent.map");
                    intent2.setData(Uri.parse(url3));
                    getContext().startActivity(intent2);  //启动调用
                } catch (Exception e) {
                    e.printStackTrace();
                    MyToast.show(getContext(),
                            "您尚未安装腾讯地图软件或无权限调用.");
                }
                dismiss();

                break;
            }
        }
    }

    @Override
    protected int initLayoutId() {
        return R.layout.dlg_navigation;
    }
}
