/*
 * Holds one famous teacher as five private fields, each with a getter that returns it and a setter
 * that replaces it. There is no logic, so id reads 0 and every text field reads null until set.
 */
package com.torvero.xueweile.bean;

/**
 * One famous teacher.
 */
public class FamousBean {

    private int id;
    private String name;
    private String face;
    private String sign;
    private String description;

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

    public String getFace() {
        return face;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
