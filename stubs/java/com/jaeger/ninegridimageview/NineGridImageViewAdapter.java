// Stand-in for the NineGridImageView library's adapter: loads each picture of the grid and hears
// taps on them.
package com.jaeger.ninegridimageview;

import android.content.Context;
import android.widget.ImageView;

import java.util.List;

/**
 * Tells a NineGridImageView how to show one picture (onDisplayImage) and what a tap on the picture
 * at an index does (onItemImageClick, nothing by default).
 */
public abstract class NineGridImageViewAdapter<T> {

    protected abstract void onDisplayImage(Context context, ImageView imageView, T t);

    protected void onItemImageClick(Context context, ImageView imageView, int index, List<T> list) {
    }
}
