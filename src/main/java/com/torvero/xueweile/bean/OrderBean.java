package com.torvero.xueweile.bean;

import com.torvero.xueweile.adapter.OrderSonAdapter;

import java.util.List;

/**
 * is_pay is 0 for unpaid and 1 for paid. type is one of join, public or spike. money and add_time
 * come from the server.
 */
public class OrderBean {

    /**
     * list : ["1","2"]
     * is_pay : 0 0=全部 0未支付 1已支付
     * status : 1 0未发货 1已发货
     * type : spike 普通参与(join)  公益(public) 秒杀(spike)
     * money : 订单生成的金额
     * add_time : 1525487255
     */

    public String order_num;//订单号
    public int pay_type;//支付方式
    public int is_backable;//是否可退款
    public int shop_order_id;//1 商品总订单id
    public int cart_order_id;//普通订单id
    public String goods_name;
    public String spec_name;//物品信息
    public int status;
    public String cover_img;
    public String money;
    public int add_time;
    public int num;
    public int is_back;//是否在物流中
    public int logistics_id;//物流id
    public String logistics_num;
    public int is_pay;//是否支付
    public String type;//订单类型
    public List<String> list;
    public boolean numflag;
    public String spec_name_one;
    /**
     * transient keeps the adapter out of Java serialization and default Gson output.
     */
    public transient OrderSonAdapter adapter;
}
