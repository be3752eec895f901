package com.torvero.xueweile.bean.model;

/**
 * One article comment as the comment list shows it.
 */
public class CommentData {

    public Comment comment;

    /**
     * The comment itself. user_avatar is a path on the media host; create_time is Unix seconds.
     */
    public static class Comment {

        public String user_avatar;
        public String user_name;
        public int praise_num;
        public String content;
        public long create_time;
    }
}
