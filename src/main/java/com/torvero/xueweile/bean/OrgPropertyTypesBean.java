package com.torvero.xueweile.bean;

/**
 * One organisation type the user can pick as an interest.
 */
public class OrgPropertyTypesBean {

    private int id;
    private String type_name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }
}
