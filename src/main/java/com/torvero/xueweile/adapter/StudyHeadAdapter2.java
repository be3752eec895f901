/*
 * Shows a row of entries with a face image and a name, giving the first and last items extra outer
 * spacing, and opens the detail screen with the entry's name and id when tapped.
 */
package com.torvero.xueweile.adapter;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvero.xueweile.R;
import com.torvero.xueweile.bean.FamousBean;
import com.torvero.xueweile.common.ListBaseAdapter;
import com.torvero.xueweile.common.SuperViewHolder;
import com.torvero.xueweile.ui.learn.FamousDetailsActivity;
import com.torvero.xueweile.utils.AppUtil;
import com.torvero.xueweile.utils.GlideUtil;

public class StudyHeadAdapter2 extends ListBaseAdapter<FamousBean> {
    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        ConstraintLayout cl_main = holder.getView(R.id.cl_main);
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)cl_main.getLayoutParams();
        // The last item gets only a 12 dp right margin, the first a 12 dp left and 10 dp right,
        // and the rest 10 dp right. The last-item check comes first, so a one-item list gets just
        // the 12 dp right margin and no left one.
        if (position==getDataList().size()-1){
            params.setMargins(0,0, AppUtil.dip2px(mContext,12),AppUtil.dip2px(mContext,0));
        }else if (position==0){
            params.setMargins(AppUtil.dip2px(mContext,12),0,AppUtil.dip2px(mContext,10),AppUtil.dip2px(mContext,0));
        }else {
            params.setMargins(0,0,AppUtil.dip2px(mContext,10),AppUtil.dip2px(mContext,0));
        }
        cl_main.setLayoutParams(params);

        FamousBean famousBean = getDataList().get(position);
        GlideUtil.loadNormalImage(famousBean.getFace(), (ImageView) holder.getView(R.id.iv_icon));
        ((TextView) holder.getView(R.id.tv_name)).setText("" + famousBean.getName());

        holder.itemView.setOnClickListener(v -> {
            // The id is turned into a String by appending "" before it is passed on.
            FamousDetailsActivity.start(mContext,famousBean.getName(),famousBean.getId()+"");
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_studyhead2;
    }
}
