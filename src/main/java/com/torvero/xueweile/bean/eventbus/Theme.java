package com.torvero.xueweile.bean.eventbus;

import com.torvero.xueweile.bean.ThemeBean;

/**
 * Posted when a theme was picked for a new dynamic.
 */
public class Theme {

    public ThemeBean theme;

    public Theme(ThemeBean theme) {
        this.theme = theme;
    }
}
