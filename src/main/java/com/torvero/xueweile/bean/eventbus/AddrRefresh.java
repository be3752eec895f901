package com.torvero.xueweile.bean.eventbus;

/**
 * Posted after an address was saved; the address list reloads.
 */
public class AddrRefresh {
}
