/*
 * Holds one organisation row of a list. id, title, intro, thumb and item_count go through getters
 * and setters, while longitude and latitude are public fields read and written directly.
 */
package com.torvero.xueweile.bean;

/**
 * One organisation in an organisation list. longitude and latitude are decimal text.
 */
public class OrganizationListBean {

    private int id;
    private String title;
    private String intro;
    private String thumb;
    /** Number of service projects. */
    private int item_count;
    /**
     * The coordinates have no accessors, so code reaches them as fields. Both stay null until set
     * and must be parsed to numbers before any arithmetic.
     */
    public String longitude;
    public String latitude;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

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

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public int getItem_count() {
        return item_count;
    }

    public void setItem_count(int item_count) {
        this.item_count = item_count;
    }
}
