/*
 * Lists comments, each with an avatar, name, time and text, plus a nested list of replies when the
 * comment has any. A reply adapter is kept on each comment bean, so it and its listener survive
 * rebinding. Reply taps are translated into a pair of comment index and reply index, and are sent
 * together with comment-icon taps to the single listener set through setOnListener.
 */
package com.torvero.xueweile.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvero.xueweile.R;
import com.torvero.xueweile.bean.CommentBean;
import com.torvero.xueweile.utils.AppUtil;
import com.torvero.xueweile.utils.GlideUtil;

@SuppressWarnings({"ALL", "UnnecessaryLocalVariable"})
public class CommentAdapter extends BaseQuickAdapter<CommentBean, BaseViewHolder> {
    // Callbacks for the host. onReply and onLongClick carry the comment's index in the data list
    // and the reply's index within that comment. onComment carries the tapped row's adapter
    // position minus one.
    public interface onSwipeListener {
        void onReply(int position, int position2);

        void onLongClick(int position, int position2);

        void onComment(int position);
    }

    // Null until setOnListener is called, and every callback is skipped while it is null.
    private onSwipeListener mOnSwipeListener;

    public CommentAdapter() {
        super(R.layout.adapter_comment);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentBean item) {
        RecyclerView rvReplies = helper.getView(R.id.r_list);
        RelativeLayout rlView = helper.getView(R.id.rl_view);
        rvReplies.setFocusable(false);
        if (item.getReplies() != null && !item.getReplies().isEmpty()) {
            rlView.setVisibility(View.VISIBLE);
            // Built once per comment and cached on the bean, so later binds only attach a fresh
            // layout manager and refresh the reply data.
            if (item.adapter == null) {
                item.adapter = new CommentReplyAdapter(mContext);
                item.adapter.setOnListener(new CommentReplyAdapter.onSwipeListener() {
                    @Override
                    public void onItem(int position) {
                        if (mOnSwipeListener != null) {
                            // The comment's own index: this listener outlives the holder it was
                            // made in, which may since show another comment.
                            mOnSwipeListener.onReply(getData().indexOf(item), position);
                        }
                    }

                    @Override
                    public void onLongClick(int position) {
                        if (mOnSwipeListener != null) {
                            mOnSwipeListener.onLongClick(getData().indexOf(item), position);
                        }
                    }
                });
            }
            rvReplies.setLayoutManager(new LinearLayoutManager(mContext));
            rvReplies.setAdapter(item.adapter);
            // The replies are pushed on every bind, so edits to the comment's reply list appear
            // whenever the row is rebound.
            item.adapter.setDataList(item.getReplies());
        } else {
            rlView.setVisibility(View.GONE);
        }
        // Hides the divider only when the layout position equals the data size, for example
        // position 5 with five comments. Every other row shows it.
        if (helper.getLayoutPosition() == getData().size()) {
            helper.setGone(R.id.v_line, false);
        } else {
            helper.setGone(R.id.v_line, true);
        }
        helper.setOnClickListener(R.id.iv_msg, v -> {
            if (mOnSwipeListener != null) {
                // The position is read at tap time. NO_POSITION (-1) is replaced by 1, so
                // onComment then receives 0, while a row at position 3 reports 2.
                int position2 = helper.getAdapterPosition();
                if (position2 == -1) position2 = 1;
                mOnSwipeListener.onComment(position2 - 1);
            }
        });

        GlideUtil.loadCircleImage(item.getFace(), (ImageView) helper.getView(R.id.iv_head));
        helper.setText(R.id.tv_nickname, item.getNickname() + "")
                .setText(R.id.tv_time, AppUtil.getDateTime(item.getCreate_time(), "MM-dd HH:mm"))
                .setText(R.id.tv_content, item.getContent() + "");
    }

    public void setOnListener(onSwipeListener mOnSwipeListener) {
        this.mOnSwipeListener = mOnSwipeListener;
    }
}
