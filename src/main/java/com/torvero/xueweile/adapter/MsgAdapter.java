/*
 * Binds message beans to swipeable rows that show the title, HTML content and creation time as
 * hour and minute. The title picks both the leading icon and where a tap on the row leads.
 * Deleting is left to the owner through the child-click listener on the delete view.
 */
package com.torvero.xueweile.adapter;

import android.support.v7.widget.AppCompatTextView;
import android.text.Html;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.torvero.xueweile.R;
import com.torvero.xueweile.bean.MsgBean;
import com.torvero.xueweile.ui.mine.z_dynamic.DynamicDetailsActivity;
import com.torvero.xueweile.ui.mine.z_msg.MsgDetailsActivity;
import com.torvero.xueweile.utils.AppUtil;
import com.torvero.xueweile.utils.MImageGetter;

public class MsgAdapter extends BaseQuickAdapter<MsgBean, BaseViewHolder> {


    public MsgAdapter() {
        super(R.layout.adapter_msg);
    }

    @Override
    protected void convert(BaseViewHolder helper, MsgBean item) {

        ((SwipeMenuLayout) helper.itemView).setIos(true).setLeftSwipe(true).setSwipeEnable(true);

        AppCompatTextView view = helper.getView(R.id.tv_title);


        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_content, Html.fromHtml(item.getContent(), new MImageGetter((TextView) helper.getView(R.id.tv_content), mContext), null))
                .setText(R.id.tv_time, AppUtil.getDateTime(item.getCreate_time(), "HH:mm"));

        if (!item.getTitle().equals("评论消息")) {
            view.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.g_ic_13, 0, 0, 0);
        } else {
            view.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.g_ic_14, 0, 0, 0);
        }

        helper.addOnClickListener(R.id.tv_del);
        helper.getView(R.id.cl_main).setOnClickListener(view1 -> {
            // The comment-message title opens the dynamic detail by comment id; any other title
            // opens the message detail with the whole bean.
            if (!item.getTitle().equals("评论消息")) {
                MsgDetailsActivity.start(mContext, item);
            } else {
                DynamicDetailsActivity.start(mContext, "" + item.getComment_id());
            }

        });
    }
}
