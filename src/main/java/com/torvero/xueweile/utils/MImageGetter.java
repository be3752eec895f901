/*
 * Supplies images for Html-parsed text by returning a placeholder drawable at once. Glide then
 * loads the URL asynchronously and fills the placeholder in, and the TextView's text is set again
 * so the loaded image is laid out.
 */
package com.torvero.xueweile.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class MImageGetter implements Html.ImageGetter{
    private Context context;
    private TextView container;

    public MImageGetter(TextView container, Context context) {
        this.context = context;
        this.container = container;
    }

    @Override
    public Drawable getDrawable(String s) {

        // Html keeps this same object, so the later load must fill it in rather than return a new
        // drawable.
        final LevelListDrawable drawable = new LevelListDrawable();

        Glide.with(context).asBitmap().load(s).into(new SimpleTarget<Bitmap>() {

            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                if (resource != null) {
                    BitmapDrawable bitmapDrawable = new BitmapDrawable(resource);
                    drawable.addLevel(1, 1, bitmapDrawable);
                    // Bounds are the bitmap's own pixel size, e.g. a 300x200 bitmap takes 300x200
                    // in the text, unscaled.
                    drawable.setBounds(0, 0, resource.getWidth(), resource.getHeight());
                    drawable.setLevel(1);
                    container.invalidate();
                    // Setting the same text again forces a new layout that picks up the new
                    // bounds; invalidate alone only redraws.
                    container.setText(container.getText());
                }
            }
        });

        return drawable;
    }
}
