package com.torvero.xueweile.bean.event;

import com.chaychan.library.BottomBarItem;

/**
 * Posted when a bottom tab is tapped again: the channel shown there refreshes. On the home tab
 * the tapped item shows a loading icon until the refresh ends.
 */
public class TabRefreshEvent {

    private String channelCode;
    private boolean isHomeTab;
    private BottomBarItem bottomBarItem;

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public boolean isHomeTab() {
        return isHomeTab;
    }

    public void setHomeTab(boolean homeTab) {
        isHomeTab = homeTab;
    }

    public BottomBarItem getBottomBarItem() {
        return bottomBarItem;
    }

    public void setBottomBarItem(BottomBarItem bottomBarItem) {
        this.bottomBarItem = bottomBarItem;
    }
}
