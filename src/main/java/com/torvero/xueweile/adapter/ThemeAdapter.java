/*
 * Lists themes as text rows showing each theme's name and its count.
 */
package com.torvero.xueweile.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvero.xueweile.R;
import com.torvero.xueweile.bean.ThemeBean;

public class ThemeAdapter extends BaseQuickAdapter<ThemeBean, BaseViewHolder> {

    public ThemeAdapter() {
        super(R.layout.adapter_theme);
    }

    @Override
    protected void convert(BaseViewHolder helper, ThemeBean item) {

        helper.setText(R.id.tv_name, "" + item.getName())
                .setText(R.id.tv_num, "" + item.getCount());
    }
}
