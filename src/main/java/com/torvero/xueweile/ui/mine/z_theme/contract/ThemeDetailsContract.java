/*
 * Contract for a theme's detail feed. The model declares only the paged theme_dynamic fetch. The
 * presenter also offers attention, focus, share-count and like actions. Each of these carries a
 * list position that is handed back unchanged with the server's JSONObject result, so the view
 * knows which row to update.
 */
package com.torvero.xueweile.ui.mine.z_theme.contract;

import com.alibaba.fastjson.JSONObject;
import com.torvero.xueweile.bean.DynamicBean2;
import com.torvero.xueweile.common.BaseContract;
import com.torvero.xueweile.retrofit.BaseEntity;
import com.torvero.xueweile.retrofit.BaseListEntity;

import io.reactivex.Flowable;

public interface ThemeDetailsContract {
    interface View extends BaseContract.Baseview {
        void theme_dynamicSucc(BaseListEntity<DynamicBean2> data);

        void dynamic_attentionSucceed(JSONObject data, int position);

        void dynamic_focusSucceed(JSONObject data, int position);

        void dynamic_share_countSucceed(JSONObject data, int position);

        void dynamic_likeSucceed(JSONObject data, int position);
    }

    interface Presenter {
        void theme_dynamic(String theme_id, int page);

        void dynamic_attention(String dynamic_id, int position);

        void dynamic_focus(String dynamic_id, int position);

        void dynamic_share_count(String dynamic_id, int position);

        /**
         * ThemeDetailsPresenter passes the first two ints, in their given order, to
         * LiteratureModel.dynamic_like.
         */
        void dynamic_like(int id, int type, int position);
    }

    interface Model extends BaseContract.Model {
        Flowable<BaseEntity<BaseListEntity<DynamicBean2>>> theme_dynamic(String user_id, String theme_id, int page);
    }
}
