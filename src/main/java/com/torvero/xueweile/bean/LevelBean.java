package com.torvero.xueweile.bean;

/**
 * One member level and the consumption it takes to reach it.
 */
public class LevelBean {

    private String name;
    private int consume;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getConsume() {
        return consume;
    }

    public void setConsume(int consume) {
        this.consume = consume;
    }
}
