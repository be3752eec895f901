/*
 * Renders level rows as a two-column table. Row 0 is a fixed header with its own background. The
 * rows after it alternate between two background colors and show each bean's name and consume
 * value.
 */
package com.torvero.xueweile.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvero.xueweile.R;
import com.torvero.xueweile.bean.LevelBean;
import com.torvero.xueweile.view.radius.RadiusLinearLayout;

public class LevelAdapter extends BaseQuickAdapter<LevelBean, BaseViewHolder> {


    public LevelAdapter() {
        super(R.layout.adapter_level);
    }

    @Override
    protected void convert(BaseViewHolder helper, LevelBean item) {

        RadiusLinearLayout rll_main = helper.getView(R.id.ll_main);
        // The bean at position 0 is never shown because that row always carries the header labels,
        // so displayed data starts at position 1.
        if (helper.getLayoutPosition() == 0) {
            rll_main.getDelegate().setBackgroundColor(Color.parseColor("#FF9B34"));
            helper.setText(R.id.tv_level, "等级")
                    .setText(R.id.tv_score, "对应升级门槛");
        } else {
            // Positions 1, 3 and 5 take the first color and 2, 4 and 6 the second; both branches
            // set the same texts.
            if (helper.getLayoutPosition() % 2 == 1) {
                rll_main.getDelegate().setBackgroundColor(Color.parseColor("#666666"));
                helper.setText(R.id.tv_level, "" + item.getName())
                        .setText(R.id.tv_score, "" + item.getConsume());
            } else {
                rll_main.getDelegate().setBackgroundColor(Color.parseColor("#999999"));
                helper.setText(R.id.tv_level, "" + item.getName())
                        .setText(R.id.tv_score, "" + item.getConsume());
            }
        }

    }
}
