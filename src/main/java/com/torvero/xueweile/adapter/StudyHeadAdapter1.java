/*
 * Shows course categories as round icons with names; tapping one opens ClassActivity with that
 * category's child list.
 */
package com.torvero.xueweile.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.torvero.xueweile.R;
import com.torvero.xueweile.bean.CourseCategoryBean;
import com.torvero.xueweile.common.ListBaseAdapter;
import com.torvero.xueweile.common.SuperViewHolder;
import com.torvero.xueweile.ui.learn.ClassActivity;
import com.torvero.xueweile.utils.GlideUtil;

public class StudyHeadAdapter1 extends ListBaseAdapter<CourseCategoryBean> {
    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        CourseCategoryBean typeBean = getDataList().get(position);
        GlideUtil.loadCircleImage(typeBean.getIcon(), (ImageView) holder.getView(R.id.iv_icon));

        ((TextView) holder.getView(R.id.tv_name)).setText("" + typeBean.getName());
        // The listener is reset on each bind, so a recycled row always opens the children of the
        // category it now shows.
        holder.itemView.setOnClickListener (v->{
            ClassActivity.start(mContext,typeBean.get_child());
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_studyhead1;
    }
}
