/*
 * Shows picture tiles three per row, as squares sized from the screen width. A LocalMedia with no
 * usable path stands as the add slot, and restorePlaceholder keeps that slot at the end while
 * there is room. Each tile shows either the add prompt or the picture with a delete button, and
 * tapping a picture opens a preview at its position.
 */
package com.torvero.xueweile.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.entity.LocalMedia;
import com.torvero.xueweile.R;
import com.torvero.xueweile.utils.AppUtil;
import com.torvero.xueweile.utils.GlideUtil;
import com.torvero.xueweile.view.imgborwser.helper.UTPreImageViewHelper;

import java.util.List;

public class PicAdapter extends BaseQuickAdapter<LocalMedia, BaseViewHolder> {


    public PicAdapter() {
        super(R.layout.adapter_pic);
    }

    /**
     * Puts the add slot back at the end of pictures, and shows them, when fewer than three items
     * are there and the last one is a picture.
     */
    public void restorePlaceholder(List<LocalMedia> pictures) {
        int size = pictures.size();
        // For example, an empty list or [a, b] with paths gains a slot, [a, slot] already ends in
        // one and is left alone, and three items never gain one.
        if (size < 3 && (size == 0 || AppUtil.isNoEmpty(pictures.get(size - 1).getPath()))) {
            pictures.add(new LocalMedia());
            setNewData(pictures);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, LocalMedia item) {

        FrameLayout view = helper.getView(R.id.fl_main);
        // Four gaps of dip_12 are removed: the left margin of each column plus the right margin of
        // the third. Say the screen is 1080 px and dip_12 is 36 px: 1080 − 144 = 936, so each tile
        // is 312 px square.
        int width = mContext.getResources().getDisplayMetrics().widthPixels - mContext.getResources().getDimensionPixelSize(R.dimen.dip_12)*4;

        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        layoutParams.width = width / 3;
        layoutParams.height = width / 3;
        if (helper.getLayoutPosition() % 3 == 0) {
            layoutParams.setMargins(mContext.getResources().getDimensionPixelSize(R.dimen.dip_12), AppUtil.dip2px(mContext,8), 0, mContext.getResources().getDimensionPixelSize(R.dimen.dip_12) );
        }else if(helper.getLayoutPosition() % 3 == 1){
            layoutParams.setMargins(mContext.getResources().getDimensionPixelSize(R.dimen.dip_12), AppUtil.dip2px(mContext,8), 0, mContext.getResources().getDimensionPixelSize(R.dimen.dip_12) );

        }else if(helper.getLayoutPosition() % 3 == 2){
            layoutParams.setMargins(mContext.getResources().getDimensionPixelSize(R.dimen.dip_12), AppUtil.dip2px(mContext,8), mContext.getResources().getDimensionPixelSize(R.dimen.dip_12), mContext.getResources().getDimensionPixelSize(R.dimen.dip_12) );
        }

        view.setLayoutParams(layoutParams);

        helper.addOnClickListener(R.id.ll_def).addOnClickListener(R.id.iv_delete).setOnClickListener(R.id.iv_icon, v -> {
            UTPreImageViewHelper preImageViewHelper = new UTPreImageViewHelper((Activity) mContext);
            preImageViewHelper.setIndicatorStyle(2);
            preImageViewHelper.setSaveTextMargin(0, 0, 0, 5000);
            // The preview is given each item's original path, not the cut or compressed path used
            // for the thumbnail.
            for (int i = 0; i < getData().size(); i++) {
                preImageViewHelper.addImageView((ImageView) helper.getView(R.id.iv_icon),getData().get(i).getPath());
            }
            preImageViewHelper.startPreActivity(helper.getLayoutPosition());
        });

        String path = "";

        // A compressed file wins over a cut one; the cut path is used only for an uncompressed
        // cut.
        if (item.isCut() && !item.isCompressed()) {
            // 裁剪过
            path = item.getCutPath();
        } else if (item.isCompressed() || (item.isCut() && item.isCompressed())) {
            // 压缩过,或者裁剪同时压缩过,以最终压缩后的为准
            path = item.getCompressPath();
        } else {
            // 原图
            path = item.getPath();
        }

        // An empty path marks the add slot, so the prompt is shown and the picture and delete
        // button are hidden.
        if(AppUtil.isEmpty(path)){
            helper.setGone(R.id.ll_def, true).setGone(R.id.iv_icon, false).setGone(R.id.iv_delete, false);
        }else{
            helper.setGone(R.id.ll_def, false).setGone(R.id.iv_icon, true).setGone(R.id.iv_delete, true);
            GlideUtil.loadNormalImage(path,(ImageView) helper.getView(R.id.iv_icon));
        }

    }



}
