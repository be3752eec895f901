package com.tencent.mm.opensdk.modelbase;

/**
 * Stand-in for the WeChat SDK's answer to a request. errCode 0 is success, -1 a failure, -2 a
 * cancel by the user.
 */
public class BaseResp {

    public int errCode;
    public String errStr;
}
