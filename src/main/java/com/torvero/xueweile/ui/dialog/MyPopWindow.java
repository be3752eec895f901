package com.torvero.xueweile.ui.dialog;

import android.view.View;
import android.widget.PopupWindow;

/**
 * PopupWindow of the app's pop-up panels (the goods attribute chooser).
 */
public class MyPopWindow extends PopupWindow {

    public MyPopWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }
}
