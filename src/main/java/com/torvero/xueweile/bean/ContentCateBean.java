package com.torvero.xueweile.bean;

/**
 * One content category the user can pick as an interest.
 */
public class ContentCateBean {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
