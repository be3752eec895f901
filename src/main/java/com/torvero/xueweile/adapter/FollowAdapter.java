/*
 * Binds followed users with an avatar loaded through GlideUtil.loadCircleImage and their nickname.
 * Taps on the follow button are not handled here; they go to the adapter's child-click listener
 * along with the row position.
 */
package com.torvero.xueweile.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvero.xueweile.R;
import com.torvero.xueweile.bean.FollowBean;
import com.torvero.xueweile.utils.GlideUtil;

@SuppressWarnings({"ALL", "UnnecessaryLocalVariable"})
public class FollowAdapter extends BaseQuickAdapter<FollowBean, BaseViewHolder> {

    public FollowAdapter() {
        super(R.layout.adapter_follow);
    }

    @Override
    protected void convert(BaseViewHolder helper, FollowBean item) {
        GlideUtil.loadCircleImage(item.getFace(), (ImageView) helper.getView(R.id.iv_head));
        helper.setText(R.id.tv_name, item.getNickname() + "");
        helper.addOnClickListener(R.id.tv_follow);
    }
}
