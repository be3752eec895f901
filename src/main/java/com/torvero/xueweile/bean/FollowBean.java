/*
 * Holds a followed user's id, face text and nickname, each read and replaced through a plain
 * getter and setter; uid reads 0 until set.
 */
package com.torvero.xueweile.bean;

/**
 * One followed user.
 */
public class FollowBean {

    private int uid;
    private String face;
    private String nickname;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getFace() {
        return face;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
