package com.torvero.xueweile.utils;

import android.app.Activity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * Every picker here returns with PictureConfig.CHOOSE_REQUEST, so onActivityResult cannot tell
 * them apart by request code. openGallery takes the maximum count, selection mode and crop flag
 * from the caller, with the minimum fixed at 1 and four columns. selectList marks items already
 * chosen.
 */
public class MediaUtil {
    /**
     * 拍照，单选
     */
    public static void openCamera(Activity activity) {
        //参数很多，根据需要添加
        PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.SINGLE)//多选 or 单选
                .previewImage(true)//是否可预览图片
                .enableCrop(false)// 是否裁剪
                .previewEggs(false)
                .compress(true)// 是否压缩
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示
                .isGif(false)// 显示gif图
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 从相册选择图片
     */
    public static void openGallery(Activity activity, int num, int type, List<LocalMedia> selectList, boolean isCrop) {
        //参数很多，根据需要添加
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(num)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(type)//多选 or 单选
                .previewImage(true)//是否可预览图片
                .previewVideo(true)// 是否可预览视频
                .enablePreviewAudio(true)//是否播放音频
                .isCamera(true)//是否显示拍照按钮
                .enableCrop(isCrop)// 是否裁剪
                .compress(true)// 是否压缩
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示
                .isGif(false)// 显示gif图
                .freeStyleCropEnabled(false)//裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音
                .selectionMedia(selectList)// 是否传入已选图片
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    /**
     * 进行视频选择
     *
     * @param mContext mContext
     * @param sources  sources源
     */
    public static void openVideo(Activity mContext, List<LocalMedia> sources) {
        // Picks one video from the gallery or records one. Recording is capped at 10 seconds at
        // quality 0. sources marks items already chosen.
        PictureSelector.create(mContext)
                .openGallery(PictureMimeType.ofVideo())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选 PictureConfig.MULTIPLE : PictureConfig.SINGLE
                .previewImage(true)// 是否可预览图片
                .previewVideo(true)// 是否可预览视频
                .enablePreviewAudio(true) // 是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示
                .isGif(false)// 是否显示gif图
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音
                .selectionMedia(sources)// 是否传入已选图片
                .videoQuality(0)// 视频录制质量 0 or 1 int
                .recordVideoSecond(10)//视频秒数录制
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 进行音频选择
     *
     * @param mContext mContext
     * @param sources  sources源
     */
    public static void openAudio(Activity mContext, List<LocalMedia> sources) {
        // Same settings as openVideo, but the gallery lists audio. The image and video preview
        // flags are passed through unchanged.
        PictureSelector.create(mContext)
                .openGallery(PictureMimeType.ofAudio())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选 PictureConfig.MULTIPLE : PictureConfig.SINGLE
                .previewImage(true)// 是否可预览图片
                .previewVideo(true)// 是否可预览视频
                .enablePreviewAudio(true) // 是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示
                .isGif(false)// 是否显示gif图
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音
                .selectionMedia(sources)// 是否传入已选图片
                .videoQuality(0)// 视频录制质量 0 or 1 int
                .recordVideoSecond(10)//视频秒数录制
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Records one video straight from the camera and does not open the gallery.
     */
    public static void openOfVideo(Activity activity) {
        //参数很多，根据需要添加
        PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofVideo())
                .selectionMode(PictureConfig.SINGLE)//多选 or 单选
                .previewImage(true)//是否可预览图片
                .enableCrop(false)// 是否裁剪
                .previewEggs(false)
                .compress(true)// 是否压缩
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示
                .isGif(false)// 显示gif图
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

}
