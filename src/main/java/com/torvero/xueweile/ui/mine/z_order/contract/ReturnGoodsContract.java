/*
 * Declares the return-goods contract, made of three Presenter requests, each with a View success
 * callback. sales_return passes a string map to the Model, and logistics fetches a LogisticsBean
 * list from the Model. image_uploads turns LocalMedia entries into Image beans with no Model
 * method declared for it.
 */
package com.torvero.xueweile.ui.mine.z_order.contract;

import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.entity.LocalMedia;
import com.torvero.xueweile.bean.Image;
import com.torvero.xueweile.bean.LogisticsBean;
import com.torvero.xueweile.common.BaseContract;
import com.torvero.xueweile.retrofit.BaseEntity;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.List;

public interface ReturnGoodsContract {
    interface View extends BaseContract.Baseview {
        void sales_returnSucc(JSONObject jsonObject);
        void image_uploadsSucc(List<Image> images);
        void logisticsSucc(List<LogisticsBean> data);
    }
    interface Presenter {
        void sales_return(HashMap<String, String> params);
        void image_uploads(List<LocalMedia> images);
        void logistics();
    }
    interface Model extends BaseContract.Model {
        Flowable<BaseEntity<JSONObject>> sales_return(HashMap<String, String> params);
        Flowable<BaseEntity<List<LogisticsBean>>> logistics();
    }
}
