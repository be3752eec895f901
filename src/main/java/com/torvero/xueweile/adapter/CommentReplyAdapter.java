/*
 * Renders each reply to a comment as one styled line: the author's name in blue, then either "回复"
 * with the addressed name in blue, or just a full-width colon before the content. Tap and
 * long-press on the line report the reply's position to the listener set through setOnListener,
 * which CommentAdapter maps back to the parent comment.
 */
package com.torvero.xueweile.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.torvero.xueweile.R;
import com.torvero.xueweile.bean.CommentBean;
import com.torvero.xueweile.common.ListBaseAdapter;
import com.torvero.xueweile.common.SuperViewHolder;
import com.torvero.xueweile.utils.AppUtil;

@SuppressWarnings({"ALL", "UnnecessaryLocalVariable"})
public class CommentReplyAdapter extends ListBaseAdapter<CommentBean.RepliesBean> {
    public interface onSwipeListener {
        void onItem(int position);

        void onLongClick(int position);
    }

    private onSwipeListener mOnSwipeListener;

    public CommentReplyAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_reply;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder helper, int position) {
        CommentBean.RepliesBean m = getDataList().get(position);
        TextView tv_content = helper.getView(R.id.tv_content);
        // Appending "" turns each part into a String, so name.length() and replyname.length()
        // below never operate on null.
        String name = m.getNickname() + "";
        String replyname = m.getAt_nickname() + "";
        String content = m.getContent() + "";
        SpannableStringBuilder style;
        if (AppUtil.isNoEmpty(replyname)) {
            String rc = name + "回复" + replyname + "：" + content;
            style = new SpannableStringBuilder(rc);
            // The reply name starts after the name and the two characters of "回复". With name "Ann"
            // and reply name "Bo", the span covers offsets 5 to 7.
            style.setSpan(new ForegroundColorSpan(Color.parseColor("#007CFC")), name.length() + 2, name.length() + 2 + replyname.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            String rc = name + "：" + content;
            style = new SpannableStringBuilder(rc);
        }
        // The name span is added in both branches and always covers 0 to name.length().
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#007CFC")), 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置文字
        tv_content.setText(style);
        //设置点击事件
        tv_content.setOnClickListener(v -> {
            if (mOnSwipeListener != null) {
                mOnSwipeListener.onItem(position);
            }
        });
        //长按事件
        tv_content.setOnLongClickListener(v -> {
            if (mOnSwipeListener != null) {
                mOnSwipeListener.onLongClick(position);
            }
            // Returning true consumes the long press, so no click is delivered after it.
            return true;
        });
    }

    public void setOnListener(onSwipeListener mOnSwipeListener) {
        this.mOnSwipeListener = mOnSwipeListener;
    }


}
