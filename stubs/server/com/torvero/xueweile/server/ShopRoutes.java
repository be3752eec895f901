package com.torvero.xueweile.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import static com.torvero.xueweile.server.ApiServer.Fail;

/**
 * Shop and orders: goods, collections, cart, addresses, goods orders (1 unpaid, 2 to ship,
 * 3 shipped, 4 received, 5 reviewed, 0 cancelled), course and project orders, payment data,
 * points purchases and after-sale requests.
 */
class ShopRoutes {

    private static int orderSeq;

    static void register(ApiServer s, Store st) {
        s.route("admin_root/shop/layout", r -> {
            JSONObject home = new JSONObject();
            JSONObject u = r.self();
            home.put("cart_count", u == null ? 0 : st.where("carts", "uid", u.getIntValue("uid")).size());
            home.put("banners", st.where("banners", "type", 3));
            home.put("categories", st.table("goods_categories"));
            home.put("hot", goodsViews(st.where("goods", g -> g.getIntValue("hot") == 1)));
            return home;
        });
        s.route("admin_root/shop/goods_list", r -> {
            List<JSONObject> rows = st.where("goods", g -> g.getIntValue("mall") == 0
                    && (!r.has("category_id") || g.getString("category_id").equals(r.str("category_id"))));
            switch (r.num("order_by_id", 1)) {
                case 2:
                    rows.sort(Comparator.comparingInt((JSONObject g) -> g.getIntValue("sales_num")).reversed());
                    break;
                case 3:
                    rows.sort(Comparator.comparingDouble(g -> g.getDoubleValue("price")));
                    break;
                case 4:
                    rows.sort(Comparator.comparingDouble((JSONObject g) -> g.getDoubleValue("price")).reversed());
                    break;
                default:
                    break;
            }
            return Store.page(goodsViews(rows), r.page());
        });
        s.route("admin_root/shop/search", r -> {
            String kw = r.str("keywords");
            return Store.page(goodsViews(st.where("goods", g -> g.getString("name").contains(kw))), r.page());
        });
        s.route("admin_root/integral_order/index", r -> Store.page(goodsViews(st.where("goods", "mall", 1)), r.page()));
        s.route("admin_root/shop/show", r -> {
            JSONObject g = st.need("goods", r.str("goods_id"), "商品不存在");
            JSONObject v = Store.copy(g);
            v.put("stock_num", stock(g));
            v.put("is_collect", st.marked("collect2", r.uid(), g.getIntValue("id")) ? 1 : 0);
            return v;
        });
        s.route("admin_root/shop/collect", r -> {
            int uid = r.login().getIntValue("uid");
            String type = r.str("type");
            if (type.equals("1")) st.need("courses", r.str("id"), "课程不存在");
            else if (type.equals("2")) st.need("goods", r.str("id"), "商品不存在");
            else throw new Fail("收藏类型错误");
            JSONObject out = new JSONObject();
            out.put("is_collect", st.toggle("collect" + type, uid, r.num("id", 0)) ? 1 : 0);
            return out;
        });
        s.route("admin_root/user_collect/index", r -> {
            int uid = r.login().getIntValue("uid");
            List<JSONObject> rows = new ArrayList<>();
            boolean courses = r.str("type").equals("1");
            for (String id : st.marks("collect" + (courses ? 1 : 2), uid)) {
                JSONObject row = st.byId(courses ? "courses" : "goods", id);
                if (row != null) rows.add(courses ? ContentRoutes.courseView(st, row, uid) : goodsViews(List.of(row)).get(0));
            }
            return Store.page(rows, r.page());
        });

        // Cart
        s.route("admin_root/shop/add_shopping_cart", r -> {
            int uid = r.login().getIntValue("uid");
            JSONObject g = st.need("goods", r.str("goods_id"), "商品不存在");
            JSONObject[] spec = spec(g, r.str("spec_id"));
            int num = Math.max(1, r.num("num", 1));
            JSONObject cart = null;
            for (JSONObject c : st.where("carts", "uid", uid)) {
                if (c.getString("goods_id").equals(g.getString("id")) && c.getString("spec_id").equals(spec[0].getString("spec_id"))) cart = c;
            }
            int total = num + (cart == null ? 0 : cart.getIntValue("num"));
            if (total > spec[0].getIntValue("stock_num")) throw new Fail("库存不足");
            if (cart == null) {
                cart = line(g, spec, total);
                cart.put("uid", uid);
                cart.put("add_time", Store.now());
                st.add("carts", cart);
            }
            cart.put("num", String.valueOf(total));
            return String.valueOf(st.where("carts", "uid", uid).size());
        });
        s.route("admin_root/shop/shopping_cart", r -> {
            List<JSONObject> rows = st.where("carts", "uid", r.login().getIntValue("uid"));
            for (JSONObject c : rows) {
                JSONObject spec = spec(st.byId("goods", c.get("goods_id")), c.getString("spec_id"))[0];
                c.put("stock_num", spec.getIntValue("stock_num"));
            }
            return rows;
        });
        s.route("admin_root/shop/del_shopping_cart", r -> {
            int uid = r.login().getIntValue("uid");
            for (String id : r.need("cart_ids", "请选择商品").split(",")) {
                JSONObject c = st.byId("carts", id);
                if (c != null && c.getIntValue("uid") == uid) st.table("carts").remove(c);
            }
            return new JSONObject();
        });

        // Addresses
        s.route("admin_root/shop/address_list", r -> st.where("addresses", "uid", r.login().getIntValue("uid")));
        s.route("admin_root/shop/create_address", r -> {
            JSONObject a = address(r, new JSONObject());
            a.put("uid", r.login().getIntValue("uid"));
            return st.add("addresses", a);
        });
        s.route("admin_root/shop/edit_address", r -> address(r, ownAddress(st, r)));
        s.route("admin_root/shop/del_address", r -> {
            st.table("addresses").remove(ownAddress(st, r));
            return new JSONObject();
        });

        // Goods orders
        s.route("admin_root/shop/creat_order", r -> {
            int uid = r.login().getIntValue("uid");
            JSONObject g = st.need("goods", r.str("goods_id"), "商品不存在");
            JSONObject[] spec = spec(g, r.str("spec_id"));
            String parent = orderNum("S");
            List<JSONObject> subs = new ArrayList<>();
            subs.add(newOrder(st, uid, parent, g, spec, Math.max(1, r.num("num", 1))));
            return created(st, parent, subs);
        });
        s.route("admin_root/shop/create_cart_order", r -> {
            int uid = r.login().getIntValue("uid");
            List<JSONObject> carts = new ArrayList<>();
            for (String id : r.need("cart_ids", "请选择商品").split(",")) {
                JSONObject c = st.byId("carts", id);
                if (c == null || c.getIntValue("uid") != uid) throw new Fail("购物车商品不存在");
                carts.add(c);
            }
            String parent = orderNum("S");
            List<JSONObject> subs = new ArrayList<>();
            for (JSONObject c : carts) {
                JSONObject g = st.byId("goods", c.get("goods_id"));
                subs.add(newOrder(st, uid, parent, g, spec(g, c.getString("spec_id")), c.getIntValue("num")));
                st.table("carts").remove(c);
            }
            return created(st, parent, subs);
        });
        s.route("admin_root/shop/update_cart_order", r -> {
            JSONObject u = r.login();
            List<JSONObject> subs = orders(st, r.str("order_num"), u);
            subs.removeIf(o -> o.getIntValue("status") != 1);
            if (subs.isEmpty()) throw new Fail("订单已支付或已取消");
            JSONObject addr = st.byId("addresses", r.str("addr_id"));
            if (addr == null || addr.getIntValue("uid") != u.getIntValue("uid")) throw new Fail("请选择收货地址");
            String payType = r.str("pay_type");
            if (!payType.equals("1") && !payType.equals("2")) throw new Fail("请选择支付方式");
            JSONArray data = r.has("order_data") ? JSON.parseArray(r.str("order_data")) : new JSONArray();
            List<JSONObject> withPoints = new ArrayList<>();
            int points = 0;
            for (JSONObject o : subs) {
                for (Object e : data) {
                    JSONObject entry = (JSONObject) e;
                    if (o.getString("order_num").equals(entry.getString("order_num")) && entry.getIntValue("is_integral") == 1
                            && o.getIntValue("is_integral_allowed") == 1) {
                        withPoints.add(o);
                        points += o.getIntValue("integral");
                    }
                }
            }
            if (points > u.getDoubleValue("integral")) throw new Fail("积分不足");
            BigDecimal amount = BigDecimal.ZERO;
            for (JSONObject o : subs) {
                o.put("is_integral", withPoints.contains(o) ? 1 : 0);
                o.put("pay_type", Integer.parseInt(payType));
                o.put("addr_data", Store.copy(addr));
                amount = amount.add(due(o));
            }
            return payData(r.str("order_num"), amount, payType, subs.get(0).getString("goods_name"));
        });
        s.route("admin_root/order/index", r -> {
            int uid = r.login().getIntValue("uid");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject o : st.where("orders", "uid", uid)) {
                if (o.getIntValue("status") == r.num("status", 1)) rows.add(0, orderView(st, o));
            }
            return Store.page(rows, r.page());
        });
        s.route("admin_root/order/show", r -> {
            JSONObject u = r.login();
            List<JSONObject> subs = orders(st, r.str("order_num"), u);
            JSONObject out = new JSONObject();
            out.put("add_data", orderAddress(st, subs.get(0), u));
            List<JSONObject> views = new ArrayList<>();
            for (JSONObject o : subs) views.add(orderView(st, o));
            out.put("orders", views);
            return out;
        });
        s.route("admin_root/order/e_order_show", r -> {
            JSONObject u = r.login();
            JSONObject o = orders(st, r.str("order_num"), u).get(0);
            JSONObject out = orderView(st, o);
            out.put("addr_data", orderAddress(st, o, u));
            out.put("logistics_info", o.getJSONArray("logistics_info"));
            return out;
        });
        s.route("admin_root/order/confirm_order", r -> {
            for (JSONObject o : orders(st, r.str("order_num"), r.login())) {
                if (o.getIntValue("status") != 3) throw new Fail("订单未发货");
                o.put("status", 4);
                o.put("confirm_time", Store.now());
            }
            return new JSONObject();
        });
        s.route("admin_root/order/comment_goods", r -> {
            JSONObject u = r.login();
            int level = r.num("status", -1);
            if (level < 0 || level > 2) throw new Fail("请选择评价");
            for (JSONObject o : orders(st, r.str("order_num"), u)) {
                if (o.getIntValue("status") != 4) throw new Fail("订单不可评价");
                JSONObject c = new JSONObject();
                c.put("face", u.getString("face"));
                c.put("nickname", u.getString("nickname"));
                c.put("add_time", Store.now());
                c.put("status", level);
                o.put("comment", c);
                o.put("status", 5);
            }
            return new JSONObject();
        });
        s.route("admin_root/order/cancel_reason", r -> st.table("cancel_reasons"));
        s.route("admin_root/order/cancel_order", r -> {
            List<JSONObject> subs = orders(st, r.str("order_num"), r.login());
            for (JSONObject o : subs) {
                if (o.getIntValue("status") != 1) throw new Fail("订单不可取消");
            }
            for (JSONObject o : subs) {
                o.put("status", 0);
                o.put("cancel_notes", r.str("cancel_notes"));
                JSONObject g = st.byId("goods", o.get("goods_id"));
                JSONObject spec = spec(g, o.getString("spec_id"))[0];
                spec.put("stock_num", spec.getIntValue("stock_num") + o.getIntValue("num"));
            }
            return new JSONObject();
        });
        s.route("admin_root/order/logistics", r -> st.table("couriers"));

        // After-sale
        s.route("admin_root/order/sales_return", r -> {
            JSONObject u = r.login();
            JSONObject o = orders(st, r.str("order_num"), u).get(0);
            int type = r.num("type", 0);
            if (type != 1 && type != 2) throw new Fail("请选择售后类型");
            if (o.getIntValue("status") < 2 || o.getIntValue("is_back") != 0 || o.getIntValue("is_backable") == 0) {
                throw new Fail("该订单不可申请售后");
            }
            if (type == 2 && (!r.has("logistics_id") || !r.has("logistics_num"))) throw new Fail("请填写物流信息");
            JSONObject sale = new JSONObject();
            for (String key : new String[]{"order_num", "goods_name", "cover_img", "spec_name", "spec_name_one", "num", "money"}) {
                sale.put(key, o.get(key));
            }
            if (r.has("money")) {
                double asked = r.dbl("money", -1);
                if (asked <= 0 || asked > o.getDoubleValue("money")) throw new Fail("退款金额有误");
                sale.put("money", r.str("money"));
            }
            sale.put("uid", u.getIntValue("uid"));
            sale.put("type", type);
            sale.put("is_back", 1);
            sale.put("check_time", 0);
            sale.put("reasons", r.str("reasons"));
            List<String> imgs = new ArrayList<>();
            for (String p : r.str("img_data").split(",")) if (!p.isEmpty()) imgs.add(p);
            sale.put("img_data", imgs);
            sale.put("goods_type", r.str("goods_type"));
            sale.put("logistics_id", r.str("logistics_id"));
            sale.put("logistics_num", r.str("logistics_num"));
            sale.put("add_time", Store.now());
            st.add("sales", sale);
            o.put("is_back", 1);
            return sale;
        });
        s.route("admin_root/order/sales_return_index", r -> {
            List<JSONObject> rows = st.where("sales", "uid", r.login().getIntValue("uid"));
            rows.sort((a, b) -> b.getIntValue("add_time") - a.getIntValue("add_time"));
            return Store.page(rows, r.page());
        });
        s.route("admin_root/order/sales_return_show", r -> {
            JSONObject sale = st.need("sales", r.str("order_back_id"), "售后记录不存在");
            if (sale.getIntValue("uid") != r.login().getIntValue("uid")) throw new Fail("售后记录不存在");
            return sale;
        });

        // Course and project orders, payment
        s.route("admin_root/content_order/add", r -> {
            int uid = r.login().getIntValue("uid");
            int type = r.num("type", 0);
            JSONObject item = content(st, type, r.str("content_id"));
            if (ContentRoutes.bought(st, type, item.getIntValue("id"), uid)) throw new Fail("您已购买");
            JSONObject o = new JSONObject();
            o.put("order_num", orderNum(type == 1 ? "C" : "P"));
            o.put("uid", uid);
            o.put("type", type);
            o.put("content_id", item.getIntValue("id"));
            o.put("title", item.getString("title"));
            o.put("money", item.getString("price"));
            o.put("status", 1);
            o.put("add_time", Store.now());
            return st.add("content_orders", o);
        });
        s.route("admin_root/pays/pay", r -> {
            JSONObject u = r.login();
            JSONObject o = st.find("content_orders", "order_num", r.str("order_num"));
            if (o == null || o.getIntValue("uid") != u.getIntValue("uid")) throw new Fail("订单不存在");
            if (o.getIntValue("status") != 1) throw new Fail("订单已支付");
            String payType = r.str("pay_type");
            if (!payType.equals("1") && !payType.equals("2")) throw new Fail("请选择支付方式");
            JSONObject item = content(st, o.getIntValue("type"), o.getString("content_id"));
            boolean useIntegral = r.str("is_integral").equals("1") && item.getIntValue("integral") > 0;
            if (useIntegral && item.getIntValue("integral") > u.getDoubleValue("integral")) throw new Fail("积分不足");
            BigDecimal amount = new BigDecimal(item.getString("price"));
            if (useIntegral) amount = amount.subtract(new BigDecimal(item.getString("money"))).max(BigDecimal.ZERO);
            o.put("pay_type", Integer.parseInt(payType));
            o.put("attach", r.str("attach"));
            o.put("is_integral", useIntegral ? 1 : 0);
            o.put("integral", useIntegral ? item.getIntValue("integral") : 0);
            o.put("pay_money", amount.toPlainString());
            return payData(o.getString("order_num"), amount, payType, item.getString("title"));
        });
        s.route("admin_root/integral_order/pay", r -> {
            JSONObject u = r.login();
            JSONObject g = st.need("goods", r.str("goods_id"), "商品不存在");
            if (g.getIntValue("mall") != 1) throw new Fail("该商品不可积分兑换");
            JSONObject[] spec = spec(g, r.str("spec_id"));
            int cost = g.getIntValue("integral");
            if (cost > u.getDoubleValue("integral")) throw new Fail("积分不足");
            String parent = orderNum("I");
            JSONObject o = newOrder(st, u.getIntValue("uid"), parent, g, spec, 1);
            List<JSONObject> addrs = st.where("addresses", "uid", u.getIntValue("uid"));
            if (!addrs.isEmpty()) o.put("addr_data", Store.copy(addrs.get(0)));
            o.put("money", "0");
            o.put("pay_type", 3);
            o.put("status", 2);
            o.put("is_pay", 1);
            o.put("pay_time", Store.now());
            AccountRoutes.addPoints(u, -cost);
            g.put("sales_num", g.getIntValue("sales_num") + 1);
            JSONObject out = new JSONObject();
            out.put("order_num", o.getString("order_num"));
            out.put("integral", u.getString("integral"));
            return out;
        });
    }

    /** Marks a goods order (by its own or its parent number) or a course/project order paid. */
    static void paid(Store st, String orderNum) {
        JSONObject c = st.find("content_orders", "order_num", orderNum);
        if (c != null) {
            if (c.getIntValue("status") != 1) return;
            JSONObject u = st.byId("users", c.get("uid"));
            c.put("status", 2);
            c.put("pay_time", Store.now());
            AccountRoutes.addPoints(u, -c.getIntValue("integral"));
            consume(u, new BigDecimal(c.getString(c.containsKey("pay_money") ? "pay_money" : "money")));
            return;
        }
        List<JSONObject> subs = st.where("orders", o -> orderNum.equals(o.getString("order_num"))
                || orderNum.equals(o.getString("parent")));
        if (subs.isEmpty()) throw new IllegalArgumentException("no order " + orderNum);
        for (JSONObject o : subs) {
            if (o.getIntValue("status") != 1) continue;
            JSONObject u = st.byId("users", o.get("uid"));
            o.put("status", 2);
            o.put("is_pay", 1);
            o.put("pay_time", Store.now());
            if (o.getIntValue("is_integral") == 1) AccountRoutes.addPoints(u, -o.getIntValue("integral"));
            consume(u, due(o));
            JSONObject g = st.byId("goods", o.get("goods_id"));
            g.put("sales_num", g.getIntValue("sales_num") + o.getIntValue("num"));
        }
    }

    /** Ships a paid goods order: the shop's part, for tests. */
    static void shipped(Store st, String orderNum) {
        for (JSONObject o : st.where("orders", o -> orderNum.equals(o.getString("order_num")) || orderNum.equals(o.getString("parent")))) {
            if (o.getIntValue("status") != 2) continue;
            JSONObject courier = st.table("couriers").get(0);
            o.put("status", 3);
            o.put("logistics_id", courier.getIntValue("id"));
            o.put("logistics_num", "SF" + o.getString("order_num"));
            JSONObject step = new JSONObject();
            step.put("context", "您的订单已由" + courier.getString("name") + "揽收，运单号 " + o.getString("logistics_num"));
            step.put("time", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
            o.getJSONArray("logistics_info").add(0, step);
        }
    }

    private static void consume(JSONObject u, BigDecimal money) {
        u.put("consume", new BigDecimal(u.getString("consume")).add(money).stripTrailingZeros().toPlainString());
    }

    /** What a goods order still costs in money: its total less the points offset when used. */
    private static BigDecimal due(JSONObject o) {
        BigDecimal money = new BigDecimal(o.getString("money"));
        if (o.getIntValue("is_integral") == 1) money = money.subtract(new BigDecimal(o.getString("integral_money")));
        return money.max(BigDecimal.ZERO);
    }

    private static JSONObject content(Store st, int type, String id) {
        if (type == 1) return st.need("courses", id, "课程不存在");
        if (type == 2) return st.need("projects", id, "项目不存在");
        throw new Fail("订单类型错误");
    }

    private static String orderNum(String prefix) {
        return prefix + System.currentTimeMillis() + String.format("%03d", ++orderSeq % 1000);
    }

    /**
     * The pay data the app hands to the payment SDK: an Alipay order string under "sign" for
     * pay_type 1, WeChat Pay request fields for pay_type 2. The stand-in signs with SHA-256.
     */
    static JSONObject payData(String orderNum, BigDecimal amount, String payType, String subject) {
        JSONObject out = new JSONObject(true);
        out.put("order_num", orderNum);
        out.put("money", amount.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString());
        String timestamp = String.valueOf(Store.now());
        if (payType.equals("1")) {
            JSONObject biz = new JSONObject(true);
            biz.put("out_trade_no", orderNum);
            biz.put("total_amount", out.getString("money"));
            biz.put("subject", subject);
            biz.put("product_code", "QUICK_MSECURITY_PAY");
            // Alipay's real app-pay order string is signed by RSA2 (SHA256withRSA) over the sorted
            // parameters with the merchant's private key, and the signature is Base64. This string
            // is only hashed: it gets an unkeyed hex SHA-256 digest, and app_id is a fixed value.
            String content = "app_id=2021000000000000&biz_content=" + enc(biz.toJSONString()) + "&charset=utf-8"
                    + "&method=alipay.trade.app.pay&sign_type=RSA2&timestamp=" + timestamp + "&version=1.0";
            out.put("sign", content + "&sign=" + sha256(content));
        } else {
            out.put("appid", "wx0000000000000000");
            out.put("partnerid", "1900000000");
            out.put("prepayid", "wx" + orderNum);
            out.put("package", "Sign=WXPay");
            out.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
            out.put("timestamp", timestamp);
            // WeChat Pay's APP request is signed over the sorted key=value pairs of appid,
            // partnerid, prepayid, package, noncestr and timestamp with the merchant's API key.
            // This sign is instead the upper-case SHA-256 of this object's JSON, which also holds
            // order_num and money, and uses no key. appid and partnerid are fixed, and prepayid is
            // built from the order number rather than issued by WeChat.
            out.put("sign", sha256(out.toJSONString()).toUpperCase());
        }
        return out;
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    private static String sha256(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static List<JSONObject> goodsViews(List<JSONObject> rows) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject g : rows) {
            JSONObject v = new JSONObject();
            for (String key : new String[]{"id", "name", "cover_img", "price", "integral", "sales_num"}) v.put(key, g.get(key));
            out.add(v);
        }
        return out;
    }

    /** Stock of all buyable specs of a goods. */
    private static int stock(JSONObject g) {
        int n = 0;
        for (Object o : g.getJSONArray("specs")) {
            JSONObject spec = (JSONObject) o;
            JSONArray subs = spec.getJSONArray("son");
            if (subs == null || subs.isEmpty()) n += spec.getIntValue("stock_num");
            else for (Object sub : subs) n += ((JSONObject) sub).getIntValue("stock_num");
        }
        return n;
    }

    /**
     * The buyable spec with the given id and its top-level spec: {spec, top}. A goods with
     * spec_type 0 has one spec, used when no id is given.
     */
    private static JSONObject[] spec(JSONObject g, String id) {
        JSONArray specs = g.getJSONArray("specs");
        if (g.getIntValue("spec_type") == 0 && (id.isEmpty() || id.equals("null"))) {
            JSONObject only = specs.getJSONObject(0);
            return new JSONObject[]{only, only};
        }
        for (Object o : specs) {
            JSONObject spec = (JSONObject) o;
            JSONArray subs = spec.getJSONArray("son");
            if ((subs == null || subs.isEmpty()) && spec.getString("spec_id").equals(id)) return new JSONObject[]{spec, spec};
            if (subs != null) {
                for (Object sub : subs) {
                    if (((JSONObject) sub).getString("spec_id").equals(id)) return new JSONObject[]{(JSONObject) sub, spec};
                }
            }
        }
        throw new Fail("请选择规格");
    }

    /** A cart row (GoodsOrderBean keys) for num of a goods in a spec. */
    private static JSONObject line(JSONObject g, JSONObject[] spec, int num) {
        JSONObject c = new JSONObject();
        c.put("goods_id", g.getIntValue("id"));
        c.put("name", g.getString("name"));
        c.put("cover_img", g.getString("cover_img"));
        c.put("spec_id", spec[0].getString("spec_id"));
        c.put("spec_type", g.getIntValue("spec_type"));
        c.put("spec_name_one", spec[0] == spec[1] ? "" : spec[1].getString("name"));
        c.put("spec_name", g.getIntValue("spec_type") == 0 ? "" : spec[0].getString("name"));
        c.put("price", spec[0].getString("price"));
        c.put("discounts_price", spec[0].getString("discounts_price"));
        c.put("stock_num", spec[0].getIntValue("stock_num"));
        c.put("sales_num", g.getIntValue("sales_num"));
        c.put("integral", g.getIntValue("integral"));
        c.put("is_integral", g.getIntValue("is_integral"));
        c.put("integral_money", g.getString("integral_money"));
        c.put("status", 1);
        c.put("num", String.valueOf(num));
        return c;
    }

    /** A new unpaid goods order under a parent number; takes the stock. */
    private static JSONObject newOrder(Store st, int uid, String parent, JSONObject g, JSONObject[] spec, int num) {
        if (num > spec[0].getIntValue("stock_num")) throw new Fail("库存不足");
        spec[0].put("stock_num", spec[0].getIntValue("stock_num") - num);
        JSONObject c = line(g, spec, num);
        JSONObject o = new JSONObject();
        o.put("order_num", orderNum("G"));
        o.put("parent", parent);
        o.put("uid", uid);
        o.put("goods_id", c.get("goods_id"));
        o.put("goods_name", c.get("name"));
        o.put("cover_img", c.get("cover_img"));
        o.put("spec_id", c.get("spec_id"));
        o.put("spec_name", c.get("spec_name"));
        o.put("spec_name_one", c.get("spec_name_one"));
        o.put("num", num);
        o.put("price", c.get("price"));
        o.put("money", new BigDecimal(c.getString("price")).multiply(BigDecimal.valueOf(num)).toPlainString());
        o.put("integral", g.getIntValue("integral"));
        o.put("integral_money", g.getString("integral_money"));
        o.put("is_integral_allowed", g.getIntValue("is_integral"));
        o.put("is_integral", 0);
        o.put("status", 1);
        o.put("is_pay", 0);
        o.put("pay_type", 0);
        o.put("is_back", 0);
        o.put("is_backable", 1);
        o.put("type", "join");
        o.put("logistics_id", 0);
        o.put("logistics_num", "");
        o.put("logistics_info", new JSONArray());
        o.put("add_time", Store.now());
        return st.add("orders", o);
    }

    /** The reply of creat_order and create_cart_order: the parent number and each sub-order. */
    private static JSONObject created(Store st, String parent, List<JSONObject> subs) {
        JSONObject out = new JSONObject();
        out.put("order_num", parent);
        List<JSONObject> data = new ArrayList<>();
        BigDecimal total = BigDecimal.ZERO;
        for (JSONObject o : subs) {
            JSONObject d = new JSONObject();
            d.put("order_num", o.getString("order_num"));
            JSONObject goods = new JSONObject();
            goods.put("goods_id", o.getIntValue("goods_id"));
            goods.put("name", o.getString("goods_name"));
            goods.put("num", o.getIntValue("num"));
            goods.put("money", o.getString("money"));
            d.put("goods_data", goods);
            data.add(d);
            total = total.add(new BigDecimal(o.getString("money")));
        }
        out.put("data", data);
        out.put("money", total.toPlainString());
        return out;
    }

    /** The user's goods orders with this number or this parent number; fails when none. */
    private static List<JSONObject> orders(Store st, String num, JSONObject u) {
        List<JSONObject> subs = st.where("orders", o -> o.getIntValue("uid") == u.getIntValue("uid")
                && !num.isEmpty() && (num.equals(o.getString("order_num")) || num.equals(o.getString("parent"))));
        if (subs.isEmpty()) throw new Fail("订单不存在");
        return subs;
    }

    /**
     * An order as the lists read it (OrderBean / OrderSonBean keys); "list" holds the numbers
     * of the orders placed together with it.
     */
    private static JSONObject orderView(Store st, JSONObject o) {
        JSONObject v = Store.copy(o);
        v.remove("addr_data");
        v.remove("logistics_info");
        v.put("cart_order_id", o.getIntValue("id"));
        v.put("shop_order_id", 0);
        List<String> together = new ArrayList<>();
        for (JSONObject other : st.where("orders", "parent", o.getString("parent"))) together.add(other.getString("order_num"));
        v.put("list", together);
        return v;
    }

    /** The order's address, else the user's first, else an empty one. */
    private static JSONObject orderAddress(Store st, JSONObject o, JSONObject u) {
        if (o.getJSONObject("addr_data") != null) return o.getJSONObject("addr_data");
        List<JSONObject> addrs = st.where("addresses", "uid", u.getIntValue("uid"));
        if (!addrs.isEmpty()) return addrs.get(0);
        JSONObject empty = new JSONObject();
        for (String key : new String[]{"id", "name", "phone", "provinces", "citys", "areas", "address"}) empty.put(key, "");
        return empty;
    }

    private static JSONObject address(Req r, JSONObject a) {
        a.put("name", r.need("name", "请输入收货人"));
        String phone = r.need("phone", "请输入手机号");
        if (!phone.matches("1\\d{10}")) throw new Fail("请输入正确的手机号");
        a.put("phone", phone);
        a.put("provinces", r.need("provinces", "请选择所在地区"));
        a.put("citys", r.str("citys"));
        a.put("areas", r.str("areas"));
        a.put("address", r.need("address", "请输入详细地址"));
        return a;
    }

    private static JSONObject ownAddress(Store st, Req r) {
        JSONObject a = st.byId("addresses", r.str("addr_id"));
        if (a == null || a.getIntValue("uid") != r.login().getIntValue("uid")) throw new Fail("地址不存在");
        return a;
    }
}
