package com.torvero.xueweile.bean.eventbus;

/**
 * Posted after a course was paid.
 */
public class ClassPaySucced {
}
