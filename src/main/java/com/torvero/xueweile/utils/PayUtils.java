package com.torvero.xueweile.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.torvero.xueweile.bean.WxPayBean;
import com.torvero.xueweile.utils.baseutils.MyToast;

import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Pays an order with the pay data the server returned, through Alipay (the signed order string) or
 * WeChat Pay (WxPayBean). Whether it was paid reaches the caller on the main thread through the
 * callback set with setAlipayBack or setWxBack. Also answers whether WeChat, QQ or Weibo is
 * installed.
 */
public class PayUtils {

    private final Activity activity;
    private PayBack alipayBack;
    private PayBack wxBack;

    public PayUtils(Activity activity) {
        this.activity = activity;
    }

    /**
     * Told once per payment whether the order was paid.
     */
    public interface PayBack {
        void onResult(boolean isSuccess);
    }

    public void setAlipayBack(PayBack alipayBack) {
        this.alipayBack = alipayBack;
    }

    public void setWxBack(PayBack wxBack) {
        this.wxBack = wxBack;
    }

    /**
     * Alipay's call blocks, so it runs on the io scheduler. resultStatus "9000" means paid.
     */
    public void toAlipay(final String orderInfo) {
        Observable.fromCallable(() -> new PayTask(activity).payV2(orderInfo, true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Map<String, String> result) -> {
                    if (alipayBack != null) {
                        alipayBack.onResult(TextUtils.equals(result.get("resultStatus"), "9000"));
                    }
                }, t -> {
                    if (alipayBack != null) {
                        alipayBack.onResult(false);
                    }
                });
    }

    /**
     * Without WeChat only a toast is shown. An order WeChat refuses to take counts as unpaid;
     * otherwise WeChat's answer (errCode 0 = paid) arrives later.
     */
    public void toClassWx(WxPayBean bean) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, bean.appid);
        if (!api.isWXAppInstalled()) {
            MyToast.show(activity, "您的手机还没有安装微信");
            return;
        }
        api.registerApp(bean.appid);
        PayReq req = new PayReq();
        req.appId = bean.appid;
        req.partnerId = bean.partnerid;
        req.prepayId = bean.prepayid;
        req.packageValue = bean.packageValue;
        req.nonceStr = bean.noncestr;
        req.timeStamp = bean.timestamp;
        req.sign = bean.sign;
        api.setEventHandler(resp -> {
            if (wxBack != null) {
                wxBack.onResult(resp.errCode == 0);
            }
        });
        if (!api.sendReq(req) && wxBack != null) {
            wxBack.onResult(false);
        }
    }

    public static boolean isWeiXinAvailable(Context context) {
        return AppUtil.checkPackage(context, "com.tencent.mm");
    }

    /** The check lives in AppUtil, which LoginActivity calls directly. */
    public static boolean isQQClientAvailable(Context context) {
        return AppUtil.isQQClientAvailable(context);
    }

    public static boolean isWeiboInstalled(Context context) {
        return AppUtil.checkPackage(context, "com.sina.weibo");
    }
}
