package com.torvero.xueweile.bean;

/**
 * One dynamic theme (topic). count is the number of its dynamics; in the followed-theme
 * list theme_id is the theme itself.
 */
public class ThemeBean {

    private int id;
    private String name;
    private int count;
    private int theme_id;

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

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getTheme_id() {
        return theme_id;
    }

    public void setTheme_id(int theme_id) {
        this.theme_id = theme_id;
    }
}
