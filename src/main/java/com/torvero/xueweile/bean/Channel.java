package com.torvero.xueweile.bean;

import java.io.Serializable;

/**
 * One home channel (a content category shown as a tab). channelCode is the category id as
 * text and itemType the top category (1 literature, 2 art, 3 life) it belongs to. Kept as JSON
 * by Gson in the local cache.
 */
public class Channel implements Serializable {

    public String title;
    public String channelCode;
    public int itemType;

    public Channel(int itemType, String title, String channelCode) {
        this.itemType = itemType;
        this.title = title;
        this.channelCode = channelCode;
    }
}
