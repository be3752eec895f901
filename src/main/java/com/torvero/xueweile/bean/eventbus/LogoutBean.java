package com.torvero.xueweile.bean.eventbus;

/**
 * Posted after the user logged out.
 */
public class LogoutBean {
}
