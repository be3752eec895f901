/*
 * Holds a course category's icon and name plus its sub-categories. Each sub-category is a
 * ClassTitleBean whose flag marks the picked one.
 */
package com.torvero.xueweile.bean;

import java.util.List;

/**
 * One course category with its sub-categories (key "_child").
 */
public class CourseCategoryBean {

    private String icon;
    private String name;
    /**
     * Null until set, so check it before iterating.
     */
    private List<ClassTitleBean> _child;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ClassTitleBean> get_child() {
        return _child;
    }

    public void set_child(List<ClassTitleBean> _child) {
        this._child = _child;
    }
}
