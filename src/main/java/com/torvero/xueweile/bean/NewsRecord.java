package com.torvero.xueweile.bean;

/**
 * Record of a channel's loaded news. The channel list only holds a field of this type.
 */
public class NewsRecord {
}
