package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;

/**
 * Stand-in for the WeChat SDK's factory and its API object. WeChat and its payment service are not
 * rebuilt here, so no order is paid:
 * <ul>
 * <li>isWXAppInstalled is Android's answer (PackageManager, package com.tencent.mm).</li>
 * <li>sendReq sends nothing and returns false when WeChat is not installed or the order lacks its
 * prepay id or sign. Otherwise it returns true and the answer, errCode -1 (payment failed), is
 * posted on the main thread to the handler set with setEventHandler.</li>
 * </ul>
 * Only test code (WeChatPaid in the test tree, same package) sets {@code nextPayResultForTest}, the
 * errCode the next answer carries once (e.g. 0, paid); nothing in the app can.
 */
public class WXAPIFactory {

    static Integer nextPayResultForTest;

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new Api(context.getApplicationContext());
    }

    private static class Api implements IWXAPI {
        private final Context context;
        private IWXAPIEventHandler handler;

        Api(Context context) {
            this.context = context;
        }

        @Override
        public boolean isWXAppInstalled() {
            try {
                context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }

        @Override
        public boolean registerApp(String appId) {
            return !TextUtils.isEmpty(appId);
        }

        @Override
        public void setEventHandler(IWXAPIEventHandler handler) {
            this.handler = handler;
        }

        @Override
        public boolean sendReq(PayReq req) {
            if (!isWXAppInstalled() || req == null || TextUtils.isEmpty(req.prepayId) || TextUtils.isEmpty(req.sign)) {
                return false;
            }
            final BaseResp resp = new BaseResp();
            synchronized (WXAPIFactory.class) {
                if (nextPayResultForTest != null) {
                    resp.errCode = nextPayResultForTest;
                    nextPayResultForTest = null;
                } else {
                    resp.errCode = -1;
                    resp.errStr = "支付服务不可用";
                }
            }
            final IWXAPIEventHandler target = handler;
            if (target != null) {
                new Handler(Looper.getMainLooper()).post(() -> target.onResp(resp));
            }
            return true;
        }
    }
}
