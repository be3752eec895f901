package com.torvero.xueweile.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.torvero.xueweile.adapter.provider.CenterPicNewsItemProvider;
import com.torvero.xueweile.adapter.provider.RightPicNewsItemProvider;
import com.torvero.xueweile.adapter.provider.TextNewsItemProvider;
import com.torvero.xueweile.bean.News;

import java.util.List;

/**
 * News rows of one channel in three kinds: text only, a large centered picture (videos and
 * picture groups) and a side picture (a single image).
 */
public class NewsListAdapter extends MultipleItemRvAdapter<News, BaseViewHolder> {

    /** Text only. */
    private static final int TEXT_NEWS = 100;
    /** Large centered picture. */
    private static final int CENTER_SINGLE_PIC_NEWS = 200;
    /** Picture on the right. */
    private static final int RIGHT_PIC_VIDEO_NEWS = 300;

    private String mChannelCode;

    public NewsListAdapter(String channelCode, List<News> data) {
        super(data);
        mChannelCode = channelCode;
    }

    /**
     * A video takes the large picture, one image the side picture, several images the large
     * picture with their count, and no media the text row.
     */
    @Override
    protected int getViewType(News news) {
        if (news.has_video) {
            return CENTER_SINGLE_PIC_NEWS;
        }
        if (!news.has_image) {
            return TEXT_NEWS;
        }
        return news.gallary_image_count == 1 ? RIGHT_PIC_VIDEO_NEWS : CENTER_SINGLE_PIC_NEWS;
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new TextNewsItemProvider(mChannelCode));
        mProviderDelegate.registerProvider(new CenterPicNewsItemProvider(mChannelCode));
        mProviderDelegate.registerProvider(new RightPicNewsItemProvider(mChannelCode));
    }
}
