/*
 * Carries one page of comments in data, together with the paging counters and neighbouring page
 * URLs.
 */
package com.torvero.xueweile.bean;

import java.util.List;

public class CommentsBean {

    public int current_page;
    public List<CommentBean> data;
    public Object from;
    public int last_page;
    public Object next_page_url;
    public String path;
    public int per_page;
    public Object prev_page_url;
    public Object to;
    public int total;

}
