package com.torvero.xueweile.bean;

import java.util.List;

/**
 * Organisation details with its projects and dynamics. photos is a comma-separated list of
 * picture URLs; longitude and latitude are decimal text.
 */
public class OrganizationBean {

    private String title;
    private String intro;
    private String address;
    private String tel;
    private String photos;
    private String longitude;
    private String latitude;
    private List<ProjectBean> items;
    private List<DynamicsBean> dynamics;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getPhotos() {
        return photos;
    }

    public void setPhotos(String photos) {
        this.photos = photos;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public List<ProjectBean> getItems() {
        return items;
    }

    public void setItems(List<ProjectBean> items) {
        this.items = items;
    }

    public List<DynamicsBean> getDynamics() {
        return dynamics;
    }

    public void setDynamics(List<DynamicsBean> dynamics) {
        this.dynamics = dynamics;
    }

    /**
     * One dynamic of the organisation. photos is a comma-separated list of paths.
     */
    public static class DynamicsBean {

        private int id;
        /** Author id. */
        private int uid;
        private int org_id;
        private String content;
        /** Video path, relative to the media host. */
        private String video;
        /** Audio path, relative to the media host. */
        private String audio;
        private String photos;
        private long create_time;
        private long update_time;
        private int like_count;
        private int comment_count;
        private int share_count;
        private int theme_id;
        private String theme_name;
        private String face;
        private String nickname;
        private int is_theme_attention;
        private int is_user_attention;
        private int is_like;
        public int status;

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

        public long getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(long update_time) {
            this.update_time = update_time;
        }

        public int getLike_count() {
            return like_count;
        }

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

        public int getIs_theme_attention() {
            return is_theme_attention;
        }

        public void setIs_theme_attention(int is_theme_attention) {
            this.is_theme_attention = is_theme_attention;
        }

        public int getIs_user_attention() {
            return is_user_attention;
        }

        public void setIs_user_attention(int is_user_attention) {
            this.is_user_attention = is_user_attention;
        }

        public int getIs_like() {
            return is_like;
        }

        public void setIs_like(int is_like) {
            this.is_like = is_like;
        }
    }
}
