/*
 * Holds the dynamic for the details screen as plain fields with matching getters and setters and
 * no logic. Unlike the theme list's dynamic, its photos arrive as a list of strings rather than
 * comma-separated text, and it has no id field for the dynamic itself.
 */
package com.torvero.xueweile.bean;

import java.util.List;

/**
 * The dynamic at the top of the dynamic details screen. The same reply also carries the
 * comments, which the screen reads on its own.
 */
public class DynamicDetailsBean {

    /** Author id. */
    private int uid;
    private int theme_id;
    private String face;
    private String nickname;
    /**
     * A long, so timestamps past the int range stay exact; it reads 0 until set.
     */
    private long create_time;
    private String content;
    private int comment_count;
    /**
     * Both flags are ints that read 0 until set, and their setters accept any value without a
     * range check.
     */
    private int is_attention;
    private int is_focus;
    private String video;
    private String audio;
    /**
     * getPhotos returns this stored list itself, not a copy, so a caller that edits it changes
     * this bean. It stays null when the reply never set it.
     */
    private List<String> photos;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getTheme_id() {
        return theme_id;
    }

    public void setTheme_id(int theme_id) {
        this.theme_id = theme_id;
    }

    public String getFace() {
        return face;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getComment_count() {
        return comment_count;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public int getIs_attention() {
        return is_attention;
    }

    public void setIs_attention(int is_attention) {
        this.is_attention = is_attention;
    }

    public int getIs_focus() {
        return is_focus;
    }

    public void setIs_focus(int is_focus) {
        this.is_focus = is_focus;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public List<String> getPhotos() {
        return photos;
    }

    public void setPhotos(List<String> photos) {
        this.photos = photos;
    }
}
