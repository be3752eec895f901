package com.torvero.xueweile.bean.eventbus;

/**
 * Posted after a project was paid.
 */
public class ProjectPaySucced {
}
