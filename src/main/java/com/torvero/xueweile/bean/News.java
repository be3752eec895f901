package com.torvero.xueweile.bean;

import java.util.List;

/**
 * One row of the home channel list. The channel list builds it from a HomeBean; the item
 * providers read the fields directly. behot_time is Unix seconds, video_duration seconds.
 */
public class News {

    public String title;
    public String source;
    public String tag;
    public long behot_time;
    public int comment_count;
    /** 1 marks a hot item. */
    public int hot;
    public String item_id;
    public String group_id;
    /** 1 opens article_url as a plain web page. */
    public int article_type;
    public String article_url;
    public boolean has_image;
    public ImageEntity middle_image;
    public List<ImageEntity> image_list;
    public int gallary_image_count;
    public boolean has_video;
    public int video_duration;
    public VideoEntity video_detail_info;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setBehot_time(long behot_time) {
        this.behot_time = behot_time;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public void setHot(int hot) {
        this.hot = hot;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public void setHas_image(boolean has_image) {
        this.has_image = has_image;
    }

    public void setMiddle_image(ImageEntity middle_image) {
        this.middle_image = middle_image;
    }

    public void setImage_list(List<ImageEntity> image_list) {
        this.image_list = image_list;
    }

    public void setGallary_image_count(int gallary_image_count) {
        this.gallary_image_count = gallary_image_count;
    }
}
