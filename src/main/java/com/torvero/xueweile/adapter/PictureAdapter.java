/*
 * Lays out picked local images in a three-column grid of square cells, loads each thumbnail,
 * passes delete taps to a registered listener and opens a swipeable full-screen preview on tap.
 * Cell size comes from the screen width held in dm, which only getLayoutId sets, so getLayoutId
 * must have run before onBindItemHolder reads it.
 */
package com.torvero.xueweile.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.luck.picture.lib.entity.LocalMedia;
import com.torvero.xueweile.R;
import com.torvero.xueweile.common.ListBaseAdapter;
import com.torvero.xueweile.common.SuperViewHolder;
import com.torvero.xueweile.utils.GlideUtil;
import com.torvero.xueweile.view.imgborwser.helper.UTPreImageViewHelper;

public class PictureAdapter extends ListBaseAdapter<LocalMedia> {
    /**
     * Screen metrics used to size cells; null until getLayoutId runs.
     */
    DisplayMetrics dm;
    /**
     * Receives delete taps; while null, taps on the delete icon do nothing.
     */
    private onSwipeListener mOnSwipeListener;

    public PictureAdapter(Context context) {
        super(context);
    }


    @Override
    public int getLayoutId() {
        dm = mContext.getResources().getDisplayMetrics();
        return R.layout.item_issue_pic;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        FrameLayout fl_main = holder.getView(R.id.fl_main);
        ImageView iv_icon = holder.getView(R.id.iv_icon);

        // three square cells per row, separated by four margins
        int itemwidth = dm.widthPixels-mContext.getResources().getDimensionPixelSize(R.dimen.dip_12)*4;
        // Example: a 1080 px screen with dip_12 = 36 px leaves 1080 - 144 = 936 px, so each cell
        // is 936 / 3 = 312 px square, and integer division drops any remainder.
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams)fl_main.getLayoutParams();
        lp.width = itemwidth/3;
        lp.height = itemwidth/3;
        // Every column gets a left and bottom margin and only the third also gets a right one,
        // giving the four horizontal gaps subtracted above; columns 0 and 1 get identical margins.
        if (position%3==0){
            lp.setMargins(mContext.getResources().getDimensionPixelSize(R.dimen.dip_12),0,0,mContext.getResources().getDimensionPixelSize(R.dimen.dip_12));
        }else if (position%3==1){
            lp.setMargins(mContext.getResources().getDimensionPixelSize(R.dimen.dip_12),0,0,mContext.getResources().getDimensionPixelSize(R.dimen.dip_12));
        }else if (position%3==2){
            lp.setMargins(mContext.getResources().getDimensionPixelSize(R.dimen.dip_12),0,mContext.getResources().getDimensionPixelSize(R.dimen.dip_12),mContext.getResources().getDimensionPixelSize(R.dimen.dip_12));
        }
        fl_main.setLayoutParams(lp);

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)iv_icon.getLayoutParams();
        // The image is dip_9 smaller than its cell on both sides and pinned to the bottom, so a
        // strip stays free along the top and the far side.
        params.width = lp.width-mContext.getResources().getDimensionPixelSize(R.dimen.dip_9);
        params.height = lp.width-mContext.getResources().getDimensionPixelSize(R.dimen.dip_9);
        params.gravity = Gravity.BOTTOM;
        iv_icon.setLayoutParams(params);




        // The position is captured when the row is bound, and that value is what the listener
        // receives.
        holder.getView(R.id.iv_delete).setOnClickListener((View v) -> {
            if (mOnSwipeListener!=null){
                mOnSwipeListener.onDelete(position);
            }
        });

        GlideUtil.loadNormalImage(getDataList().get(position).getPath(),iv_icon);

        // mContext is cast to Activity, so this adapter must be built with an Activity context.
        iv_icon.setOnClickListener(v -> {
            UTPreImageViewHelper ph = new UTPreImageViewHelper((Activity) mContext);
            ph.setIndicatorStyle(2);
            ph.setSaveTextMargin(0, 0, 0, 5000);

            for (int i = 0; i < getDataList().size(); i++) {
                // The same tapped ImageView is added once per item, giving the preview every path
                // in list order.
                ph.addImageView((ImageView) holder.getView(R.id.iv_icon), getDataList().get(i).getPath());
            }
            // The preview opens at the tapped holder's current layout position.
            ph.startPreActivity(holder.getLayoutPosition());

        });



    }
    /**
     * Replaces any earlier listener; passing null turns delete reporting off.
     */
    public void setOnListener(onSwipeListener mOnSwipeListener) {
        this.mOnSwipeListener=mOnSwipeListener;
    }


    public interface onSwipeListener{
        void onDelete(int pos);
    }
}
