// Stand-in for the picture-selector library's PictureMimeType: the kinds of media a picker lists.
package com.luck.picture.lib.config;

/**
 * The kind of media to pick.
 */
public final class PictureMimeType {
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_AUDIO = 3;

    public static int ofImage() {
        return TYPE_IMAGE;
    }

    public static int ofVideo() {
        return TYPE_VIDEO;
    }

    public static int ofAudio() {
        return TYPE_AUDIO;
    }

    private PictureMimeType() {
    }
}
