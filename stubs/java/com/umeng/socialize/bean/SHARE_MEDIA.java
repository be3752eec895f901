package com.umeng.socialize.bean;

/**
 * Stand-in for the social-share SDK's platform list: the platforms this app shares to and signs in
 * with.
 */
public enum SHARE_MEDIA {
    QQ,
    SINA,
    WEIXIN,
    WEIXIN_CIRCLE
}
