package com.alipay.sdk.app;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Alipay SDK's sign-in (auth code) call. The sign-in service is not rebuilt here,
 * so authV2 always answers not authorised: resultStatus "6001", an empty result (no auth code) and
 * a memo that says why.
 */
public class AuthTask {

    /**
     * Blocks like a sign-in would, so callers run it off the main thread. Keys: resultStatus,
     * result, memo.
     */
    public Map<String, String> authV2(String authInfo, boolean isShowLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "授权服务不可用");
        return result;
    }
}
