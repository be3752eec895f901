/*
 * Holds one goods item's full details, including its spec entries, as plain fields with getters
 * and setters and no logic. Stock, sales, spec, collect and points values are stored exactly as
 * given, with no checks between them. The list getters return the stored lists themselves, so a
 * caller that edits one changes this bean.
 */
package com.torvero.xueweile.bean;

import java.util.List;

/**
 * Goods details with its specs. spec_type 0 means a single spec; is_collect is 1 when
 * collected; integral is the points usable on it and integral_money their value as text.
 */
public class GoodsDetailsBean {

    private int id;
    private String name;
    private String cover_img;
    /** Banner picture URLs. */
    private List<String> img_data;
    /** Description as HTML. */
    private String intros;
    /**
     * Two independent ints: nothing here checks sales against stock or stops stock_num from going
     * below 0.
     */
    private int sales_num;
    private int stock_num;
    private int spec_type;
    private String spec_name_one;
    private String spec_name_two;
    /**
     * Spec entries of GoodsSpecBean type. The list is null when never set, so callers check it
     * before iterating.
     */
    private List<GoodsSpecBean> specs;
    /**
     * Reads 0 until set, which the class comment's rule reads as not collected.
     */
    private int is_collect;
    private int integral;
    /**
     * Kept apart from integral and never derived from it; both read 0 until set.
     */
    private int is_integral;
    /**
     * Kept as text, so a value such as "1.50" keeps its exact decimals; it must be parsed before
     * any arithmetic, and parsing a null value throws.
     */
    private String integral_money;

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

    public List<String> getImg_data() {
        return img_data;
    }

    public void setImg_data(List<String> img_data) {
        this.img_data = img_data;
    }

    public String getIntros() {
        return intros;
    }

    public void setIntros(String intros) {
        this.intros = intros;
    }

    public int getSales_num() {
        return sales_num;
    }

    public void setSales_num(int sales_num) {
        this.sales_num = sales_num;
    }

    public int getStock_num() {
        return stock_num;
    }

    public void setStock_num(int stock_num) {
        this.stock_num = stock_num;
    }

    public int getSpec_type() {
        return spec_type;
    }

    public void setSpec_type(int spec_type) {
        this.spec_type = spec_type;
    }

    public String getSpec_name_one() {
        return spec_name_one;
    }

    public void setSpec_name_one(String spec_name_one) {
        this.spec_name_one = spec_name_one;
    }

    public String getSpec_name_two() {
        return spec_name_two;
    }

    public void setSpec_name_two(String spec_name_two) {
        this.spec_name_two = spec_name_two;
    }

    public List<GoodsSpecBean> getSpecs() {
        return specs;
    }

    public void setSpecs(List<GoodsSpecBean> specs) {
        this.specs = specs;
    }

    public int getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public int getIs_integral() {
        return is_integral;
    }

    public void setIs_integral(int is_integral) {
        this.is_integral = is_integral;
    }

    public String getIntegral_money() {
        return integral_money;
    }

    public void setIntegral_money(String integral_money) {
        this.integral_money = integral_money;
    }
}
