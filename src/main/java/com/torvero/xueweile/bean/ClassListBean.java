package com.torvero.xueweile.bean;

/**
 * One lesson of a course. duration is whole seconds as text; z_times and x_time are the
 * lesson times shown for live and offline lessons.
 */
public class ClassListBean {

    private String title;
    private String duration;
    private String z_times;
    private String x_time;
    private String video;
    private String weihou_live_id;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getZ_times() {
        return z_times;
    }

    public void setZ_times(String z_times) {
        this.z_times = z_times;
    }

    public String getX_time() {
        return x_time;
    }

    public void setX_time(String x_time) {
        this.x_time = x_time;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getWeihou_live_id() {
        return weihou_live_id;
    }

    public void setWeihou_live_id(String weihou_live_id) {
        this.weihou_live_id = weihou_live_id;
    }
}
