/*
 * Wraps the user-profile calls: editing fields from a map, reading a user's info, and uploading
 * one image file as multipart form data. Each returns a composed Flowable that MineInfoPresenter
 * or IntegralShoppingPresenter subscribes to.
 */
package com.torvero.xueweile.ui.mine.model;

import com.alibaba.fastjson.JSONObject;
import com.torvero.xueweile.bean.Image;
import com.torvero.xueweile.retrofit.ApiUtil;
import com.torvero.xueweile.retrofit.BaseEntity;
import com.torvero.xueweile.retrofit.RxScheduler;
import com.torvero.xueweile.ui.mine.contract.MineInfoContract;

import io.reactivex.Flowable;

import java.io.File;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class MineInfoModel implements MineInfoContract.Model {
    @Override
    public Flowable<BaseEntity<JSONObject>> editUser(HashMap<String, String> map) {
        return ApiUtil.getApiService().user_edit(map).compose(RxScheduler.Flo_io_main());
    }

    @Override
    public Flowable<BaseEntity<JSONObject>> user_info(String currUserId, String userId) {
        return ApiUtil.getApiService().user_info(currUserId, userId).compose(RxScheduler.Flo_io_main());
    }

    @Override
    public Flowable<BaseEntity<Image>> upload(String path) {
        File file = new File(path);
        // The file at path is neither read nor checked here, and it is typed image/png whatever
        // its extension.
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("image/png"), file);
        // The form part is named "file" and the file name gets an underscore prefix, so
        // /sdcard/a.jpg is sent as "_a.jpg".
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("file", "_" + file.getName(), requestFile);

        return ApiUtil.getApiService().uploadFile(body).compose(RxScheduler.Flo_io_main());
    }
}
