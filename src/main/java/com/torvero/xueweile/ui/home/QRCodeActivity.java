/*
 * Runs a camera QR scanner and sends each decoded string to the presenter, which reports back
 * through scan_findsSucceed or showFaild. Camera preview and recognition start in onStart and stop
 * in onStop, so they follow the screen's visibility. On success the scanned text goes to
 * ScanSuccActivity. On failure, recognition resumes after three seconds through a timer held in a
 * disposable container that is cleared in onDestroy.
 */
package com.torvero.xueweile.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.alibaba.fastjson.JSONObject;
import com.torvero.xueweile.R;
import com.torvero.xueweile.common.BaseMvpActivity;
import com.torvero.xueweile.ui.home.contract.QRCodeContract;
import com.torvero.xueweile.ui.home.presenter.QRCodePresenter;
import com.torvero.xueweile.utils.baseutils.MyLog;
import com.torvero.xueweile.utils.baseutils.MyToast;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class QRCodeActivity extends BaseMvpActivity<QRCodePresenter> implements QRCodeContract.View, QRCodeView.Delegate {
    @BindView(R.id.zxingview)
    ZXingView mZXingView;

    /**
     * Holds the retry timers so that destroying the activity can cancel any that are still
     * pending.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    public static void start(Context context) {
        context.startActivity(new Intent(context, QRCodeActivity.class));
    }

    @Override
    protected QRCodePresenter initPresenter() {
        return new QRCodePresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        setContentView(R.layout.act_qrcode);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        mZXingView.setDelegate(this);

        setTitleAndLeft("扫一扫");
    }

    @Override
    public void initData() {
    }

    @Override
    public void onViewClick(View v) {
    }

    @Override
    public void onRequestData() {
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        MyLog.i("result:" + result);
        // The raw decoded text goes to the presenter unchanged.
        presenter.scan_finds(result);
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        MyToast.show("打开相机出错");
    }

    @Override
    protected void onDestroy() {
        // Pending timers are disposed before the scanner view is destroyed, so a late timer cannot
        // call startSpot on a destroyed view.
        mDisposables.dispose();
        mZXingView.onDestroy(); // 销毁二维码扫描控件
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        mZXingView.stopCamera(); // 关闭摄像头预览,并且隐藏扫描框
        super.onStop();
    }

    @Override
    protected void onStart() {
        super.onStart();
        mZXingView.startCamera(); // 打开后置摄像头开始预览,但是并未开始识别
        mZXingView.startSpotAndShowRect(); // 显示扫描框，并开始识别
    }

    @Override
    public void scan_findsSucceed(JSONObject json, String result) {
        // The scanned text is forwarded rather than the returned JSON; this scanner screen is not
        // finished and stays beneath the result screen.
        ScanSuccActivity.start(context, result);
    }

    @Override
    public void showFaild(int errorCode, String msg) {
        super.showFaild(errorCode, msg);
        // Runs the base error handling first, then restarts recognition after 3 seconds. The timer
        // runs on the io scheduler, and observeOn moves the callback to the main thread, where the
        // view is touched.
        mDisposables.add(Observable.timer(3, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(n -> mZXingView.startSpot()));
    }

}
