package com.torvero.xueweile.bean;

/**
 * Prices and integral_money stay strings, as received, so parse them before doing arithmetic.
 * add_time is Unix seconds, as in the example above.
 */
public class GoodsOrderBean {
    /**
     * id : 1 商品ID
     * uid : 1 用户ID
     * name : asd ssd 商品名称
     * spec_id : 31-c 规格id
     * spec_name : 31 33 颜色分类
     * cover_img : 第一张图 封面图
     * price : 23 当前商品价格
     * discounts_price : 2 优惠价格
     * integral : 60 现可使用积分
     * integral_money : 2.00 可抵扣金额
     * add_time : 1525487256
     */

    public int id;
    public int uid;
    public String name;
    public String spec_id;
    public String spec_name;
    public String cover_img;
    public String price;
    public String discounts_price;
    public int integral;
    public String integral_money;
    public int add_time;
    public int stock_num;
    public String num;
    public int goods_id;
    public int is_integral;
    /**
     * isCheck and flag are client-side state that starts false.
     */
    public boolean isCheck;
    public int status;
    public int sales_num;//销售
    public int spec_type;//型号大小规格等
    public String spec_name_one;//型号
    public boolean flag;//控制数量ui显示

}
