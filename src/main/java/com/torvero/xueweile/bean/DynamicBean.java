/*
 * Holds one user post for the lists. Author, text, media paths, photos, counters, theme and follow
 * flags come from the data, while type, audioTime and audioNewTime are public fields filled in for
 * display. Getters and setters only store and return values. Nothing here derives type or keeps
 * counters and flags consistent with each other.
 */
package com.torvero.xueweile.bean;

import java.util.List;

/**
 * One dynamic (a user post) as shown in the dynamic lists. is_attention is 1 when the author
 * is followed, is_focus 1 when its theme is followed, is_like 1 when liked.
 */
public class DynamicBean {

    private int id;
    /** Author id. */
    private int uid;
    private int org_id;
    private String content;
    /** Video path, relative to the media host. */
    private String video;
    /** Audio path, relative to the media host. */
    private String audio;
    /**
     * Null until set. getPhotos returns this list itself, not a copy.
     */
    private List<String> photos;
    /**
     * A single text value kept beside the photos list. Nothing here keeps the two in step.
     */
    private String all_photos;
    /**
     * The create and update times are set independently, and nothing here orders them.
     */
    private long create_time;
    private long update_time;
    /**
     * The counters are plain ints. A like toggled in the UI needs like_count and is_like updated
     * together, because neither setter touches the other.
     */
    private int like_count;
    private int comment_count;
    private int share_count;
    /**
     * theme_id, theme_name and theme_ids are separate values, and none is derived from another
     * here.
     */
    private int theme_id;
    private String theme_name;
    private String theme_ids;
    private String name;
    private String face;
    private String nickname;
    /**
     * The five follow and like flags are independent, so setting is_attention leaves
     * is_user_attention unchanged.
     */
    private int is_attention;
    private int is_focus;
    private int is_like;
    private int is_theme_attention;
    private int is_user_attention;
    /**
     * Public with no getter or setter, so it is read and written directly.
     */
    public int status;
    /**
     * Media kind worked out by DynamicAdapter: 1 video, 2 audio, 0 pictures.
     */
    public int type;
    /** Audio length text, filled in by DynamicAdapter. */
    public String audioTime;
    /** Remaining audio time text while playing. */
    public String audioNewTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getOrg_id() {
        return org_id;
    }

    public void setOrg_id(int org_id) {
        this.org_id = org_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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

    public String getAll_photos() {
        return all_photos;
    }

    public void setAll_photos(String all_photos) {
        this.all_photos = all_photos;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public long getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(long update_time) {
        this.update_time = update_time;
    }

    public int getLike_count() {
        return like_count;
    }

    /**
     * Stores the count as given, with no range check.
     */
    public void setLike_count(int like_count) {
        this.like_count = like_count;
    }

    public int getComment_count() {
        return comment_count;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public int getShare_count() {
        return share_count;
    }

    public void setShare_count(int share_count) {
        this.share_count = share_count;
    }

    public int getTheme_id() {
        return theme_id;
    }

    public void setTheme_id(int theme_id) {
        this.theme_id = theme_id;
    }

    public String getTheme_name() {
        return theme_name;
    }

    public void setTheme_name(String theme_name) {
        this.theme_name = theme_name;
    }

    public String getTheme_ids() {
        return theme_ids;
    }

    public void setTheme_ids(String theme_ids) {
        this.theme_ids = theme_ids;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public int getIs_like() {
        return is_like;
    }

    /**
     * Changes only the flag, while like_count keeps its old value.
     */
    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    public int getIs_theme_attention() {
        return is_theme_attention;
    }

    public void setIs_theme_attention(int is_theme_attention) {
        this.is_theme_attention = is_theme_attention;
    }

    public int getIs_user_attention() {
        return is_user_attention;
    }

    /**
     * After this setter the bean holds no hidden state; every field reads back exactly what was
     * last set.
     */
    public void setIs_user_attention(int is_user_attention) {
        this.is_user_attention = is_user_attention;
    }
}
