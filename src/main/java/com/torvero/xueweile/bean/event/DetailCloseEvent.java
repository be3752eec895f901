package com.torvero.xueweile.bean.event;

/**
 * Posted (sticky) when a news detail screen closes, to update the row it came from.
 */
public class DetailCloseEvent {

    private String channelCode;
    private int position;
    private int commentCount;
    /** Video play position in milliseconds. */
    private long progress;

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public long getProgress() {
        return progress;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }
}
