package com.torvero.xueweile.bean.eventbus;

/**
 * Posted when the user info should be reloaded.
 */
public class MineInfo {
}
