/*
 * Binds each HomeBean article to an adapter_art row with a title, subtitle, like count and HTML
 * body. The body is drawn into two text views. A pre-draw check decides whether the
 * expand/collapse control appears. The bean's isOpen flag chooses which text view is visible.
 * Like, open and share taps go to the screen's child-click listener, which must flip isOpen and
 * rebind the row. Comma-separated photo URLs fill a nine-grid, and tapping an image opens a
 * full-screen preview.
 */
package com.torvero.xueweile.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.Html;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaeger.ninegridimageview.NineGridImageView;
import com.jaeger.ninegridimageview.NineGridImageViewAdapter;
import com.torvero.xueweile.R;
import com.torvero.xueweile.bean.HomeBean;
import com.torvero.xueweile.utils.AppUtil;
import com.torvero.xueweile.utils.GlideUtil;
import com.torvero.xueweile.utils.MImageGetter;
import com.torvero.xueweile.view.imgborwser.helper.UTPreImageViewHelper;
import com.torvero.xueweile.view.radius.RadiusLinearLayout;

import java.util.Arrays;
import java.util.List;

public class ArtAdapter extends BaseQuickAdapter<HomeBean, BaseViewHolder> {

    public ArtAdapter() {
        super(R.layout.adapter_art);
    }

    @Override
    protected void convert(final BaseViewHolder helper, HomeBean item) {
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_intro, item.getSubtitle())
                .setText(R.id.iv_zan, item.getLike_count() + "");
        final AppCompatImageView ivOpen = helper.getView(R.id.iv_open);
        final AppCompatTextView tvOpen = helper.getView(R.id.tv_open);
        final RadiusLinearLayout ll_open = helper.getView(R.id.ll_open);
        final AppCompatTextView tv_content = helper.getView(R.id.tv_content);
        final AppCompatTextView tvContent2 = helper.getView(R.id.tv_content2);
        // Both views get the same HTML. tv_content is the clipped copy and tvContent2 is the full
        // copy shown when expanded, so expanding only swaps visibility.
        tv_content.setText(Html.fromHtml(item.getContent(), new MImageGetter(tv_content, mContext), null));
        tvContent2.setText(Html.fromHtml(item.getContent(), new MImageGetter(tvContent2, mContext), null));

        // Each bind first resets to the collapsed view pair, because recycled rows keep whatever
        // the previous item set.
        tv_content.setVisibility(View.VISIBLE);
        tvContent2.setVisibility(View.GONE);
        // Line count is only known after layout, so the check runs just before drawing. A body
        // that lays out as 6 lines is clamped to 4 and shows the toggle, while a 3-line body hides
        // it.
        tv_content.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (tv_content.getLineCount() > 4) {//超过4行显示收起/展开按钮
                    tv_content.setMaxLines(4);
                    ll_open.setVisibility(View.VISIBLE);
                } else {
                    ll_open.setVisibility(View.GONE);
                }
                tv_content.getViewTreeObserver().removeOnPreDrawListener(this);//移除监听，否则会出现重复回调
                // Returning false cancels this draw pass, so the view is drawn again with the new
                // max lines and toggle visibility.
                return false;
            }
        });

        if (!item.isOpen) {
            item.isOpen = false;
            tv_content.setMaxLines(4);
            tv_content.setVisibility(View.VISIBLE);
            tvContent2.setVisibility(View.GONE);
            ivOpen.setImageResource(R.mipmap.ic_down_small);
            tvOpen.setText("展开阅读全文");
        } else {
            item.isOpen = true;
            // The max-line limit is lifted here even though this view is then hidden and
            // tvContent2 shows the full text.
            tv_content.setMaxLines(Integer.MAX_VALUE);
            tv_content.setVisibility(View.GONE);
            tvContent2.setVisibility(View.VISIBLE);
            ivOpen.setImageResource(R.mipmap.ic_up_small);
            tvOpen.setText("收起文章");
        }

        AppCompatTextView tvZan = helper.getView(R.id.iv_zan);
        // is_like 0 means not liked. Any other value shows the pressed thumb icon.
        if (item.getIs_like() == 0) {
            tvZan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_zan_normal, 0, 0, 0);
        } else {
            tvZan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_zan_pressed, 0, 0, 0);
        }


        // These only register the view ids. The screen's child-click listener decides what each
        // tap does, including updating like state and isOpen.
        helper.addOnClickListener(R.id.iv_zan);
        helper.addOnClickListener(R.id.ll_open);
        helper.addOnClickListener(R.id.iv_share);

        NineGridImageView gridView = helper.getView(R.id.gridview);
        if (AppUtil.isEmpty(item.getPhotos())) {
            gridView.setVisibility(View.GONE);
        } else {
            gridView.setAdapter(new NineGridImageViewAdapter<String>() {
                @Override
                protected void onDisplayImage(Context context, ImageView imageView, String s) {
                    GlideUtil.loadNormalImage(s, imageView);
                }

                @Override
                protected void onItemImageClick(Context context, ImageView imageView, int index, List<String> list) {
                    // mContext is cast to Activity, so this adapter must be attached from an
                    // Activity context.
                    UTPreImageViewHelper helper = new UTPreImageViewHelper((Activity) mContext);
                    helper.setIndicatorStyle(2);
                    helper.setSaveTextMargin(0, 0, 0, 5000);
                    // The tapped ImageView is added once per URL, so every preview entry uses it
                    // as its origin view, and index picks the starting image.
                    for (int i = 0; i < list.size(); i++) {
                        helper.addImageView(imageView, list.get(i));
                    }
                    helper.startPreActivity(index);
                }
            });
            // The photos field is a comma-separated URL string, so "a.jpg,b.jpg" becomes two grid
            // cells.
            gridView.setImagesData(Arrays.asList(item.getPhotos().split(",")));
            gridView.setVisibility(View.VISIBLE);
        }

    }


}
