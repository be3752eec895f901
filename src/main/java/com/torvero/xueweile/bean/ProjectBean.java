package com.torvero.xueweile.bean;

/**
 * One service project of an organisation. thumb is a comma-separated list of picture URLs;
 * content is HTML; is_buy is 1 once bought.
 */
public class ProjectBean {

    private int id;
    private String title;
    private String intro;
    private String thumb;
    private String price;
    private String content;
    private int is_buy;
    /** Contact phone, dialled once the project is bought. */
    public String phone;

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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getIs_buy() {
        return is_buy;
    }

    public void setIs_buy(int is_buy) {
        this.is_buy = is_buy;
    }
}
