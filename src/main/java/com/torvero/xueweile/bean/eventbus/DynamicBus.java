package com.torvero.xueweile.bean.eventbus;

/**
 * Posted when a dynamic's author or theme was (un)followed. With isFocus the change is
 * is_focus for theme focus_id, else is_attention for author id.
 */
public class DynamicBus {

    public boolean isFocus;
    /** Author id. */
    public int id;
    /** Theme id. */
    public int focus_id;
    public int is_focus;
    public int is_attention;

    public DynamicBus(boolean isFocus, int id) {
        this.isFocus = isFocus;
        this.id = id;
    }
}
