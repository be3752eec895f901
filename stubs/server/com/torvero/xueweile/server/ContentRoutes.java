/*
 * Registers path-keyed handlers on the ApiServer that read request fields through Req, look up or
 * write rows in the Store tables, and return a row, a list or a page built by Store.page; a Fail
 * carries the message for a missing row or field. The returned views take stored rows and add
 * per-user fields: saved channel tags from user_keys, like and collect marks, and is_buy, which
 * counts only content_orders with status 2 (courses priced 0 count as bought). Article and dynamic
 * lists are sorted newest first by create_time. Organisation lists can be sorted by haversine
 * distance in kilometres or by their cheapest project's price.
 */
package com.torvero.xueweile.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static com.torvero.xueweile.server.ApiServer.Fail;

/**
 * Content: banners and the launch ad, home channels and articles, organisations with their
 * types and projects, courses with categories, teachers and catalogues.
 */
class ContentRoutes {

    static void register(ApiServer s, Store st) {
        s.route("admin_root/banner/index", r -> {
            List<JSONObject> banners = st.where("banners", "type", r.str("type"));
            if (banners.isEmpty()) throw new Fail("暂无数据");
            return banners;
        });
        s.route("admin_root/banner/appLoad", r -> st.extra.getJSONObject("app_load"));

        // Home channels and articles
        s.route("admin_root/content_cate/channel", r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject c : st.table("channels")) out.add(channelView(st, c, r.uid()));
            return out;
        });
        s.route("admin_root/content_cate/index", r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject c : st.where("channels", "type", r.str("type"))) out.add(channelView(st, c, r.uid()));
            return out;
        });
        s.route("admin_root/content_cate/edit", r -> {
            int uid = r.login().getIntValue("uid");
            st.need("channels", r.str("cate_id"), "分类不存在");
            JSONArray keys = JSON.parseArray(r.need("content", "请选择标签"));
            String id = uid + "#" + r.str("cate_id");
            JSONObject saved = st.find("user_keys", "key", id);
            if (saved == null) {
                saved = new JSONObject();
                saved.put("key", id);
                st.add("user_keys", saved);
            }
            saved.put("keys", keys);
            return new JSONObject();
        });
        s.route("admin_root/content_cate", r -> {
            JSONObject u = r.self();
            List<String> names = new ArrayList<>();
            String ids = u == null ? "" : u.getString("content_cate_ids");
            for (JSONObject c : st.table("content_cate")) {
                if (("," + ids + ",").contains("," + c.getString("id") + ",")) names.add(c.getString("name"));
            }
            return names;
        });
        s.route("admin_root/literature/index", r -> {
            List<JSONObject> rows = st.where("articles", a -> (!r.has("cate_id") || a.getString("cate_id").equals(r.str("cate_id")))
                    && (!r.has("type") || r.str("type").equals("0") || a.getString("type").equals(r.str("type")))
                    && hasVals(a, r.str("val")));
            return Store.page(articleViews(st, rows, r.uid()), r.page());
        });
        s.route("admin_root/life/search", r -> {
            String kw = r.str("keywords");
            List<JSONObject> rows = st.where("articles", a -> (!r.has("type") || a.getString("type").equals(r.str("type")))
                    && (a.getString("title").contains(kw) || a.getString("subtitle").contains(kw)
                    || a.getString("content").contains(kw)));
            return Store.page(articleViews(st, rows, r.uid()), r.page());
        });
        s.route("admin_root/literature/details", r -> {
            JSONObject a = st.need("articles", r.str("id"), "文章不存在");
            return articleViews(st, List.of(a), r.uid()).get(0);
        });

        // Organisations and projects
        s.route("admin_root/org_type/types", r -> st.where("org_types", "level", r.str("type")));
        s.route("admin_root/org_type/index", r -> {
            List<JSONObject> rows = st.where("orgs", o -> inType(o, r.str("type_id")) && inType(o, r.str("two_type_id")));
            double lon = r.dbl("longitude", Double.NaN);
            double lat = r.dbl("latitude", Double.NaN);
            switch (r.num("order", 1)) {
                case 2:
                    if (!Double.isNaN(lon) && !Double.isNaN(lat)) rows.sort(Comparator.comparingDouble(o -> distance(o, lon, lat)));
                    break;
                case 3:
                    rows.sort(Comparator.comparingDouble(o -> orgPrice(st, o)));
                    break;
                case 4:
                    rows.sort(Comparator.comparingDouble((JSONObject o) -> orgPrice(st, o)).reversed());
                    break;
                default:
                    break;
            }
            return Store.page(orgViews(st, rows), r.page());
        });
        s.route("admin_root/org_type/search", r -> {
            String kw = r.str("keywords");
            List<JSONObject> rows = st.where("orgs", o -> o.getString("title").contains(kw) || o.getString("intro").contains(kw));
            return Store.page(orgViews(st, rows), r.page());
        });
        s.route("admin_root/org_type/periphery", r -> {
            double lon = r.dbl("longitude", 0);
            double lat = r.dbl("latitude", 0);
            List<JSONObject> rows = new ArrayList<>(st.table("orgs"));
            rows.sort(Comparator.comparingDouble(o -> distance(o, lon, lat)));
            return orgViews(st, rows.subList(0, Math.min(rows.size(), Math.max(1, r.num("limit", 10)))));
        });
        s.route("admin_root/org_type/detail", r -> {
            JSONObject o = st.need("orgs", r.str("id"), "机构不存在");
            int uid = r.uid();
            JSONObject v = Store.copy(o);
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject p : st.where("projects", "org_id", o.getIntValue("id"))) items.add(projectView(st, p, uid));
            v.put("items", items);
            List<JSONObject> dynamics = new ArrayList<>();
            for (JSONObject d : st.where("dynamics", "org_id", o.getIntValue("id"))) dynamics.add(DynamicRoutes.view(st, d, uid, true));
            dynamics.sort((a, b) -> b.getIntValue("create_time") - a.getIntValue("create_time"));
            v.put("dynamics", dynamics);
            return v;
        });
        s.route("admin_root/item/detail", r -> projectView(st, st.need("projects", r.str("id"), "项目不存在"), r.uid()));
        s.route("admin_root/user/my_item", r -> {
            int uid = r.login().getIntValue("uid");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject p : st.table("projects")) {
                if (bought(st, 2, p.getIntValue("id"), uid)) rows.add(projectView(st, p, uid));
            }
            return Store.page(rows, r.page());
        });

        // Courses
        s.route("admin_root/course_category/index", r -> st.table("course_categories"));
        s.route("admin_root/course/famous", r -> Store.page(st.table("famous"), r.page(), Math.max(1, r.num("page_size", 10))));
        s.route("admin_root/course/index", r -> Store.page(courses(st, r, ""), r.page()));
        s.route("admin_root/course/search", r -> Store.page(courses(st, r, r.str("keywords")), r.page()));
        s.route("admin_root/course/detail", r -> courseView(st, st.need("courses", r.str("id"), "课程不存在"), r.uid()));
        s.route("admin_root/course/tables", r -> {
            st.need("courses", r.str("id"), "课程不存在");
            return Store.page(st.where("course_tables", "course_id", r.str("id")), r.page());
        });
        s.route("admin_root/course/my_index", r -> {
            int uid = r.login().getIntValue("uid");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject c : st.table("courses")) {
                if ((!r.has("cat") || c.getString("type").equals(r.str("cat"))) && bought(st, 1, c.getIntValue("id"), uid)) {
                    rows.add(courseView(st, c, uid));
                }
            }
            return Store.page(rows, r.page());
        });
    }

    /** A channel with its tag groups, as the user last saved them for it. */
    private static JSONObject channelView(Store st, JSONObject c, int uid) {
        JSONObject v = Store.copy(c);
        JSONObject saved = st.find("user_keys", "key", uid + "#" + c.getString("id"));
        if (saved != null) v.put("keys", saved.getJSONArray("keys"));
        return v;
    }

    /** True when the article carries every tag id in the comma list vals. */
    private static boolean hasVals(JSONObject a, String vals) {
        if (vals.isEmpty()) return true;
        List<String> own = ids(a, "vals");
        for (String v : vals.split(",")) {
            if (!own.contains(v)) return false;
        }
        return true;
    }

    static List<JSONObject> articleViews(Store st, List<JSONObject> rows, int uid) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject a : rows) {
            JSONObject v = Store.copy(a);
            v.put("is_like", st.marked("like" + a.getString("type"), uid, a.getIntValue("id")) ? 1 : 0);
            out.add(v);
        }
        out.sort((a, b) -> b.getIntValue("create_time") - a.getIntValue("create_time"));
        return out;
    }

    private static boolean inType(JSONObject org, String typeId) {
        return typeId.isEmpty() || typeId.equals("0") || ids(org, "types").contains(typeId);
    }

    /** An id list field of a row, as strings. */
    private static List<String> ids(JSONObject row, String key) {
        return row.getJSONArray(key).toJavaList(String.class);
    }

    /** Kilometres between an organisation and a point. */
    static double distance(JSONObject org, double lon, double lat) {
        double lat1 = Math.toRadians(org.getDoubleValue("latitude"));
        double lat2 = Math.toRadians(lat);
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(lon - org.getDoubleValue("longitude"));
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    /** An organisation's price: its cheapest project. */
    private static double orgPrice(Store st, JSONObject org) {
        double min = Double.MAX_VALUE;
        for (JSONObject p : st.where("projects", "org_id", org.getIntValue("id"))) min = Math.min(min, p.getDoubleValue("price"));
        return min;
    }

    private static List<JSONObject> orgViews(Store st, List<JSONObject> rows) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : rows) {
            JSONObject v = Store.copy(o);
            v.put("item_count", st.where("projects", "org_id", o.getIntValue("id")).size());
            out.add(v);
        }
        return out;
    }

    /** True when the user has a paid order of the given kind (1 course, 2 project) for the id. */
    static boolean bought(Store st, int type, int id, int uid) {
        for (JSONObject o : st.table("content_orders")) {
            if (o.getIntValue("uid") == uid && o.getIntValue("type") == type && o.getIntValue("content_id") == id
                    && o.getIntValue("status") == 2) return true;
        }
        return false;
    }

    static JSONObject projectView(Store st, JSONObject p, int uid) {
        JSONObject v = Store.copy(p);
        v.put("is_buy", bought(st, 2, p.getIntValue("id"), uid) ? 1 : 0);
        return v;
    }

    private static List<JSONObject> courses(Store st, Req r, String keywords) {
        List<JSONObject> out = new ArrayList<>();
        int uid = r.uid();
        for (JSONObject c : st.table("courses")) {
            if (r.has("category_ids") && !ids(c, "category_ids").contains(r.str("category_ids"))) continue;
            if (r.has("famous_id") && !ids(c, "teacher_ids").contains(r.str("famous_id"))) continue;
            if (r.has("cat") && !c.getString("type").equals(r.str("cat"))) continue;
            if (!c.getString("title").contains(keywords) && !c.getString("subtitle").contains(keywords)) continue;
            out.add(courseView(st, c, uid));
        }
        return out;
    }

    /** A course with its teachers, catalogue size and the user's bought and collected flags. */
    static JSONObject courseView(Store st, JSONObject c, int uid) {
        JSONObject v = Store.copy(c);
        int id = c.getIntValue("id");
        List<JSONObject> tables = st.where("course_tables", "course_id", id);
        long total = 0;
        for (JSONObject t : tables) total += t.getLongValue("duration");
        v.put("table_count", tables.size());
        v.put("total_duration", String.valueOf(total));
        List<JSONObject> teachers = new ArrayList<>();
        for (Object t : c.getJSONArray("teacher_ids")) {
            JSONObject f = st.byId("famous", t);
            if (f != null) teachers.add(f);
        }
        v.put("teacher", teachers);
        v.put("is_buy", c.getDoubleValue("price") == 0 || bought(st, 1, id, uid) ? 1 : 0);
        v.put("is_collect", st.marked("collect1", uid, id) ? 1 : 0);
        return v;
    }
}
