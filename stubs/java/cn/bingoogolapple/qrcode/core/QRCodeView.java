package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for the QR scanner library's scanner view: a FrameLayout with a scan box. The camera
 * preview is not rebuilt, so startCamera() reports onScanQRCodeOpenCameraError to the delegate
 * and no frame is ever scanned from a camera. A picture can be scanned for real:
 * decodeQRCode(path) or decodeQRCode(bitmap) decodes it (see the subclass) and, when a code is
 * found, reports its text through onScanQRCodeSuccess; when none is found nothing is reported.
 * startSpotAndShowRect() shows the scan box, stopCamera() hides it.
 */
public abstract class QRCodeView extends FrameLayout {

    private Delegate delegate;
    private final View scanBox;

    public QRCodeView(Context context) {
        this(context, null);
    }

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        scanBox = new View(context);
        GradientDrawable box = new GradientDrawable();
        float density = getResources().getDisplayMetrics().density;
        box.setStroke((int) (2 * density), Color.GREEN);
        scanBox.setBackground(box);
        scanBox.setVisibility(GONE);
        int size = (int) (240 * density);
        addView(scanBox, new LayoutParams(size, size, Gravity.CENTER));
    }

    /**
     * Told of a scan result and of the camera.
     */
    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    /** There is no camera preview here: reports the open error. */
    public void startCamera() {
        if (delegate != null) {
            delegate.onScanQRCodeOpenCameraError();
        }
    }

    public void startSpotAndShowRect() {
        scanBox.setVisibility(VISIBLE);
        startSpot();
    }

    /** Recognition of camera frames; no frames come here, so nothing to start. */
    public void startSpot() {
    }

    public void stopCamera() {
        scanBox.setVisibility(GONE);
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
    }

    /** Decodes the picture at picturePath. */
    public void decodeQRCode(String picturePath) {
        Bitmap bitmap = BitmapFactory.decodeFile(picturePath);
        if (bitmap != null) {
            decodeQRCode(bitmap);
        }
    }

    public void decodeQRCode(Bitmap bitmap) {
        String result = processBitmap(bitmap);
        if (result != null && delegate != null) {
            delegate.onScanQRCodeSuccess(result);
        }
    }

    /** The text of the code in the picture, or null when none is found. */
    protected abstract String processBitmap(Bitmap bitmap);
}
