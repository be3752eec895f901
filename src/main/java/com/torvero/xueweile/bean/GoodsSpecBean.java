/*
 * Describes one goods specification: its price, stock and cover image, plus a list of child
 * specifications read from the JSON key son. fastjson maps the JSON keys spec_id and son onto the
 * fields id and subspecs. isSelect is local selection state with no counterpart in the sample
 * JSON. Children use the flat SonBean type, so the typed tree stops at two levels.
 */
package com.torvero.xueweile.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class GoodsSpecBean {
    /**
     * spec_id : 1
     * pid : -1
     * grade : 1
     * goods_id : 1
     * name : 大
     * price : 23
     * discounts_price : 2
     * stock_num : 1
     * sales_num : 1
     * cover_img : 30-a-1 封面图
     * status : 1
     * son : [{"spec_id":"2","pid":"1","grade":"2","goods_id":"1","name":"47","price":"40","discounts_price":null,"stock_num":"10","sales_num":"","cover_img":"1524628695-5","status":"1"},{"spec_id":"3","pid":"1","grade":"2","goods_id":"1","name":"46","price":"11","discounts_price":null,"stock_num":"20","sales_num":"","cover_img":"1524628695-7","status":"1"},{"spec_id":"4","pid":"1","grade":"2","goods_id":"1","name":"45","price":"11","discounts_price":null,"stock_num":"20","sales_num":"","cover_img":"1524628695-8","status":"1"},{"spec_id":"5","pid":"1","grade":"3","goods_id":"1","name":"52","price":"30","discounts_price":null,"stock_num":"2","sales_num":"","cover_img":"1524628695-9","status":"1"}]
     */

    @JSONField(name = "spec_id")
    public String id;
    /**
     * In the sample, each child's pid equals the parent's spec_id, 1, which links child to parent.
     */
    public String pid;
    public String grade;
    /**
     * Prints the JSON key names spec_id and son rather than the field names. The son part uses
     * List.toString, which calls SonBean.toString on each child.
     */
    @Override
    public String toString() {
        return "GoodsSpecBean{" +
                "spec_id='" + id + '\'' +
                ", pid='" + pid + '\'' +
                ", grade='" + grade + '\'' +
                ", goods_id='" + goods_id + '\'' +
                ", name='" + name + '\'' +
                ", price='" + price + '\'' +
                ", discounts_price='" + discounts_price + '\'' +
                ", stock_num=" + stock_num +
                ", sales_num=" + sales_num +
                ", cover_img='" + cover_img + '\'' +
                ", son=" + subspecs +
                '}';
    }

    public String goods_id;
    public String name;
    public String price;
    /**
     * Can be null, as it is in every sample child.
     */
    public String discounts_price;
    public int stock_num;
    public int sales_num;
    public String cover_img;
    public int status;
    @JSONField(name = "son")
    public List<SonBean> subspecs;
    /**
     * Defaults to false on each new instance.
     */
    public boolean isSelect=false;
    /**
     * Has the same fields as the parent minus the child list, so children cannot carry children of
     * their own.
     */
    public static class SonBean {
        @JSONField(name = "spec_id")
        public String id;
        public String pid;
        public String grade;
        public String goods_id;
        public String name;
        public String price;
        public String discounts_price;
        public int stock_num;
        public int sales_num;
        public String cover_img;
        public int status;
        public boolean isSelect=false;

        /**
         * Same layout as the parent's toString, without the son part.
         */
        @Override
        public String toString() {
            return "SonBean{" +
                    "spec_id='" + id + '\'' +
                    ", pid='" + pid + '\'' +
                    ", grade='" + grade + '\'' +
                    ", goods_id='" + goods_id + '\'' +
                    ", name='" + name + '\'' +
                    ", price='" + price + '\'' +
                    ", discounts_price='" + discounts_price + '\'' +
                    ", stock_num=" + stock_num +
                    ", sales_num=" + sales_num +
                    ", cover_img='" + cover_img + '\'' +
                    '}';
        }
    }
}
