package com.baidu.location;

/**
 * Stand-in for the location SDK's listener base class.
 */
public abstract class BDAbstractLocationListener implements BDLocationListener {

    @Override
    public abstract void onReceiveLocation(BDLocation location);
}
