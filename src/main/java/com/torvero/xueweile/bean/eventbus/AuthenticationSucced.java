package com.torvero.xueweile.bean.eventbus;

/**
 * Posted after the institution certification succeeded.
 */
public class AuthenticationSucced {
}
