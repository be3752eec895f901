/*
 * Uploads media for a new dynamic and then sends the dynamic itself. The upload methods pass the
 * server's data to image_uploadsSucceed, video_uploadSucceed or audio_uploadSucceed, and
 * dynamic_send takes a theme id, text and at most one kind of media. A status of 1 counts as
 * success, and errors are only logged.
 */
package com.torvero.xueweile.ui.mine.z_dynamic.presenter;

import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.entity.LocalMedia;
import com.torvero.xueweile.bean.Image;
import com.torvero.xueweile.common.BasePresenter;
import com.torvero.xueweile.retrofit.BaseEntity;
import com.torvero.xueweile.ui.mine.z_dynamic.contract.ReleaseContract;
import com.torvero.xueweile.ui.mine.z_dynamic.model.ReleaseModel;
import com.torvero.xueweile.utils.AppUtil;
import com.torvero.xueweile.utils.baseutils.MyLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReleasePresenter extends BasePresenter<ReleaseContract.View> implements ReleaseContract.Presenter {

    ReleaseModel model;

    public ReleasePresenter() {
        model = new ReleaseModel();
    }

    @Override
    public void image_uploads(List<LocalMedia> list) {
        mView.showLoading();
        model.image_uploads(list)
                .as(mView.bindAutoDispose())
                .subscribe(res -> {
                    // On success the upload handlers do not call hideLoading; they hide it only
                    // when the status is not 1 or the stream fails.
                    if (res.getStatus() == 1) {
                        mView.image_uploadsSucceed(res.getData());
                    } else {
                        mView.showFaild(res.getStatus(), res.getMsg());
                        mView.hideLoading();
                    }
                }, e -> {
                    MyLog.e(e.getMessage() + "");
                    mView.hideLoading();
                });
    }

    @Override
    public void video_upload(String data) {
        mView.showLoading();
        model.video_upload(data)
                .as(mView.bindAutoDispose())
                .subscribe(res -> {
                    if (res.getStatus() == 1) {
                        mView.video_uploadSucceed(res.getData());
                    } else {
                        mView.showFaild(res.getStatus(), res.getMsg());
                        mView.hideLoading();
                    }
                }, e -> {
                    MyLog.e(e.getMessage() + "");
                    mView.hideLoading();
                });
    }

    @Override
    public void audio_upload(String audio) {
        mView.showLoading();
        model.audio_upload(audio)
                .as(mView.bindAutoDispose())
                .subscribe(res -> {
                    if (res.getStatus() == 1) {
                        mView.audio_uploadSucceed(res.getData());
                    } else {
                        mView.showFaild(res.getStatus(), res.getMsg());
                        mView.hideLoading();
                    }
                }, e -> {
                    MyLog.e(e.getMessage() + "");
                    mView.hideLoading();
                });
    }

    @Override
    public void dynamic_send(int theme_id, String content, List<Image> photos, String video, String audio) {
        // dynamic_send does not call showLoading itself, yet it hides loading on every outcome.
        HashMap<String, String> map = new HashMap<>();
        String image = "";
        map.put("theme_id", theme_id + "");
        map.put("content", content);
        // Photos take precedence: when the list is non-empty, video and audio are ignored;
        // otherwise video is sent if non-empty, else audio, else no media key.
        if (photos != null && !photos.isEmpty()) {
            for (Image s : photos) {
                image += s.getPath() + ",";
            }
            // Each path gets a trailing comma, and the last one is cut off, so paths "a" and "b"
            // give "a,b," and then "a,b"; the list is non-empty here, so the string is never
            // empty.
            map.put("photos", image.substring(0, image.length() - 1));
        } else if (AppUtil.isNoEmpty(video)) {
            map.put("video", video);
        } else if (AppUtil.isNoEmpty(audio)) {
            map.put("audio", audio);
        }
        // The map holds theme_id as text, for example 3 as "3", plus content and the single chosen
        // media field.
        model.dynamic_send(map)
                .as(mView.bindAutoDispose())
                .subscribe((BaseEntity<JSONObject> res) -> {
                    if (res.getStatus() == 1) {
                        mView.dynamic_sendSucceed(res.getData());
                    } else {
                        mView.showFaild(res.getStatus(), res.getMsg());
                    }
                    mView.hideLoading();
                }, e -> {
                    MyLog.e("" + e.getMessage());
                    mView.hideLoading();
                });
    }
}
