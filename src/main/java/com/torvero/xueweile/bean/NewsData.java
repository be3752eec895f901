package com.torvero.xueweile.bean;

/**
 * content holds article HTML, so it needs a view that renders HTML.
 */
public class NewsData {

    /**
     * code : sh
     * content : 文章的 HTML 内容
     */

    public String code;
    public String content;
}
