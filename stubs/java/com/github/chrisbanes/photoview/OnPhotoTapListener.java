// Stand-in for the PhotoView library's OnPhotoTapListener: hears a tap on the shown photo.
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

/**
 * Called when the photo of a PhotoView is tapped; x and y are the tap's place across the shown
 * photo, from 0 (left/top edge) to 1 (right/bottom edge).
 */
public interface OnPhotoTapListener {

    void onPhotoTap(ImageView view, float x, float y);
}
