/*
 * Holds one page of a paged server reply: its page counters and links, with that page's items of
 * type T in data.
 */
package com.torvero.xueweile.retrofit;

import java.util.List;

public class BaseListEntity<T> {

    public int current_page;
    public Object from;
    public int last_page;
    public Object next_page_url;
    public String path;
    public int per_page;
    public Object prev_page_url;
    public Object to;
    public int total;
    public int page_size;
    public int count;
    public int page;
    public int all_page;
    public List<T> data;

}
