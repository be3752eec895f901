package com.torvero.xueweile.bean;

/**
 * One article of the home feeds (literature, art, life). photos is a comma-separated list of
 * paths; content, annotation and reward are HTML. Also posted on EventBus after the interests
 * change.
 */
public class HomeBean {

    private int id;
    private int cate_id;
    private String title;
    private String subtitle;
    private String content;
    private String annotation;
    private String reward;
    private String audio;
    private String photos;
    private long create_time;
    private int like_count;
    private int is_like;
    /** Client-side: article expanded. */
    public boolean isOpen;
    /** Client-side: annotation shown instead of the text. */
    public boolean flag1;
    /** Client-side: reward panel open. */
    public boolean flag2;
    /** Client-side: audio panel open. */
    public boolean flag3;
    /** Client-side: this row's audio is playing. */
    public boolean isAudio;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCate_id() {
        return cate_id;
    }

    public void setCate_id(int cate_id) {
        this.cate_id = cate_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAnnotation() {
        return annotation;
    }

    public void setAnnotation(String annotation) {
        this.annotation = annotation;
    }

    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public String getPhotos() {
        return photos;
    }

    public void setPhotos(String photos) {
        this.photos = photos;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public int getLike_count() {
        return like_count;
    }

    public void setLike_count(int like_count) {
        this.like_count = like_count;
    }

    public int getIs_like() {
        return is_like;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }
}
