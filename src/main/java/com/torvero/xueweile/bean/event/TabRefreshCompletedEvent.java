package com.torvero.xueweile.bean.event;

/**
 * Posted when a refresh started by a tab tap has ended.
 */
public class TabRefreshCompletedEvent {
}
