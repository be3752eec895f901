/*
 * Plain data holder for one after-sale request. It keeps what was ordered (order number, goods
 * name, cover image, two spec names, quantity, amount) and the state of the request (type,
 * is_back, check time, reasons, pictures). Each getter and setter returns or stores its field
 * unchanged; nothing here checks or converts a value.
 */
package com.torvero.xueweile.bean;

import java.util.List;

/**
 * One after-sale request. type is 1 refund, 2 return; is_back is 2 once it succeeded.
 * check_time is Unix seconds.
 */
public class SalesBean {

    private String order_num;
    private String goods_name;
    private String cover_img;
    private String spec_name;
    private String spec_name_one;
    private int num;
    /**
     * Kept as text, so no rounding happens here; any arithmetic needs the string parsed first.
     */
    private String money;
    /**
     * Only 1 and 2 are given a meaning; any other int is stored as given.
     */
    private int type;
    private int is_back;
    /**
     * Seconds rather than milliseconds: multiply by 1000 before building a java.util.Date, so
     * 1600000000 becomes 1600000000000.
     */
    private long check_time;
    private String reasons;
    /** Picture URLs sent with the request. */
    private List<String> img_data;

    public String getOrder_num() {
        return order_num;
    }

    public void setOrder_num(String order_num) {
        this.order_num = order_num;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getCover_img() {
        return cover_img;
    }

    public void setCover_img(String cover_img) {
        this.cover_img = cover_img;
    }

    public String getSpec_name() {
        return spec_name;
    }

    public void setSpec_name(String spec_name) {
        this.spec_name = spec_name;
    }

    public String getSpec_name_one() {
        return spec_name_one;
    }

    public void setSpec_name_one(String spec_name_one) {
        this.spec_name_one = spec_name_one;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIs_back() {
        return is_back;
    }

    public void setIs_back(int is_back) {
        this.is_back = is_back;
    }

    public long getCheck_time() {
        return check_time;
    }

    public void setCheck_time(long check_time) {
        this.check_time = check_time;
    }

    public String getReasons() {
        return reasons;
    }

    public void setReasons(String reasons) {
        this.reasons = reasons;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this bean; it
     * is null until setImg_data is called.
     */
    public List<String> getImg_data() {
        return img_data;
    }

    public void setImg_data(List<String> img_data) {
        this.img_data = img_data;
    }
}
