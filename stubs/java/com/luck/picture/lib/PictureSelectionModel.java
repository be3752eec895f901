// Stand-in for the picture-selector library's PictureSelectionModel: the settings of one pick.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the settings and starts {@link PictureSelectorActivity}. The picker is a plain list
 * without previews, grid, crop, compression or sounds, so the setters for those change nothing.
 */
public class PictureSelectionModel {
    private final Activity activity;
    private final Intent intent;

    PictureSelectionModel(Activity activity, int mimeType, boolean camera) {
        this.activity = activity;
        intent = new Intent(activity, PictureSelectorActivity.class)
                .putExtra(PictureConfig.EXTRA_MIME_TYPE, mimeType)
                .putExtra(PictureConfig.EXTRA_CAMERA, camera);
    }

    public PictureSelectionModel maxSelectNum(int num) {
        intent.putExtra(PictureConfig.EXTRA_MAX_SELECT_NUM, num);
        return this;
    }

    public PictureSelectionModel minSelectNum(int num) {
        intent.putExtra(PictureConfig.EXTRA_MIN_SELECT_NUM, num);
        return this;
    }

    /** {@link PictureConfig#SINGLE} or {@link PictureConfig#MULTIPLE}. */
    public PictureSelectionModel selectionMode(int mode) {
        intent.putExtra(PictureConfig.EXTRA_SELECTION_MODE, mode);
        return this;
    }

    /** Whether gif files are listed with the images. */
    public PictureSelectionModel isGif(boolean gif) {
        intent.putExtra(PictureConfig.EXTRA_GIF, gif);
        return this;
    }

    /** Items shown ticked when the list opens; blank items are skipped. */
    public PictureSelectionModel selectionMedia(List<LocalMedia> selected) {
        ArrayList<String> paths = new ArrayList<>();
        if (selected != null) {
            for (LocalMedia media : selected) {
                if (media.getPath() != null && !media.getPath().isEmpty()) {
                    paths.add(media.getPath());
                }
            }
        }
        intent.putStringArrayListExtra(PictureConfig.EXTRA_SELECTED_PATHS, paths);
        return this;
    }

    /** Passed to the camera: 0 low, 1 high. */
    public PictureSelectionModel videoQuality(int quality) {
        intent.putExtra(PictureConfig.EXTRA_VIDEO_QUALITY, quality);
        return this;
    }

    /** Passed to the camera as the longest recording. */
    public PictureSelectionModel recordVideoSecond(int seconds) {
        intent.putExtra(PictureConfig.EXTRA_RECORD_VIDEO_SECOND, seconds);
        return this;
    }

    public PictureSelectionModel imageSpanCount(int count) {
        return this;
    }

    public PictureSelectionModel previewImage(boolean enable) {
        return this;
    }

    public PictureSelectionModel previewVideo(boolean enable) {
        return this;
    }

    public PictureSelectionModel enablePreviewAudio(boolean enable) {
        return this;
    }

    public PictureSelectionModel previewEggs(boolean enable) {
        return this;
    }

    public PictureSelectionModel isCamera(boolean show) {
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enable) {
        return this;
    }

    public PictureSelectionModel freeStyleCropEnabled(boolean enable) {
        return this;
    }

    public PictureSelectionModel circleDimmedLayer(boolean enable) {
        return this;
    }

    public PictureSelectionModel showCropFrame(boolean show) {
        return this;
    }

    public PictureSelectionModel showCropGrid(boolean show) {
        return this;
    }

    public PictureSelectionModel hideBottomControls(boolean hide) {
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        return this;
    }

    public PictureSelectionModel glideOverride(int width, int height) {
        return this;
    }

    public PictureSelectionModel openClickSound(boolean open) {
        return this;
    }

    /** Starts the picker; its result comes to the activity's onActivityResult under {@code requestCode}. */
    public void forResult(int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }
}
