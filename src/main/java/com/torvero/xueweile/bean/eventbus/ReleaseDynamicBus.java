package com.torvero.xueweile.bean.eventbus;

/**
 * Posted after a dynamic was released; the dynamic lists reload.
 */
public class ReleaseDynamicBus {
}
