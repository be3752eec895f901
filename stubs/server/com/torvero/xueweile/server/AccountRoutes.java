/*
 * Registers the account paths on the server. Each handler reads its parameters from the request,
 * checks them, reads or changes the shared store, and returns the reply data, or throws Fail with
 * the message the app shows. SMS codes are kept under phone#type, and checkCode removes a code
 * once it matches, so each code works only once: type 1 serves registering and binding, 2 password
 * reset, and 3 code login (login_type 5). Every successful login writes a fresh logintoken. view
 * builds each user reply without the password, and takes the level from the last table row whose
 * consume the user has reached.
 */
package com.torvero.xueweile.server;

import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import static com.torvero.xueweile.server.ApiServer.Fail;

/**
 * Accounts: login (password, SMS code, third-party), register, SMS codes, password reset,
 * phone binding, QR-code login, profile, interests, certification, levels, sign-in, messages and
 * follows.
 */
class AccountRoutes {

    private static final SecureRandom RANDOM = new SecureRandom();
    /** login_type to the user field holding that platform's id. */
    private static final String[] THIRD_PARTY = {null, "login_wechat", "login_qq", "login_sina", "login_ali"};

    static void register(ApiServer s, Store st) {
        s.route("admin_root/user/login", r -> login(st, r));
        s.route("admin_root/user/add", r -> {
            String phone = phone(r);
            if (st.find("users", "phone", phone) != null) throw new Fail("该手机号已注册");
            String password = password(r);
            checkCode(st, phone, 1, r.str("code"));
            JSONObject u = newUser(st, r.num("type", 1));
            u.put("phone", phone);
            u.put("password", password);
            u.put("nickname", "用户" + phone.substring(7));
            return view(st, u, true);
        });
        s.route("common/check_code/getcode", r -> {
            String phone = phone(r);
            int type = r.num("type", 1);
            boolean known = st.find("users", "phone", phone) != null;
            if (type == 1 && known) throw new Fail("该手机号已注册");
            if (type != 1 && !known) throw new Fail("该手机号未注册");
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            st.codes.put(phone + "#" + type, code);
            st.lastCodes.put(phone, code);
            return new JSONObject();
        });
        s.route("admin_root/user/edit_password", r -> {
            String phone = phone(r);
            JSONObject u = st.find("users", "phone", phone);
            if (u == null) throw new Fail("该手机号未注册");
            if (r.has("uid") && r.num("type", 2) == 1 && r.num("uid", 0) != u.getIntValue("uid")) {
                throw new Fail("手机号与当前账号不符");
            }
            String password = password(r);
            checkCode(st, phone, 2, r.str("code"));
            u.put("password", password);
            u.put("update_time", Store.now());
            return new JSONObject();
        });
        s.route("admin_root/user/binding", r -> {
            JSONObject u = st.need("users", r.num("uid", 0), "用户不存在");
            String phone = phone(r);
            JSONObject owner = st.find("users", "phone", phone);
            if (owner != null && owner != u) throw new Fail("该手机号已绑定其他账号");
            String password = password(r);
            checkCode(st, phone, 1, r.str("code"));
            u.put("phone", phone);
            u.put("password", password);
            return view(st, u, true);
        });
        s.route("admin_root/scan/finds", r -> {
            String keys = r.need("keys", "二维码无效");
            JSONObject scan = st.find("scans", "keys", keys);
            if (scan == null) throw new Fail("二维码无效");
            if (scan.getIntValue("status") == 1) throw new Fail("二维码已失效");
            return scan;
        });
        s.route("admin_root/scan/login", r -> {
            JSONObject scan = st.find("scans", "keys", r.str("keys"));
            if (scan == null || scan.getIntValue("status") == 1) throw new Fail("二维码已失效");
            JSONObject u = r.login();
            scan.put("status", 1);
            scan.put("uid", u.getIntValue("uid"));
            return new JSONObject();
        });
        s.route("admin_root/user/info", r -> {
            JSONObject viewer = st.byId("users", r.num("k_uid", 0));
            JSONObject u = r.login();
            JSONObject v = view(st, u, viewer == null || viewer == u);
            if (viewer != null) v.put("is_attention", st.marked("follow", viewer.getIntValue("uid"), u.getIntValue("uid")) ? 1 : 0);
            return v;
        });
        s.route("admin_root/user/edit2", r -> {
            JSONObject u = r.login();
            for (String key : new String[]{"nickname", "sex", "birthday", "city", "face", "content_cate_ids", "org_cate_ids"}) {
                if (r.params.containsKey(key)) u.put(key, key.equals("sex") ? (Object) r.num(key, 0) : r.str(key));
            }
            u.put("update_time", Store.now());
            return view(st, u, true);
        });
        s.route("admin_root/user_auth/add", r -> {
            JSONObject u = r.login();
            JSONObject auth = new JSONObject();
            String[] keys = {"org_name", "credit_code", "property_id", "type_id", "linkman", "tel", "address", "longitude", "latitude"};
            for (String key : keys) {
                auth.put(key, r.need(key, "请完善认证信息"));
            }
            auth.put("uid", u.getIntValue("uid"));
            auth.put("status", 0);
            auth.put("add_time", Store.now());
            st.add("auths", auth);
            u.put("is_auth", 0);
            return auth;
        });
        s.route("admin_root/org_property/interests", r -> {
            JSONObject out = new JSONObject();
            out.put("content_cate", st.table("content_cate"));
            out.put("org_type", st.table("org_property_types"));
            return out;
        });
        s.route("admin_root/org_property/index", r -> st.table("org_properties"));
        s.route("admin_root/org_property/types", r -> st.table("org_property_types"));
        s.route("admin_root/user/levels", r -> st.table("levels"));
        s.route("admin_root/user/add_sign", r -> {
            JSONObject u = r.login();
            String today = LocalDate.now().toString();
            if (today.equals(u.getString("sign_day"))) throw new Fail("今日已签到");
            int points = st.extra.getIntValue("sign_points");
            u.put("sign_day", today);
            addPoints(u, points);
            JSONObject out = new JSONObject();
            out.put("zeng", points);
            out.put("integral", u.getString("integral"));
            return out;
        });
        s.route("admin_root/message/index", r -> {
            List<JSONObject> mine = st.where("messages", "uid", r.login().getIntValue("uid"));
            mine.sort((a, b) -> b.getIntValue("create_time") - a.getIntValue("create_time"));
            return Store.page(mine, r.page());
        });
        s.route("admin_root/message/detail", r -> {
            JSONObject m = ownMessage(st, r);
            m.put("is_read", 1);
            return m;
        });
        s.route("admin_root/message/del", r -> {
            st.table("messages").remove(ownMessage(st, r));
            return new JSONObject();
        });
        s.route("admin_root/user/myattention", r -> {
            int uid = r.login().getIntValue("uid");
            List<JSONObject> rows = new ArrayList<>();
            for (String target : st.marks("follow", uid)) {
                JSONObject other = st.byId("users", target);
                if (other == null) continue;
                JSONObject f = new JSONObject();
                f.put("id", other.getIntValue("uid"));
                f.put("uid", other.getIntValue("uid"));
                f.put("nickname", other.getString("nickname"));
                f.put("face", other.getString("face"));
                rows.add(f);
            }
            return Store.page(rows, r.page());
        });
        s.route("admin_root/platform/index", r -> {
            JSONObject p = st.extra.getJSONObject("protocols").getJSONObject(r.str("type"));
            if (p == null) throw new Fail("暂无数据");
            return p;
        });
    }

    private static JSONObject ownMessage(Store st, Req r) {
        JSONObject m = st.byId("messages", r.str("id"));
        if (m == null || m.getIntValue("uid") != r.login().getIntValue("uid")) throw new Fail("消息不存在");
        return m;
    }

    private static Object login(Store st, Req r) {
        int type = r.num("login_type", 0);
        JSONObject u;
        if (type >= 1 && type <= 4) {
            String key = THIRD_PARTY[type];
            String openid = r.need(key, "授权失败");
            u = st.find("users", key, openid);
            if (u == null) {
                u = newUser(st, 1);
                u.put(key, openid);
                if (type == 1) u.put("wechat_openid", openid);
                u.put("nickname", r.has("nickname") ? r.str("nickname") : "用户" + u.getIntValue("uid"));
                if (r.has("face")) u.put("face", r.str("face"));
            }
        } else {
            String phone = phone(r);
            u = st.find("users", "phone", phone);
            if (u == null) throw new Fail("该手机号未注册");
            if (type == 5) {
                checkCode(st, phone, 3, r.str("code"));
            } else if (!u.getString("password").equals(r.str("password"))) {
                throw new Fail("密码错误");
            }
        }
        u.put("logintoken", UUID.randomUUID().toString().replace("-", ""));
        u.put("login_time", Store.now());
        return view(st, u, true);
    }

    private static JSONObject newUser(Store st, int type) {
        JSONObject u = new JSONObject();
        u.put("type", type);
        u.put("phone", "");
        u.put("password", "");
        u.put("nickname", "");
        u.put("face", st.url("img/face_default.png"));
        u.put("sex", 0);
        u.put("birthday", "");
        u.put("city", "");
        u.put("consume", "0");
        u.put("integral", "0");
        u.put("content_cate_ids", "");
        u.put("org_cate_ids", "");
        u.put("status", 1);
        u.put("is_auth", 3);
        u.put("push_token", "");
        u.put("logintoken", "");
        u.put("add_time", Store.now());
        u.put("update_time", Store.now());
        st.add("users", u);
        message(st, u.getIntValue("uid"), "系统消息", "欢迎加入学为乐！", 0);
        return u;
    }

    /**
     * The user as the app reads it (UserBean keys): without the password, with the level, the
     * sign-in flag and the follow counts. The logintoken only goes to the user itself.
     */
    static JSONObject view(Store st, JSONObject u, boolean own) {
        JSONObject v = Store.copy(u);
        v.remove("password");
        v.remove("sign_day");
        if (!own) v.remove("logintoken");
        int uid = u.getIntValue("uid");
        double consume = Double.parseDouble(u.getString("consume"));
        JSONObject level = null;
        JSONObject next = null;
        for (JSONObject l : st.table("levels")) {
            if (l.getDoubleValue("consume") <= consume) level = l;
            else if (next == null) next = l;
        }
        v.put("level_name", level == null ? "" : level.getString("name"));
        JSONObject top = next != null ? next : level;
        v.put("level_consume", top == null ? 0 : top.getIntValue("consume"));
        v.put("is_sign", LocalDate.now().toString().equals(u.getString("sign_day")) ? 1 : 0);
        v.put("to_attention", st.marks("follow", uid).size());
        v.put("attention", st.count("follow", uid));
        v.put("is_attention", 0);
        return v;
    }

    /** Puts a message in a user's inbox; commentId is the dynamic a comment message opens. */
    static void message(Store st, int uid, String title, String content, int commentId) {
        JSONObject m = new JSONObject();
        m.put("uid", uid);
        m.put("title", title);
        m.put("content", content);
        m.put("comment_id", commentId);
        m.put("is_read", 0);
        m.put("create_time", Store.now());
        st.add("messages", m);
    }

    /** Adds (or with a negative number takes) points; the integral field is a string. */
    static void addPoints(JSONObject u, double points) {
        double now = Double.parseDouble(u.getString("integral")) + points;
        u.put("integral", now == Math.floor(now) ? String.valueOf((long) now) : String.format("%.2f", now));
    }

    private static String phone(Req r) {
        String phone = r.str("phone");
        if (!phone.matches("1\\d{10}")) throw new Fail("请输入正确的手机号");
        return phone;
    }

    private static String password(Req r) {
        String password = r.str("password");
        if (password.length() < 6) throw new Fail("密码不能少于6位");
        return password;
    }

    /** Checks a code sent to phone for the given SMS type; a used code is gone. */
    private static void checkCode(Store st, String phone, int type, String code) {
        String key = phone + "#" + type;
        if (code.isEmpty() || !code.equals(st.codes.get(key))) throw new Fail("验证码错误");
        st.codes.remove(key);
    }
}
