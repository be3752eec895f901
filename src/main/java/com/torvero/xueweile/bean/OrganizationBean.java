/*
 * Holds one organisation's details together with two nested lists: its projects as ProjectBean and
 * its dynamics as the nested DynamicsBean. DynamicsBean extends DynamicBean2, so it carries every
 * theme-dynamic field plus a status. Everything else is plain fields with getters and setters.
 */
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
    /**
     * Unlike DynamicDetailsBean, photos here is one comma-separated string, so "a.png,b.png" must
     * be split to get two URLs.
     */
    private String photos;
    /**
     * Text must be parsed before use; for example, Double.parseDouble("121.47") gives 121.47,
     * while a null value makes parseDouble throw.
     */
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
     * One dynamic of the organisation: the keys of a theme's dynamic, plus its review status.
     */
    public static class DynamicsBean extends DynamicBean2 {

        /**
         * A public field with no accessor, read and written directly; it reads 0 until set.
         */
        public int status;
    }
}
