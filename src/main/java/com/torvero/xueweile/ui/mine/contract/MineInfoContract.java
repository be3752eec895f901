/*
 * Contract for editing a user profile: load the info, submit field edits as a String map, and
 * upload one picked media item. Each Presenter call has a matching View success callback.
 */
package com.torvero.xueweile.ui.mine.contract;

import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.entity.LocalMedia;
import com.torvero.xueweile.bean.Image;
import com.torvero.xueweile.common.BaseContract;
import com.torvero.xueweile.retrofit.BaseEntity;

import io.reactivex.Flowable;

import java.util.HashMap;

public interface MineInfoContract {
    interface View extends BaseContract.Baseview {
        void user_infoSucceed(JSONObject body);

        void editUserSucceed(JSONObject body);

        void uploadSucc(Image body);
    }

    interface Presenter {

        void user_infoUser();

        void editUser(HashMap<String, String> map);

        /**
         * The Presenter gets a LocalMedia but the Model's upload takes a String file, so the
         * Presenter extracts that value.
         */
        void upload(LocalMedia localMedia);
    }

    interface Model extends BaseContract.Model {

        /**
         * user_info takes two ids, while the Presenter's user_infoUser takes none, so both come
         * from the Presenter.
         */
        Flowable<BaseEntity<JSONObject>> user_info(String id, String userId);

        Flowable<BaseEntity<JSONObject>> editUser(HashMap<String, String> map);

        Flowable<BaseEntity<Image>> upload(String file);
    }
}
