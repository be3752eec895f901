/*
 * Each setter stores one colour and rebuilds the whole background through apply, so the last call
 * decides what shows. Without a checked colour the view gets a single rounded drawable. After
 * setBackgroundCheckedColor has been called, it gets a state list whose checked entry uses the
 * checked colour and whose fallback uses the normal one.
 */
package com.torvero.xueweile.view.radius;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

/**
 * Draws the rounded background of the Radius views: a GradientDrawable in the background colour,
 * and for checkable views another one in the checked colour. A plain colour set as the layout's
 * background becomes the rounded background colour.
 */
public class RadiusDelegate {

    private final View view;
    private final float radius;
    private int backgroundColor = Color.TRANSPARENT;
    private int backgroundCheckedColor;
    private boolean hasCheckedColor;

    RadiusDelegate(View view) {
        this.view = view;
        // The corner radius is 5 dp in pixels, for example 10 px at density 2.
        this.radius = 5 * view.getResources().getDisplayMetrics().density;
        Drawable background = view.getBackground();
        // Any other background, such as none or an image, stays as it is until a setter is called.
        if (background instanceof ColorDrawable) {
            backgroundColor = ((ColorDrawable) background).getColor();
            apply();
        }
    }

    public RadiusDelegate setBackgroundColor(int color) {
        backgroundColor = color;
        apply();
        return this;
    }

    public RadiusDelegate setBackgroundCheckedColor(int color) {
        backgroundCheckedColor = color;
        hasCheckedColor = true;
        apply();
        return this;
    }

    private void apply() {
        Drawable normal = rounded(backgroundColor);
        if (!hasCheckedColor) {
            view.setBackground(normal);
            return;
        }
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_checked}, rounded(backgroundCheckedColor));
        // The empty state set matches every state, so it has to come after the checked entry or
        // the checked colour would never show.
        states.addState(new int[]{}, normal);
        view.setBackground(states);
    }

    private GradientDrawable rounded(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(radius);
        drawable.setColor(color);
        return drawable;
    }
}
