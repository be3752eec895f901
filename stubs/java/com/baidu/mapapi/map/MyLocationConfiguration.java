package com.baidu.mapapi.map;

/**
 * Stand-in for the map SDK's location layer settings. In FOLLOWING mode each location set on the
 * map becomes its centre.
 */
public class MyLocationConfiguration {

    /** Stand-in for the SDK's location layer modes. */
    public enum LocationMode {
        FOLLOWING
    }

    final LocationMode locationMode;
    final boolean enableDirection;
    final BitmapDescriptor customMarker;

    public MyLocationConfiguration(LocationMode locationMode, boolean enableDirection, BitmapDescriptor customMarker) {
        this.locationMode = locationMode;
        this.enableDirection = enableDirection;
        this.customMarker = customMarker;
    }
}
