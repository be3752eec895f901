/*
 * Binds the fields every news row shares (title, source, comment count, time and one colored tag),
 * then calls the subclass's setData for the views that depend on the layout. The channel code
 * passed to the constructor decides whether the first row may carry the pinned label.
 */
package com.torvero.xueweile.adapter.provider;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.torvero.xueweile.R;
import com.torvero.xueweile.bean.News;
import com.torvero.xueweile.utils.TimeUtils;
import com.torvero.xueweile.utils.UIUtils;

public abstract class BaseNewsItemProvider extends BaseItemProvider<News, BaseViewHolder> {
    private String mChannelCode;

    public BaseNewsItemProvider(String channelCode) {
        mChannelCode = channelCode;
    }

    @Override
    public void convert(BaseViewHolder helper, News data, int position) {
        // Returning here skips setData too, so an untitled item leaves all of the row's views
        // untouched.
        if (TextUtils.isEmpty(data.title)) {
            return;
        }
        // Multiplying by 1000L keeps the product in long: 3,000,000 × 1000 = 3,000,000,000 would
        // overflow int.
        helper.setText(R.id.tv_title, data.title).setText(R.id.tv_author, data.source)
                .setText(R.id.tv_comment_num, data.comment_count + UIUtils.getString(R.string.comment))
                .setText(R.id.tv_time, TimeUtils.getShortTime(data.behot_time * 1000L)
                );
        int adapterPosition = helper.getAdapterPosition();
        boolean isTop = false, isHot, isAd, isMovie;
        String[] channelCode = UIUtils.getStringArr(R.array.channel_code);
        // The pinned label needs both conditions: adapter position 0, and this provider's channel
        // equal to the first channel_code entry. mChannelCode must be non-null here.
        if (adapterPosition == 0 && (mChannelCode.equals(channelCode[0]))) {
            isTop = true;
        }
        isHot = data.hot == 1;
        isAd = !TextUtils.isEmpty(data.tag) && data.tag.equals("ad");
        isMovie = !TextUtils.isEmpty(data.tag) && data.tag.equals("video_movie");
        helper.setVisible(R.id.tv_tag, isAd || isTop || isHot || isMovie);
        helper.setVisible(R.id.tv_comment_num, !isAd);
        String tag = "";
        // Only one label is shown, chosen in the order pinned, hot, ad, movie. A hot ad therefore
        // shows the hot label but still hides its comment count.
        if (isTop) {
            tag = UIUtils.getString(R.string.to_top);
            helper.setTextColor(R.id.tv_tag, UIUtils.getColor(R.color.color_F96B6B));
        } else if (isHot) {
            tag = UIUtils.getString(R.string.hot);
            helper.setTextColor(R.id.tv_tag, UIUtils.getColor(R.color.color_F96B6B));
        } else if (isAd) {
            tag = UIUtils.getString(R.string.ad);
            helper.setTextColor(R.id.tv_tag, UIUtils.getColor(R.color.color_3091D8));
        } else if (isMovie) {
            tag = UIUtils.getString(R.string.tag_movie);
            helper.setTextColor(R.id.tv_tag, UIUtils.getColor(R.color.color_F96B6B));
        }
        helper.setText(R.id.tv_tag, tag);
        setData(helper, data);
    }

    protected abstract void setData(BaseViewHolder helper, News data);
}
