package com.torvero.xueweile.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * The stand-in's state: named tables of JSON rows (users, orders, carts, marks for likes,
 * follows and collections, ...) seeded from seed.json, plus the SMS outbox and the uploaded
 * files. In the seed's strings "@/" stands for the stand-in's root URL.
 */
public class Store {

    public final Map<String, List<JSONObject>> tables = new HashMap<>();
    /** Other seed values that are not tables (the launch ad, the protocols). */
    public final JSONObject extra = new JSONObject();
    /** Last SMS code sent to each phone, and the code per phone and type. */
    public final Map<String, String> lastCodes = new HashMap<>();
    public final Map<String, String> codes = new HashMap<>();
    /** Uploaded files by path under the stand-in, e.g. "uploads/3_a.png". */
    public final Map<String, Req.Upload> uploads = new HashMap<>();

    private final String base;
    private final Map<String, Integer> lastIds = new HashMap<>();

    Store(String base) {
        this.base = base;
        JSONObject seed = JSON.parseObject(readSeed());
        for (String key : seed.keySet()) {
            Object v = resolve(seed.get(key));
            if (v instanceof JSONArray) {
                List<JSONObject> rows = new ArrayList<>();
                for (Object o : (JSONArray) v) rows.add((JSONObject) o);
                tables.put(key, rows);
                for (JSONObject row : rows) lastIds.merge(key, row.getIntValue(idKey(key)), Math::max);
            } else {
                extra.put(key, v);
            }
        }
    }

    private static String readSeed() {
        try (InputStream in = Store.class.getResourceAsStream("/seed.json")) {
            if (in == null) throw new IllegalStateException("seed.json is not on the class path");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toString(StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private Object resolve(Object v) {
        if (v instanceof String) return ((String) v).replace("@/", base);
        if (v instanceof JSONObject) {
            JSONObject o = (JSONObject) v;
            for (String k : o.keySet()) o.put(k, resolve(o.get(k)));
        } else if (v instanceof JSONArray) {
            JSONArray a = (JSONArray) v;
            for (int i = 0; i < a.size(); i++) a.set(i, resolve(a.get(i)));
        }
        return v;
    }

    /** Full URL of a path on the stand-in, e.g. "img/a.png". */
    public String url(String path) {
        return base + path;
    }

    static String idKey(String table) {
        return table.equals("users") ? "uid" : "id";
    }

    public List<JSONObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** Adds a row, giving it the next id. */
    public JSONObject add(String table, JSONObject row) {
        int id = lastIds.merge(table, 1, Integer::sum);
        row.put(idKey(table), id);
        table(table).add(row);
        return row;
    }

    public JSONObject byId(String table, Object id) {
        String s = String.valueOf(id);
        for (JSONObject row : table(table)) {
            if (s.equals(row.getString(idKey(table)))) return row;
        }
        return null;
    }

    /** Row by id, or a failure with msg. */
    public JSONObject need(String table, Object id, String msg) {
        JSONObject row = byId(table, id);
        if (row == null) throw new ApiServer.Fail(msg);
        return row;
    }

    public JSONObject find(String table, String key, Object value) {
        String s = String.valueOf(value);
        for (JSONObject row : table(table)) {
            if (s.equals(row.getString(key))) return row;
        }
        return null;
    }

    public List<JSONObject> where(String table, Predicate<JSONObject> test) {
        return table(table).stream().filter(test).collect(Collectors.toList());
    }

    /** Rows of table whose key equals value. */
    public List<JSONObject> where(String table, String key, Object value) {
        String s = String.valueOf(value);
        return where(table, row -> s.equals(row.getString(key)));
    }

    /**
     * Toggles a (uid, kind, target) mark in the "marks" table. Kinds: "follow" (a user),
     * "focus" (a theme), "like1".."like4" (an article of type 1-3, a dynamic), "collect1" (a
     * course), "collect2" (a goods). Returns true when the mark is now set.
     */
    public boolean toggle(String kind, int uid, Object target) {
        JSONObject m = mark(kind, uid, target);
        if (m != null) {
            table("marks").remove(m);
            return false;
        }
        m = new JSONObject();
        m.put("uid", uid);
        m.put("kind", kind);
        m.put("target", String.valueOf(target));
        m.put("time", now());
        add("marks", m);
        return true;
    }

    public boolean marked(String kind, int uid, Object target) {
        return mark(kind, uid, target) != null;
    }

    private JSONObject mark(String kind, int uid, Object target) {
        String t = String.valueOf(target);
        for (JSONObject m : table("marks")) {
            if (m.getIntValue("uid") == uid && kind.equals(m.getString("kind")) && t.equals(m.getString("target"))) return m;
        }
        return null;
    }

    /** Targets a user marked with kind, newest first. */
    public List<String> marks(String kind, int uid) {
        List<String> out = new ArrayList<>();
        for (JSONObject m : table("marks")) {
            if (m.getIntValue("uid") == uid && kind.equals(m.getString("kind"))) out.add(0, m.getString("target"));
        }
        return out;
    }

    public int count(String kind, Object target) {
        String t = String.valueOf(target);
        int n = 0;
        for (JSONObject m : table("marks")) {
            if (kind.equals(m.getString("kind")) && t.equals(m.getString("target"))) n++;
        }
        return n;
    }

    /** Seconds since the epoch, as the app's time fields hold. */
    public static int now() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    /** Ten rows of the given page in the paged-list shape. */
    public static JSONObject page(List<JSONObject> rows, int page) {
        return page(rows, page, 10);
    }

    public static JSONObject page(List<JSONObject> rows, int page, int per) {
        int from = Math.min(rows.size(), (page - 1) * per);
        int to = Math.min(rows.size(), from + per);
        JSONObject p = new JSONObject();
        p.put("current_page", page);
        p.put("page", page);
        p.put("per_page", per);
        p.put("page_size", per);
        p.put("total", rows.size());
        p.put("count", rows.size());
        int last = Math.max(1, (rows.size() + per - 1) / per);
        p.put("last_page", last);
        p.put("all_page", last);
        p.put("data", new JSONArray(new ArrayList<Object>(rows.subList(from, to))));
        return p;
    }

    /** A shallow copy, for adding per-user fields to a reply without changing the row. */
    public static JSONObject copy(JSONObject row) {
        return new JSONObject(new HashMap<>(row));
    }
}
