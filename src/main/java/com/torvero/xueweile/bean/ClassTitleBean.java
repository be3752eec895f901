package com.torvero.xueweile.bean;

/**
 * One sub-category of a course category, shown as a title in the course list.
 */
public class ClassTitleBean {

    private int id;
    private String name;
    /** Client-side selection state; starts false. */
    public boolean flag;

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
