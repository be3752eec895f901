package com.baidu.mapapi.map;

import android.view.View;

/**
 * Stand-in for the map SDK's image: either a drawable resource id (marker icons) or a view (info
 * windows), kept as given.
 */
public class BitmapDescriptor {

    final int resourceId;
    final View view;

    BitmapDescriptor(int resourceId, View view) {
        this.resourceId = resourceId;
        this.view = view;
    }
}
