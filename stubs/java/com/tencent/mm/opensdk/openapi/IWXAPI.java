package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelpay.PayReq;

/**
 * Stand-in for the WeChat SDK's API object (see WXAPIFactory for what it does here).
 */
public interface IWXAPI {

    boolean isWXAppInstalled();

    boolean registerApp(String appId);

    /** Where the answer to sendReq goes. */
    void setEventHandler(IWXAPIEventHandler handler);

    /** False when the request was not sent (WeChat missing or the order incomplete). */
    boolean sendReq(PayReq req);
}
