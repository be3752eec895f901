package com.torvero.xueweile.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvero.xueweile.R;
import com.torvero.xueweile.bean.News;
import com.torvero.xueweile.bean.VideoEntity;
import com.torvero.xueweile.utils.GlideUtil;
import com.torvero.xueweile.utils.UIUtils;
import com.torvero.xueweile.view.jzvd.MyJzvdStd;

import java.util.List;

import cn.jzvd.Jzvd;

/**
 * Video rows of a channel: a list player over the cover, with the author and the comment count.
 * Every row needs video_detail_info.
 */
public class VideoListAdapter extends BaseQuickAdapter<News, BaseViewHolder> {

    public VideoListAdapter(List<News> data) {
        super(R.layout.item_video_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, News item) {
        VideoEntity video = item.video_detail_info;
        MyJzvdStd videoPlayer = helper.getView(R.id.video_player);
        videoPlayer.setUp(video.parse_video_url, item.title, Jzvd.SCREEN_WINDOW_LIST);
        videoPlayer.positionInList = helper.getAdapterPosition();
        // progress is where the detail screen stopped, so playing here goes on from there.
        videoPlayer.seekToInAdvance = video.progress;
        GlideUtil.loadNormalImage(video.detail_video_large_image.url, videoPlayer.thumbImageView);
        helper.setText(R.id.tv_author, item.source)
                .setText(R.id.tv_comment_num, item.comment_count + UIUtils.getString(R.string.comment));
    }
}
