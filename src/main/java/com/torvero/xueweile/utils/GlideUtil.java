package com.torvero.xueweile.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide loads into an ImageView; the request follows the lifecycle of the view's screen.
 */
public class GlideUtil {

    public static void loadNormalImage(String url, ImageView imageView) {
        Glide.with(imageView).load(url).into(imageView);
    }

    public static void loadCircleImage(String url, ImageView imageView) {
        Glide.with(imageView).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    /**
     * Shows the video frame at frameTimeMicros as the cover, e.g. 1 gives the first frame.
     */
    public static void loadVideoScreenshot(String url, ImageView imageView, long frameTimeMicros) {
        Glide.with(imageView).load(url).apply(RequestOptions.frameOf(frameTimeMicros)).into(imageView);
    }
}
