package com.torvero.xueweile.server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One request to the stand-in: its query, form and multipart fields in one map, its uploaded
 * files, and the user it comes from.
 */
public class Req {

    /** An uploaded file part. */
    public static class Upload {
        public String field;
        public String filename;
        public String contentType;
        public byte[] bytes;
    }

    public final Map<String, String> params = new HashMap<>();
    public final Map<String, String> headers = new HashMap<>();
    public final List<Upload> files = new ArrayList<>();
    final Store store;

    Req(Store store) {
        this.store = store;
    }

    public String str(String key) {
        String v = params.get(key);
        return v == null ? "" : v.trim();
    }

    public int num(String key, int def) {
        try {
            return Integer.parseInt(str(key));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public double dbl(String key, double def) {
        try {
            return Double.parseDouble(str(key));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public boolean has(String key) {
        return !str(key).isEmpty();
    }

    /** The field, or a failure with msg when it is empty. */
    public String need(String key, String msg) {
        String v = str(key);
        if (v.isEmpty()) throw new ApiServer.Fail(msg);
        return v;
    }

    public int page() {
        return Math.max(1, num("page", 1));
    }

    /**
     * The signed-in user: the one whose logintoken comes in the "token" header, else the one the
     * "uid" header names. Null when there is none.
     */
    public JSONObject user() {
        String token = headers.getOrDefault("token", "");
        if (!token.isEmpty()) {
            JSONObject u = store.find("users", "logintoken", token);
            if (u != null) return u;
        }
        String uid = headers.getOrDefault("uid", "");
        return uid.isEmpty() ? null : store.byId("users", uid);
    }

    /** The user named by the "uid" field when it names one, else {@link #user()}. */
    public JSONObject self() {
        JSONObject u = store.byId("users", num("uid", 0));
        return u != null ? u : user();
    }

    /** Like {@link #self()}, but fails with "请先登录" when nobody is signed in. */
    public JSONObject login() {
        JSONObject u = self();
        if (u == null) throw new ApiServer.Fail("请先登录");
        return u;
    }

    /** The signed-in user's uid, or 0. */
    public int uid() {
        JSONObject u = self();
        return u == null ? 0 : u.getIntValue("uid");
    }
}
