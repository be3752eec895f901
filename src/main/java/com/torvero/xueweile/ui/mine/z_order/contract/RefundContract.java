/*
 * Declares the refund contract. sales_return sends a string-to-string parameter map through the
 * Model. image_uploads takes picture library LocalMedia entries and reports back Image beans. The
 * Model declares only sales_return and has no upload method.
 */
package com.torvero.xueweile.ui.mine.z_order.contract;

import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.entity.LocalMedia;
import com.torvero.xueweile.bean.Image;
import com.torvero.xueweile.common.BaseContract;
import com.torvero.xueweile.retrofit.BaseEntity;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.List;

public interface RefundContract {
    interface View extends BaseContract.Baseview {
        void sales_returnSucc(JSONObject jsonObject);
        void image_uploadsSucc(List<Image> images);
    }
    interface Presenter {
        void sales_return(HashMap<String, String> params);

        void image_uploads(List<LocalMedia> images);
    }
    interface Model extends BaseContract.Model {
        Flowable<BaseEntity<JSONObject>> sales_return(HashMap<String, String> params);
    }
}
