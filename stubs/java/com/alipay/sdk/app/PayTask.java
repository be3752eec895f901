package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Alipay SDK's payment call. The payment service is not rebuilt here, so no order
 * is paid: payV2 answers resultStatus "4000" (payment failed), an empty result and a memo that says
 * why. There is no key and no way round it for the app.
 * <p>
 * Only test code (AlipayPaid in the test tree, same package) sets {@code nextResultForTest}, the
 * status the next payV2 answers once (e.g. "9000", paid); nothing in the app can.
 */
public class PayTask {

    static String nextResultForTest;

    public PayTask(Activity activity) {
    }

    /**
     * Blocks like a payment would, so callers run it off the main thread. Keys: resultStatus,
     * result, memo.
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        String status;
        synchronized (PayTask.class) {
            status = nextResultForTest;
            nextResultForTest = null;
        }
        Map<String, String> result = new HashMap<>();
        if (status == null) {
            result.put("resultStatus", "4000");
            result.put("memo", "支付服务不可用");
        } else {
            result.put("resultStatus", status);
            result.put("memo", "");
        }
        result.put("result", "");
        return result;
    }
}
