/*
 * Binds article rows: title, subtitle, like count and HTML content, plus optional panels for an
 * annotation, a reward and audio. The rows' on-screen state lives in HomeBean fields: isOpen for
 * expand/collapse, flag1 for note/content, flag2 for the reward panel, flag3 for the audio panel
 * and isAudio for playback. Callers flip these in child-click handlers and rebind. The play button
 * is handled here: it keeps at most one item marked as playing, then reports to the
 * onSwipeListener.
 */
package com.torvero.xueweile.adapter;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.Html;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.SeekBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvero.xueweile.R;
import com.torvero.xueweile.bean.HomeBean;
import com.torvero.xueweile.utils.AppUtil;
import com.torvero.xueweile.utils.MImageGetter;
import com.torvero.xueweile.view.radius.RadiusLinearLayout;

public class HomeAdapter extends BaseQuickAdapter<HomeBean, BaseViewHolder> {

    public HomeAdapter() {
        super(R.layout.adapter_home);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBean item) {
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_intro, item.getSubtitle())
                .setText(R.id.iv_zan, "" + item.getLike_count());

        AppCompatImageView ivOpen = helper.getView(R.id.iv_open);
        AppCompatTextView tvOpen = helper.getView(R.id.tv_open);
        RadiusLinearLayout ll_open = helper.getView(R.id.ll_open);
        AppCompatTextView tv_content = helper.getView(R.id.tv_content);
        AppCompatTextView tv_content2 = helper.getView(R.id.tv_content2);

        // Both text views always get the same HTML. tv_content is the one clamped to four lines
        // when collapsed, and tv_content2 is shown unclamped when expanded.
        setContentTxt(tv_content, tv_content2, item.getContent());
        tv_content.setVisibility(View.VISIBLE);
        tv_content2.setVisibility(View.GONE);

        // Line count is only known after layout, so this listener runs once before drawing. If the
        // text needs more than 4 lines, it clamps the text and reveals the expand bar. It then
        // removes itself and returns false, which cancels this draw pass so the next pass uses the
        // clamped layout.
        tv_content.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                //在首次进行绘制前获取TextView的最大行数让其根据实际情况来收起或展开文本。
                if (tv_content.getLineCount() > 4) { //获取真实的行数
                    tv_content.setMaxLines(4);
                    ll_open.setVisibility(View.VISIBLE);
                } else {
                    //隐藏展开
                    ll_open.setVisibility(View.GONE);
                }
                tv_content.getViewTreeObserver().removeOnPreDrawListener(this);
                return false;
            }
        });

        // Collapsed shows tv_content at 4 lines. Expanded hides it and shows tv_content2 with no
        // limit, so switching views avoids re-measuring one view.
        if (!item.isOpen) {
            // 关闭状态
            item.isOpen = false;
            tv_content.setMaxLines(4);

            tv_content.setVisibility(View.VISIBLE);
            tv_content2.setVisibility(View.GONE);

            ivOpen.setImageResource(R.mipmap.ic_down_small);
            tvOpen.setText("展开阅读全文");
        } else {
            // 展开状态
            item.isOpen = true;
            tv_content.setMaxLines(Integer.MAX_VALUE);

            tv_content.setVisibility(View.GONE);
            tv_content2.setVisibility(View.VISIBLE);

            ivOpen.setImageResource(R.mipmap.ic_up_small);
            tvOpen.setText("收起文章");
        }

        AppCompatTextView ivZan = helper.getView(R.id.iv_zan);
        if (item.getIs_like()==0){
            ivZan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_zan_normal, 0, 0, 0);
        }else{
            ivZan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_zan_pressed, 0, 0, 0);
        }

        View vLine = helper.getView(R.id.v_line);
        // The divider appears whenever the reward panel or the audio panel is expanded.
        if (item.flag2 || item.flag3){
            vLine.setVisibility(View.VISIBLE);
        }else{
            vLine.setVisibility(View.GONE);
        }

        // The note toggle exists only when an annotation is present. With flag1 false, the text
        // views show the article content; with flag1 true, they show the annotation instead.
        if (AppUtil.isNoEmpty(item.getAnnotation())){
            helper.setGone(R.id.iv_note, true);
            AppCompatImageView ivNote = helper.getView(R.id.iv_note);
            if (!item.flag1){
                setContentTxt(tv_content, tv_content2, item.getContent());
                ivNote.setImageResource(R.mipmap.ic_zhu_pressed);
            }else{
                setContentTxt(tv_content, tv_content2, item.getAnnotation());
                ivNote.setImageResource(R.mipmap.ic_zhu_normal);
            }
        }else{
            helper.setGone(R.id.iv_note, false);
        }

        if (AppUtil.isNoEmpty(item.getReward())){
            helper.setGone(R.id.iv_enjoy, true);
            AppCompatImageView ivEnjoy = helper.getView(R.id.iv_enjoy);
            AppCompatTextView tvShang = helper.getView(R.id.tv_shang);
            tvShang.setText(Html.fromHtml(item.getReward()));
            if (!item.flag2){
                // 关闭状态
                ivEnjoy.setImageResource(R.mipmap.ic_shang_pressed);
                tvShang.setVisibility(View.GONE);
            }else{
                // 展开状态
                ivEnjoy.setImageResource(R.mipmap.ic_shang_normal);
                tvShang.setVisibility(View.VISIBLE);
            }
        }else{
            helper.setGone(R.id.iv_enjoy, false);
        }

        if (AppUtil.isNoEmpty(item.getAudio())){
            helper.setGone(R.id.iv_hear, true);
            RadiusLinearLayout llHear = helper.getView(R.id.ll_hear);
            AppCompatImageView ivPlay = helper.getView(R.id.iv_play);
            SeekBar seekBar = helper.getView(R.id.seekbar);
            // Consumes every touch so the user cannot drag the bar; the listener's caller is left
            // to move it during playback.
            seekBar.setOnTouchListener((v, event) -> true);

            // Starting playback clears isAudio on every item, so only this row is marked. Tapping
            // the same row again just unmarks it. notifyDataSetChanged rebinds all rows so each
            // play/pause icon matches, and then the listener gets this row's position and its
            // SeekBar.
            ivPlay.setOnClickListener(v -> {
                // 播放
                if (item.isAudio){
                    item.isAudio = false;
                }else {
                    for(HomeBean item2:getData()){
                        item2.isAudio = false;
                    }
                    item.isAudio = true;
                }

                notifyDataSetChanged();

                if (mOnSwipeListener != null) {
                    mOnSwipeListener.onPlayAudio(helper.getLayoutPosition(), seekBar);
                }
            });
            if (item.isAudio){
                ivPlay.setImageResource(R.mipmap.ic_pause);
            }else{
                ivPlay.setImageResource(R.mipmap.ic_play);
            }

            AppCompatImageView ivHear = helper.getView(R.id.iv_hear);
            if (!item.flag3){
                // 关闭状态
                ivHear.setImageResource(R.mipmap.ic_ting_pressed);
                llHear.setVisibility(View.GONE);
            }else{
                // 展开状态
                ivHear.setImageResource(R.mipmap.ic_ting_normal);
                llHear.setVisibility(View.VISIBLE);
            }
        }else{
            helper.setGone(R.id.iv_hear, false);
        }

        helper.addOnClickListener(R.id.iv_zan);
        helper.addOnClickListener(R.id.iv_note);
        helper.addOnClickListener(R.id.iv_enjoy);
        helper.addOnClickListener(R.id.iv_hear);
        helper.addOnClickListener(R.id.ll_open);
        helper.addOnClickListener(R.id.iv_share);
    }

    private void setContentTxt(AppCompatTextView tv_content, AppCompatTextView tv_content2, String content) {
        // Each text view gets its own MImageGetter bound to that view, so images loaded inside the
        // HTML go to the view that will show them.
        tv_content.setText(Html.fromHtml(content, new MImageGetter(tv_content, mContext), null));
        tv_content2.setText(Html.fromHtml(content, new MImageGetter(tv_content2, mContext), null));
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    /**
     * Stays null until setOnListener is called; while null, play taps only update the isAudio
     * flags and icons.
     */
    private HomeAdapter.onSwipeListener mOnSwipeListener;

    public void setOnListener(HomeAdapter.onSwipeListener onListener) {
        this.mOnSwipeListener = onListener;
    }

    public interface onSwipeListener {
        public void onPlayAudio(int postion, SeekBar seekBar);
    }
}
