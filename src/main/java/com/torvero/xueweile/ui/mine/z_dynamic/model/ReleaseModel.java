/*
 * Builds multipart upload requests from local file paths for images, a video and an audio file,
 * and forwards the publish request as a string map. Each request passes through
 * RxScheduler.Flo_io_main() before it is returned.
 */
package com.torvero.xueweile.ui.mine.z_dynamic.model;

import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.entity.LocalMedia;
import com.torvero.xueweile.bean.Image;
import com.torvero.xueweile.retrofit.ApiUtil;
import com.torvero.xueweile.retrofit.BaseEntity;
import com.torvero.xueweile.retrofit.RxScheduler;
import com.torvero.xueweile.ui.mine.z_dynamic.contract.ReleaseContract;
import com.torvero.xueweile.utils.AppUtil;

import io.reactivex.Flowable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ReleaseModel implements ReleaseContract.Model {
    @Override
    public Flowable<BaseEntity<List<Image>>> image_uploads(List<LocalMedia> selectList) {
        // Each media item with a non-empty path becomes one part named file[], so all images go in
        // a single request; empty paths are skipped, and if all are skipped an empty list is sent.
        List<MultipartBody.Part> files = new ArrayList<>();
        for (LocalMedia localMedia : selectList) {
            if (AppUtil.isEmpty(localMedia.getPath())) continue;
            File file = new File(localMedia.getPath());
            // Every image part is labelled image/png whatever the file's actual format.
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
            // The sent filename gets a leading underscore: a path ending in a.jpg is sent as
            // _a.jpg.
            MultipartBody.Part part = MultipartBody.Part.createFormData("file[]", "_" + file.getName(), requestBody);
            files.add(part);
        }
        return ApiUtil.getApiService().uploadFiles(files).compose(RxScheduler.Flo_io_main());
    }

    @Override
    public Flowable<BaseEntity<JSONObject>> video_upload(String videoUrl) {
        File file = new File(videoUrl);
        // The video goes in a whole form body under a field named file, keeping its plain filename
        // with no underscore.
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(),
                        RequestBody.create(MediaType.parse("video/mp4"), file)).build();
        return ApiUtil.getApiService().uploadVideo(body).compose(RxScheduler.Flo_io_main());
    }

    @Override
    public Flowable<BaseEntity<JSONObject>> audio_upload(String audioUrl) {
        File file = new File(audioUrl);
        RequestBody requestBody = RequestBody.create(MediaType.parse("audio/wav"), file);
        // Audio is sent as a single part named file, typed audio/wav, with the same underscore
        // prefix as images.
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", "_" + file.getName(), requestBody);
        return ApiUtil.getApiService().uploadAudio(filePart).compose(RxScheduler.Flo_io_main());
    }

    @Override
    public Flowable<BaseEntity<JSONObject>> dynamic_send(HashMap<String, String> map) {
        return ApiUtil.getApiService().dynamic_send(map).compose(RxScheduler.Flo_io_main());
    }


}
