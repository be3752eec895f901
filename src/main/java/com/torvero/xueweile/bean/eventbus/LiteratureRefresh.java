package com.torvero.xueweile.bean.eventbus;

/**
 * Posted after the tags of a top category were edited; type is that category (1, 2 or 3).
 */
public class LiteratureRefresh {

    public int type;

    public LiteratureRefresh(int type) {
        this.type = type;
    }
}
