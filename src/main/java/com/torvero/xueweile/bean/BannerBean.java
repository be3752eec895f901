package com.torvero.xueweile.bean;

/**
 * One banner page. img is the picture; mold says what a tap opens (1 a course, 2 a famous
 * teacher, 5 a goods item) and content_id is the id of that item.
 */
public class BannerBean {

    /** Picture URL shown on the page. */
    private String img;
    private int mold;
    private int content_id;
    /**
     * Organisation name, used as the title when an organisation banner is opened.
     */
    public String org_name;
    /**
     * Teacher name, used as the title when a famous-teacher banner is opened.
     */
    public String famous_name;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getMold() {
        return mold;
    }

    public void setMold(int mold) {
        this.mold = mold;
    }

    public int getContent_id() {
        return content_id;
    }

    public void setContent_id(int content_id) {
        this.content_id = content_id;
    }
}
