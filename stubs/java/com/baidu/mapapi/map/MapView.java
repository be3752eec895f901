package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the map SDK's map view: a plain FrameLayout on a light ground (no map tiles, no
 * scale or zoom controls: the map renderer is not rebuilt) whose BaiduMap keeps the overlays and
 * puts info windows into it.
 */
public class MapView extends FrameLayout {

    private final BaiduMap map = new BaiduMap(this);

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(0xEE, 0xEE, 0xE6));
    }

    public BaiduMap getMap() {
        return map;
    }

    /** There is no scale control to show. */
    public void showScaleControl(boolean show) {
    }

    /** There are no zoom controls to show. */
    public void showZoomControls(boolean show) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.clear();
    }
}
