/*
 * Holds one comment and its replies as plain values. The outer bean carries the author, text, time
 * and reply list, and each RepliesBean holds a single reply with an optional name it answers.
 * Nothing is derived here. The public adapter field lets list code keep a reply adapter on the
 * comment itself, so it stays with the data across rebinds.
 */
package com.torvero.xueweile.bean;

import com.torvero.xueweile.adapter.CommentReplyAdapter;

import java.util.List;

/**
 * One comment on a dynamic, with its replies.
 */
public class CommentBean {

    private int id;
    /** Author id. */
    private int uid;
    private String face;
    private String nickname;
    private String content;
    /**
     * Stored as a long with no unit conversion here.
     */
    private long create_time;
    /**
     * Null until set. getReplies returns this same list, so adding a reply to it changes the
     * comment in place.
     */
    private List<RepliesBean> replies;
    /**
     * Reply list adapter kept with the comment by CommentAdapter; transient keeps it out of JSON.
     */
    public transient CommentReplyAdapter adapter;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public List<RepliesBean> getReplies() {
        return replies;
    }

    /**
     * Stores the given list without copying it.
     */
    public void setReplies(List<RepliesBean> replies) {
        this.replies = replies;
    }

    /**
     * One reply to a comment. at_nickname names the person replied to, or is empty.
     */
    public static class RepliesBean {

        /**
         * The int ids read 0 when never set.
         */
        private int id;
        /** Author id. */
        private int uid;
        private String nickname;
        /**
         * An unset field is null while the data may send empty text, so check for both before
         * showing it.
         */
        private String at_nickname;
        private String content;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAt_nickname() {
            return at_nickname;
        }

        public void setAt_nickname(String at_nickname) {
            this.at_nickname = at_nickname;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
