package com.torvero.xueweile.server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.torvero.xueweile.server.ApiServer.Fail;

/**
 * Community: dynamics (posts with photos, a video or an audio), themes, likes, follows,
 * comments and replies, shares.
 */
class DynamicRoutes {

    static void register(ApiServer s, Store st) {
        s.route("admin_root/dynamic/index", r -> {
            int uid = r.uid();
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject d : newest(st.table("dynamics"))) rows.add(view(st, d, uid, false));
            return Store.page(rows, r.page());
        });
        s.route("admin_root/dynamic/theme_list", r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject t : st.table("themes")) out.add(themeView(st, t));
            return out;
        });
        s.route("admin_root/dynamic/create_theme", r -> {
            String name = r.need("name", "请输入主题名称");
            JSONObject t = st.find("themes", "name", name);
            if (t == null) {
                t = new JSONObject();
                t.put("name", name);
                t.put("uid", r.login().getIntValue("uid"));
                t.put("add_time", Store.now());
                st.add("themes", t);
            }
            return themeView(st, t);
        });
        s.route("admin_root/dynamic/send", r -> {
            JSONObject u = r.login();
            JSONObject theme = st.need("themes", r.str("theme_id"), "请选择主题");
            if (!r.has("content") && !r.has("photos") && !r.has("video") && !r.has("audio")) {
                throw new Fail("请输入要发布的内容");
            }
            JSONObject d = new JSONObject();
            d.put("uid", u.getIntValue("uid"));
            d.put("org_id", 0);
            d.put("theme_id", theme.getIntValue("id"));
            d.put("content", r.str("content"));
            d.put("photos", r.has("photos") ? new ArrayList<>(Arrays.asList(r.str("photos").split(","))) : new ArrayList<>());
            // the app puts its media host before these, so they keep the bare path of an upload
            d.put("video", r.str("video").replace(st.url(""), ""));
            d.put("audio", r.str("audio").replace(st.url(""), ""));
            d.put("like_count", 0);
            d.put("comment_count", 0);
            d.put("share_count", 0);
            d.put("status", 1);
            d.put("create_time", Store.now());
            d.put("update_time", Store.now());
            st.add("dynamics", d);
            return view(st, d, u.getIntValue("uid"), false);
        });
        s.route("admin_root/theme/index", r -> {
            int uid = r.login().getIntValue("uid");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject t : st.table("themes")) {
                boolean posted = st.table("dynamics").stream()
                        .anyMatch(d -> d.getIntValue("uid") == uid && d.getIntValue("theme_id") == t.getIntValue("id"));
                if (posted) rows.add(themeView(st, t));
            }
            return Store.page(rows, r.page());
        });
        s.route("admin_root/theme/attention", r -> {
            int uid = r.login().getIntValue("uid");
            List<JSONObject> rows = new ArrayList<>();
            for (String id : st.marks("focus", uid)) {
                JSONObject t = st.byId("themes", id);
                if (t != null) rows.add(themeView(st, t));
            }
            return Store.page(rows, r.page());
        });
        s.route("admin_root/theme/dynamic", r -> {
            int uid = r.uid();
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject d : newest(st.where("dynamics", "theme_id", r.str("theme_id")))) rows.add(view(st, d, uid, true));
            return Store.page(rows, r.page());
        });
        s.route("admin_root/dynamic/focus", r -> {
            int uid = r.login().getIntValue("uid");
            JSONObject t = st.need("themes", r.str("theme_id"), "主题不存在");
            JSONObject out = new JSONObject();
            out.put("is_focus", st.toggle("focus", uid, t.getIntValue("id")) ? 1 : 0);
            return out;
        });
        s.route("admin_root/dynamic/attention", r -> {
            JSONObject me = r.user();
            if (me == null) throw new Fail("请先登录");
            JSONObject other = st.need("users", r.str("uid"), "用户不存在");
            if (other == me) throw new Fail("不能关注自己");
            JSONObject out = new JSONObject();
            out.put("is_attention", st.toggle("follow", me.getIntValue("uid"), other.getIntValue("uid")) ? 1 : 0);
            return out;
        });
        s.route("admin_root/dynamic/show", r -> {
            JSONObject d = st.need("dynamics", r.str("dynamic_id"), "动态不存在");
            JSONObject v = view(st, d, r.uid(), false);
            List<JSONObject> comments = new ArrayList<>();
            for (JSONObject c : st.where("comments", "dynamic_id", d.getIntValue("id"))) comments.add(commentView(st, c));
            v.put("comments", Store.page(comments, r.page()));
            return v;
        });
        s.route("admin_root/dynamic/like", r -> {
            int uid = r.login().getIntValue("uid");
            int type = r.num("type", 0);
            String table = type == 4 ? "dynamics" : "articles";
            if (type < 1 || type > 4) throw new Fail("点赞类型错误");
            JSONObject row = st.need(table, r.str("id"), "内容不存在");
            boolean liked = st.toggle("like" + type, uid, row.getIntValue("id"));
            row.put("like_count", Math.max(0, row.getIntValue("like_count") + (liked ? 1 : -1)));
            JSONObject out = new JSONObject();
            out.put("is_like", liked ? 1 : 0);
            out.put("like_count", row.getIntValue("like_count"));
            return out;
        });
        s.route("admin_root/dynamic/comment", r -> {
            JSONObject u = r.login();
            JSONObject d = st.need("dynamics", r.str("dynamic_id"), "动态不存在");
            JSONObject c = new JSONObject();
            c.put("dynamic_id", d.getIntValue("id"));
            c.put("uid", u.getIntValue("uid"));
            c.put("content", r.need("content", "请输入要评论的内容"));
            c.put("create_time", Store.now());
            st.add("comments", c);
            d.put("comment_count", d.getIntValue("comment_count") + 1);
            if (d.getIntValue("uid") != u.getIntValue("uid")) {
                AccountRoutes.message(st, d.getIntValue("uid"), "评论消息",
                        u.getString("nickname") + "评论了你的动态：" + c.getString("content"), d.getIntValue("id"));
            }
            return commentView(st, c);
        });
        s.route("admin_root/dynamic/reply_comment", r -> {
            JSONObject u = r.login();
            JSONObject c = st.need("comments", r.str("comment_id"), "评论不存在");
            JSONObject reply = new JSONObject();
            reply.put("comment_id", c.getIntValue("id"));
            reply.put("uid", u.getIntValue("uid"));
            reply.put("at_uid", r.has("at_uid") ? st.need("users", r.str("at_uid"), "用户不存在").getIntValue("uid") : 0);
            reply.put("content", r.need("content", "请输入要回复的内容"));
            reply.put("create_time", Store.now());
            st.add("replies", reply);
            int to = reply.getIntValue("at_uid") != 0 ? reply.getIntValue("at_uid") : c.getIntValue("uid");
            if (to != u.getIntValue("uid")) {
                AccountRoutes.message(st, to, "评论消息",
                        u.getString("nickname") + "回复了你：" + reply.getString("content"), c.getIntValue("dynamic_id"));
            }
            return replyView(st, reply);
        });
        s.route("admin_root/dynamic/share_count", r -> {
            JSONObject d = st.need("dynamics", r.str("dynamic_id"), "动态不存在");
            d.put("share_count", d.getIntValue("share_count") + 1);
            JSONObject out = new JSONObject();
            out.put("share_count", d.getIntValue("share_count"));
            return out;
        });
        s.route("admin_root/dynamic/del_comment", r -> {
            deleteComment(st, r, r.str("comment_id"));
            return new JSONObject();
        });
        s.route("admin_root/dynamic/del_reply", r -> {
            JSONObject reply = st.need("replies", r.str("reply_id"), "回复不存在");
            if (reply.getIntValue("uid") != r.login().getIntValue("uid")) throw new Fail("只能删除自己的回复");
            st.table("replies").remove(reply);
            return new JSONObject();
        });
        s.route("admin_root/Comment/index", r -> {
            st.need("dynamics", r.str("articleId"), "动态不存在");
            List<JSONObject> comments = new ArrayList<>();
            for (JSONObject c : st.where("comments", "dynamic_id", r.str("articleId"))) comments.add(commentView(st, c));
            return Store.page(comments, r.page());
        });
        s.route("admin_root/Comment/delete", r -> {
            deleteComment(st, r, r.str("articleId"));
            return new JSONObject();
        });
    }

    private static void deleteComment(Store st, Req r, String id) {
        JSONObject c = st.need("comments", id, "评论不存在");
        if (c.getIntValue("uid") != r.login().getIntValue("uid")) throw new Fail("只能删除自己的评论");
        st.table("comments").remove(c);
        st.table("replies").removeIf(x -> x.getIntValue("comment_id") == c.getIntValue("id"));
        JSONObject d = st.byId("dynamics", c.get("dynamic_id"));
        if (d != null) d.put("comment_count", Math.max(0, d.getIntValue("comment_count") - 1));
    }

    private static List<JSONObject> newest(List<JSONObject> rows) {
        List<JSONObject> out = new ArrayList<>(rows);
        out.sort((a, b) -> b.getIntValue("create_time") - a.getIntValue("create_time"));
        return out;
    }

    /**
     * A dynamic with its author, theme and the viewer's like and follow flags. photosText gives
     * the photos as one comma-separated string (theme and organisation lists) instead of an array.
     */
    static JSONObject view(Store st, JSONObject d, int uid, boolean photosText) {
        JSONObject v = Store.copy(d);
        JSONObject author = st.byId("users", d.get("uid"));
        v.put("face", author == null ? "" : author.getString("face"));
        v.put("nickname", author == null ? "" : author.getString("nickname"));
        JSONObject theme = st.byId("themes", d.get("theme_id"));
        v.put("theme_name", theme == null ? "" : theme.getString("name"));
        v.put("theme_ids", d.getString("theme_id"));
        JSONObject org = st.byId("orgs", d.get("org_id"));
        v.put("name", org == null ? "" : org.getString("title"));
        String all = String.join(",", d.getJSONArray("photos").toJavaList(String.class));
        v.put("all_photos", all);
        if (photosText) v.put("photos", all);
        int follow = st.marked("follow", uid, d.getIntValue("uid")) ? 1 : 0;
        int focus = st.marked("focus", uid, d.getIntValue("theme_id")) ? 1 : 0;
        v.put("is_attention", follow);
        v.put("is_user_attention", follow);
        v.put("is_focus", focus);
        v.put("is_theme_attention", focus);
        v.put("is_like", st.marked("like4", uid, d.getIntValue("id")) ? 1 : 0);
        return v;
    }

    private static JSONObject themeView(Store st, JSONObject t) {
        JSONObject v = Store.copy(t);
        v.put("theme_id", t.getIntValue("id"));
        v.put("count", st.where("dynamics", "theme_id", t.getIntValue("id")).size());
        return v;
    }

    private static JSONObject commentView(Store st, JSONObject c) {
        JSONObject v = Store.copy(c);
        JSONObject author = st.byId("users", c.get("uid"));
        v.put("face", author == null ? "" : author.getString("face"));
        v.put("nickname", author == null ? "" : author.getString("nickname"));
        List<JSONObject> replies = new ArrayList<>();
        for (JSONObject reply : st.where("replies", "comment_id", c.getIntValue("id"))) replies.add(replyView(st, reply));
        v.put("replies", replies);
        return v;
    }

    private static JSONObject replyView(Store st, JSONObject reply) {
        JSONObject v = Store.copy(reply);
        JSONObject author = st.byId("users", reply.get("uid"));
        JSONObject at = st.byId("users", reply.get("at_uid"));
        v.put("nickname", author == null ? "" : author.getString("nickname"));
        v.put("at_nickname", at == null ? "" : at.getString("nickname"));
        return v;
    }
}
