/*
 * Binds a text-only news row; everything it shows comes from the shared base binding.
 */
package com.torvero.xueweile.adapter.provider;

import com.chad.library.adapter.base.BaseViewHolder;
import com.torvero.xueweile.R;
import com.torvero.xueweile.bean.News;

public class TextNewsItemProvider extends BaseNewsItemProvider {


    public TextNewsItemProvider(String mChannelCode) {
        super(mChannelCode);
    }

    /**
     * Left empty because the text layout has no views beyond those the base convert already sets.
     */
    @Override
    protected void setData(BaseViewHolder helper, News data) {
    }

    @Override
    public int viewType() {
        return 100;
    }

    @Override
    public int layout() {
        return R.layout.item_text_news;
    }
}
