package com.baidu.mapapi.map;

/**
 * Stand-in for the map SDK's camera change: the MapStatus to move to.
 */
public class MapStatusUpdate {

    final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }
}
