package com.torvero.xueweile.bean;

/**
 * One goods item in a goods list. price is decimal text (points in the points shop).
 */
public class GoodsBean {

    private int id;
    private String name;
    private String cover_img;
    private String price;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCover_img() {
        return cover_img;
    }

    public void setCover_img(String cover_img) {
        this.cover_img = cover_img;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
