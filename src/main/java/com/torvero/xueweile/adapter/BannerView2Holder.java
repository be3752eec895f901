package com.torvero.xueweile.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.torvero.xueweile.utils.GlideUtil;
import com.torvero.xueweile.view.mzbanner.holder.MZViewHolder;

/**
 * One photo page of a details screen, from the image URL, cropped to fill the page.
 */
public class BannerView2Holder implements MZViewHolder<String> {

    private ImageView mImageView;

    @Override
    public View createView(Context context) {
        mImageView = new ImageView(context);
        mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return mImageView;
    }

    @Override
    public void onBind(Context context, int position, String data) {
        GlideUtil.loadNormalImage(data, mImageView);
    }
}
