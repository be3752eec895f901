package com.torvero.xueweile.bean;

import java.util.List;

/**
 * One content category (home channel) with its filter keys. type is the top category: 1
 * literature, 2 art, 3 life.
 */
public class HomeCateBean {

    private int id;
    private String name;
    private int type;
    private List<KeysBean> keys;
    /** Client-side selection state; starts false. */
    public boolean check;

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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<KeysBean> getKeys() {
        return keys;
    }

    public void setKeys(List<KeysBean> keys) {
        this.keys = keys;
    }

    /**
     * One filter key of a category with its values.
     */
    public static class KeysBean {

        private int cate_id;
        private String name;
        private List<ValBean> val;
        /** Value names, used to measure the row width. */
        public List<String> list;

        public int getCate_id() {
            return cate_id;
        }

        public void setCate_id(int cate_id) {
            this.cate_id = cate_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<ValBean> getVal() {
            return val;
        }

        public void setVal(List<ValBean> val) {
            this.val = val;
        }

        /**
         * One value of a filter key.
         */
        public static class ValBean {

            private int id;
            private String name;
            /** 0 shown, 1 hidden by the user. */
            public int is_del;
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
    }
}
