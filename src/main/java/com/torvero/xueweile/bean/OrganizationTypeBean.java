/*
 * Plain data holder for a two-level type tree: each top-level type has an id, a name and an icon,
 * and lists its sub-types as ChildBean entries. Sub-types carry only an id and a name and have no
 * children of their own, so the tree never goes deeper than two levels.
 */
package com.torvero.xueweile.bean;

import java.util.List;

/**
 * One organisation type with its sub-types (key "_child").
 */
public class OrganizationTypeBean {

    private int id;
    private String type_name;
    private String icon;
    /**
     * Null until set_child is called; the getter returns this same list, so iterate it only after
     * a null check.
     */
    private List<ChildBean> _child;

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

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public List<ChildBean> get_child() {
        return _child;
    }

    public void set_child(List<ChildBean> _child) {
        this._child = _child;
    }

    /**
     * One sub-type.
     */
    public static class ChildBean {

        /**
         * Has no icon field, so only top-level types can carry one.
         */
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
}
