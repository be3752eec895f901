/*
 * Holds the goods home reply: a cart count and three lists whose element types are BannerBean, the
 * nested CategoriesBean and GoodsBean. Each getter returns its stored list itself, so an unset
 * list reads null and edits made through a getter change this bean.
 */
package com.torvero.xueweile.bean;

import java.util.List;

/**
 * The goods home page: banners, categories, hot goods and the cart count.
 */
public class GoodsHomeBean {

    /**
     * A plain int that reads 0 until set; nothing here recounts it from any list.
     */
    private int cart_count;
    private List<BannerBean> banners;
    private List<CategoriesBean> categories;
    private List<GoodsBean> hot;

    public int getCart_count() {
        return cart_count;
    }

    public void setCart_count(int cart_count) {
        this.cart_count = cart_count;
    }

    public List<BannerBean> getBanners() {
        return banners;
    }

    public void setBanners(List<BannerBean> banners) {
        this.banners = banners;
    }

    public List<CategoriesBean> getCategories() {
        return categories;
    }

    public void setCategories(List<CategoriesBean> categories) {
        this.categories = categories;
    }

    public List<GoodsBean> getHot() {
        return hot;
    }

    public void setHot(List<GoodsBean> hot) {
        this.hot = hot;
    }

    /**
     * One goods category.
     */
    public static class CategoriesBean {

        /**
         * Each category keeps its id, name and icon text behind plain accessors, with no checks on
         * any of them.
         */
        private int id;
        private String name;
        private String icon;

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

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }
}
