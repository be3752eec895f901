package com.torvero.xueweile.bean.eventbus;

/**
 * Posted after an order changed; the order lists reload.
 */
public class OrderFragmentBean {
}
