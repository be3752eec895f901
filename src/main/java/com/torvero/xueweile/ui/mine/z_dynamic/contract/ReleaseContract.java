/*
 * Declares the roles for publishing a dynamic: uploading images, a video or an audio file, and
 * sending the post with its content and media. Model methods return Flowable requests, Presenter
 * methods take UI-level arguments, and View methods receive each success.
 */
package com.torvero.xueweile.ui.mine.z_dynamic.contract;

import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.entity.LocalMedia;
import com.torvero.xueweile.bean.Image;
import com.torvero.xueweile.common.BaseContract;
import com.torvero.xueweile.retrofit.BaseEntity;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.List;

public interface ReleaseContract {

    interface Model extends BaseContract.Model {
        /**
         * All selected images go in one call and come back as a list of Image entries.
         */
        Flowable<BaseEntity<List<Image>>> image_uploads(List<LocalMedia> selectList);

        Flowable<BaseEntity<JSONObject>> video_upload(String videoUrl);

        Flowable<BaseEntity<JSONObject>> audio_upload(String audioUrl);

        Flowable<BaseEntity<JSONObject>> dynamic_send(HashMap<String, String> map);
    }

    interface Presenter {
        void image_uploads(List<LocalMedia> selectList);

        void video_upload(String videoUrl);

        void audio_upload(String audioUrl);

        /**
         * Takes separate typed arguments, while the Model's dynamic_send takes a single string
         * map.
         */
        void dynamic_send(int review_state, String content, List<Image> image_url, String video_url, String audio_url);
    }

    interface View extends BaseContract.Baseview {
        void image_uploadsSucceed(List<Image> list);

        void video_uploadSucceed(JSONObject jsonObject);

        void audio_uploadSucceed(JSONObject jsonObject);

        void dynamic_sendSucceed(JSONObject jsonObject);
    }
}
