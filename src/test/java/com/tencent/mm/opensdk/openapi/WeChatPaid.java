package com.tencent.mm.opensdk.openapi;

/**
 * Test code alone: makes the WeChat stand-in's next payment answer carry the given errCode once.
 */
public class WeChatPaid {

    public static void next(int errCode) {
        synchronized (WXAPIFactory.class) {
            WXAPIFactory.nextPayResultForTest = errCode;
        }
    }
}
