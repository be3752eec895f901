/*
 * Binds comment rows from CommentData, showing an avatar URL built by prefixing the media host to
 * the stored path, the name, like count, text and a short time string. Taps on the delete control
 * are forwarded to the adapter's child-click listener.
 */
package com.torvero.xueweile.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvero.xueweile.R;
import com.torvero.xueweile.bean.model.CommentData;
import com.torvero.xueweile.utils.GlideUtil;
import com.torvero.xueweile.utils.TimeUtils;

import java.util.List;

@SuppressWarnings("ALL")
public class CommentNAdapter extends BaseQuickAdapter<CommentData, BaseViewHolder> {

    private Context mContext;

    /**
     * Filled by CommentNAdapter_ViewBinding, which looks this view up under a given source view.
     */
    @BindView(R.id.delete_comment)
    TextView deleteComment;

    String articleId;

    public CommentNAdapter(Context context, int layoutResId, List<CommentData> data) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final CommentData item) {
        GlideUtil.loadCircleImage("http://media.example/".concat(item.comment.user_avatar), (ImageView) helper.getView(R.id.iv_avatar));
        // create_time is multiplied by 1000L, so the product is computed as a long. As an int
        // product, a value such as 1,700,000,000 would overflow.
        helper.setText(R.id.tv_name, item.comment.user_name)
                .setText(R.id.tv_like_count, String.valueOf(item.comment.praise_num))
                .setText(R.id.tv_content, item.comment.content)
                .setText(R.id.tv_time, TimeUtils.getShortTime(item.comment.create_time * 1000L))
                .addOnClickListener(R.id.delete_comment);
    }

}
