package com.baidu.mapapi.map;

/**
 * Stand-in for the map SDK's overlay: one thing added to a BaiduMap.
 */
public abstract class Overlay {
}
