/*
 * Holds one goods line of an order, plus its optional review in the nested OrderCommentBean, as
 * plain fields with getters and setters and no logic. Status, after-sale flags and review are all
 * stored as given: nothing here checks that comment is set only when status is 5, or keeps is_back
 * and is_backable consistent.
 */
package com.torvero.xueweile.bean;

/**
 * One goods line of an order. status: 1 unpaid, 2 to ship, 3 to receive, 4 done, 5 reviewed.
 * is_back is 0 when no after-sale is running; is_backable is non-zero when one may be asked.
 */
public class OrderSonBean {

    /**
     * Kept as text, so leading zeros and digits beyond the long range are preserved.
     */
    private String order_num;
    private int goods_id;
    private String goods_name;
    private String cover_img;
    /**
     * Two separate spec texts; neither is built from the other.
     */
    private String spec_name;
    private String spec_name_one;
    private int num;
    /**
     * Decimal amount kept as text, so it keeps its exact digits but must be parsed before
     * arithmetic.
     */
    private String money;
    /**
     * Any int is stored unchecked, so values outside the documented 1 to 5 pass through.
     */
    private int status;
    private int is_back;
    private int is_backable;
    private int integral;
    /** The review, present once status is 5. */
    private OrderCommentBean comment;

    public String getOrder_num() {
        return order_num;
    }

    public void setOrder_num(String order_num) {
        this.order_num = order_num;
    }

    public int getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIs_back() {
        return is_back;
    }

    public void setIs_back(int is_back) {
        this.is_back = is_back;
    }

    public int getIs_backable() {
        return is_backable;
    }

    public void setIs_backable(int is_backable) {
        this.is_backable = is_backable;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public OrderCommentBean getComment() {
        return comment;
    }

    public void setComment(OrderCommentBean comment) {
        this.comment = comment;
    }

    /**
     * The buyer's review of the goods. status is 0 bad, 1 neutral, 2 good.
     */
    public static class OrderCommentBean {

        private String face;
        private String nickname;
        /**
         * A long, so timestamps past the int range stay exact.
         */
        private long add_time;
        /**
         * Separate from the order line's status: this one runs 0 to 2 and the outer one runs 1 to
         * 5, so a 2 here means a good review while a 2 there means waiting to ship.
         */
        private int status;

        public String getFace() {
            return face;
        }

        public void setFace(String face) {
            this.face = face;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public long getAdd_time() {
            return add_time;
        }

        public void setAdd_time(long add_time) {
            this.add_time = add_time;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
