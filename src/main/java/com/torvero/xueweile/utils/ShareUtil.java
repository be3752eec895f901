package com.torvero.xueweile.utils;

import android.content.Context;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * Shares a link with its title and text to one platform; the outcome goes to listener. imageUrl
 * is not sent: the share goes to the platform's app as text.
 */
public class ShareUtil {

    public static void share(Context context, String imageUrl, String title, String content, String url,
                             UMShareListener listener, SHARE_MEDIA platform) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(content);
        new ShareAction(context)
                .setPlatform(platform)
                .withMedia(web)
                .setCallback(listener)
                .share();
    }
}
