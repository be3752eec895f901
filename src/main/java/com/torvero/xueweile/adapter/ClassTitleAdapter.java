/*
 * Renders a run of titles in which the entry whose flag is set is drawn orange and the rest grey.
 * The right margin is chosen per row so that the last entry gets less trailing space than the
 * others.
 */
package com.torvero.xueweile.adapter;

import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvero.xueweile.R;
import com.torvero.xueweile.bean.ClassTitleBean;
import com.torvero.xueweile.utils.AppUtil;

@SuppressWarnings({"ALL", "UnnecessaryLocalVariable"})
public class ClassTitleAdapter extends BaseQuickAdapter<ClassTitleBean, BaseViewHolder> {


    public ClassTitleAdapter() {
        super(R.layout.adapter_classtitle);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassTitleBean item) {
        AppCompatTextView tv_title = helper.getView(R.id.tv_title);
        // The cast holds only when the title view is the row's root inside the RecyclerView.
        // Margins are set again on every bind because holders are recycled.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) tv_title.getLayoutParams();
        // The last item gets a 12dp right margin and every other item 24dp, both converted to
        // pixels for the screen density.
        if (helper.getAdapterPosition() == mData.size() - 1) {
            //减去右侧一定间距
            params.setMargins(0, 0, AppUtil.dip2px(mContext, 12), 0);
        } else {
            //其他item不设左边距
            params.setMargins(0, 0, AppUtil.dip2px(mContext, 24), 0);
        }

        // flag is read on each bind, so changing it and notifying the adapter recolors the row.
        if (item.flag) {
            tv_title.setTextColor(Color.parseColor("#FF9B34"));
        } else {
            tv_title.setTextColor(Color.parseColor("#666666"));
        }
        tv_title.setText(item.getName() + "");
    }


}
