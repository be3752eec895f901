package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the map SDK's info window: a view shown yOffset pixels above a point, with a
 * listener for a tap on it.
 */
public class InfoWindow {

    final BitmapDescriptor content;
    final LatLng position;
    final int yOffset;
    final OnInfoWindowClickListener listener;

    public InfoWindow(BitmapDescriptor content, LatLng position, int yOffset, OnInfoWindowClickListener listener) {
        this.content = content;
        this.position = position;
        this.yOffset = yOffset;
        this.listener = listener;
    }

    /**
     * Told of a tap on the window.
     */
    public interface OnInfoWindowClickListener {
        void onInfoWindowClick();
    }
}
