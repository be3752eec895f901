package com.torvero.xueweile.bean.eventbus;

/**
 * Asks the order screen to show (and reload) order page page, counted from 1.
 */
public class MineOrderEventBus {

    public int page;

    public MineOrderEventBus(int page) {
        this.page = page;
    }
}
