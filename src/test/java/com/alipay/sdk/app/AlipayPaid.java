package com.alipay.sdk.app;

/**
 * Test code alone: makes the Alipay stand-in's next payment answer the given status once.
 */
public class AlipayPaid {

    public static void next(String resultStatus) {
        synchronized (PayTask.class) {
            PayTask.nextResultForTest = resultStatus;
        }
    }
}
