/*
 * Turns each banner entry into one image page of the MZ banner. createView builds the page's
 * ImageView and onBind loads the picture into it, so createView must run first or mImageView is
 * still null when the image is loaded.
 */
package com.torvero.xueweile.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.torvero.xueweile.bean.BannerBean;
import com.torvero.xueweile.utils.GlideUtil;
import com.torvero.xueweile.view.mzbanner.holder.MZViewHolder;

/**
 * One banner page: the banner's image, cropped to fill the page.
 */
public class BannerViewHolder implements MZViewHolder<BannerBean> {

    private ImageView mImageView;

    @Override
    public View createView(Context context) {
        mImageView = new ImageView(context);
        mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return mImageView;
    }

    @Override
    public void onBind(Context context, int position, BannerBean data) {
        // Only the banner's picture URL is read, so data must not be null.
        GlideUtil.loadNormalImage(data.getImg(), mImageView);
    }
}
