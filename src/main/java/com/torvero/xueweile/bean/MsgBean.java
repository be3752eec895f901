/*
 * Holds one message as plain fields with getters and setters and no logic; create_time is a long
 * and the other numbers are ints.
 */
package com.torvero.xueweile.bean;

/**
 * One message. content is HTML. A message titled "评论消息" points at a dynamic through
 * comment_id.
 */
public class MsgBean {

    private int id;
    private String title;
    private String content;
    private long create_time;
    /**
     * An int that reads 0 until set. The title comparison that gives it meaning happens in the
     * code that reads this bean, not here.
     */
    private int comment_id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public int getComment_id() {
        return comment_id;
    }

    public void setComment_id(int comment_id) {
        this.comment_id = comment_id;
    }
}
