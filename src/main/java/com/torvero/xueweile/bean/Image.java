package com.torvero.xueweile.bean;

/**
 * One uploaded file; path is where the server stored it.
 */
public class Image {

    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
