// Stand-in for the picture-selector library's PictureConfig: request code, selection modes and extra keys.
package com.luck.picture.lib.config;

/**
 * Constants of the picker.
 */
public final class PictureConfig {
    /** The request code the app's pickers return under. */
    public static final int CHOOSE_REQUEST = 188;
    /** One item: a click on a row returns it. */
    public static final int SINGLE = 1;
    /** Several items: rows are ticked, the confirm button returns them. */
    public static final int MULTIPLE = 2;

    /** Result extra: the chosen items, an ArrayList of LocalMedia. */
    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";
    static final String PREFIX = "picture_config_";
    public static final String EXTRA_MIME_TYPE = PREFIX + "mime_type";
    public static final String EXTRA_CAMERA = PREFIX + "camera";
    public static final String EXTRA_SELECTION_MODE = PREFIX + "selection_mode";
    public static final String EXTRA_MAX_SELECT_NUM = PREFIX + "max_select_num";
    public static final String EXTRA_MIN_SELECT_NUM = PREFIX + "min_select_num";
    public static final String EXTRA_SELECTED_PATHS = PREFIX + "selected_paths";
    public static final String EXTRA_GIF = PREFIX + "gif";
    public static final String EXTRA_VIDEO_QUALITY = PREFIX + "video_quality";
    public static final String EXTRA_RECORD_VIDEO_SECOND = PREFIX + "record_video_second";

    private PictureConfig() {
    }
}
