package com.torvero.xueweile.bean;

/**
 * One picture of a news item, with its size in pixels.
 */
public class ImageEntity {

    public String url;
    public int width;
    public int height;

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
