/*
 * Describes a video: watch counts, play flags and its large cover image, which the center-picture
 * row loads by URL.
 */
package com.torvero.xueweile.bean;

import java.util.List;

public class VideoEntity {
    public int video_watching_count;
    public String video_third_monitor_url;
    public String video_id;
    public ImageEntity detail_video_large_image;
    public int direct_play;
    public String parse_video_url;
    public int video_watch_count;
    /**
     * The element type is a wildcard, so readers must cast each entry.
     */
    public List<?> video_url;
    public int group_flags;
    public int video_type;
    public long progress;
    public int video_preloading_flag;
    public int show_pgc_subscribe;
}
