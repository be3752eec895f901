/*
 * Binds category beans to rounded checkable buttons. Each bind first restores the button's
 * original margins, which are cached in a view tag. It then gives the first and last items wider
 * outer margins and sets the checked background color from the constructor's type. The checked
 * state comes from the bean, and taps on the button go to the adapter's child-click listener.
 */
package com.torvero.xueweile.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvero.xueweile.R;
import com.torvero.xueweile.bean.HomeCateBean;
import com.torvero.xueweile.utils.AppUtil;
import com.torvero.xueweile.view.radius.RadiusCheckBox;

public class HomeTopAdapter extends BaseQuickAdapter<HomeCateBean, BaseViewHolder> {

    /**
     * Values other than 1, 2 and 3, including the default 0, leave the checked color untouched.
     */
    int type =0;//选中背景色的类型 1、2、3各对应一种颜色

    public HomeTopAdapter(int type) {
        super(R.layout.adapter_hometop);
        this.type = type;

    }

    @Override
    protected void convert(BaseViewHolder helper, HomeCateBean item) {


        RadiusCheckBox cb = helper.getView(R.id.tv_btn);
        RecyclerView.LayoutParams baseLp = (RecyclerView.LayoutParams) cb.getLayoutParams();
        // Holders are recycled, so one that once showed the first or last item still carries its
        // edge margins. Caching the layout's own margins on the first bind lets every later bind
        // start from them.
        int[] baseMargins = (int[]) cb.getTag(R.id.tv_btn);
        if (baseMargins == null) {
            baseMargins = new int[]{baseLp.leftMargin, baseLp.topMargin, baseLp.rightMargin, baseLp.bottomMargin};
            cb.setTag(R.id.tv_btn, baseMargins);
        }
        baseLp.setMargins(baseMargins[0], baseMargins[1], baseMargins[2], baseMargins[3]);
        cb.setLayoutParams(baseLp);


        if (helper.getLayoutPosition() == 0) { //第一个
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) cb.getLayoutParams();
            lp.setMargins(AppUtil.dip2px(mContext,12), AppUtil.dip2px(mContext,12),AppUtil.dip2px(mContext,4),0);
            cb.setLayoutParams(lp);
        }

        // With a single item both branches run and this one wins, giving 4dp on the left and 12dp
        // on the right.
        if (helper.getLayoutPosition() == getData().size() - 1) { //最后一个
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) cb.getLayoutParams();
            lp.setMargins(AppUtil.dip2px(mContext,4), AppUtil.dip2px(mContext,12),AppUtil.dip2px(mContext,12),0);
            cb.setLayoutParams(lp);
        }
        switch (type){
            case 1:
                cb.getDelegate().setBackgroundCheckedColor(Color.parseColor("#007DFF"));
                break;
            case 2:
                cb.getDelegate().setBackgroundCheckedColor(Color.parseColor("#FA84A8"));
                break;
            case 3:
                cb.getDelegate().setBackgroundCheckedColor(Color.parseColor("#8E7AF7"));
                break;
        }
        helper.setText(R.id.tv_btn, item.getName());
        ((RadiusCheckBox) helper.getView(R.id.tv_btn)).setChecked(item.check);
        helper.addOnClickListener(R.id.tv_btn);
    }
}
