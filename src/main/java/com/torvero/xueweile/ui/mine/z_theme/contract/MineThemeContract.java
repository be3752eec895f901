/*
 * Contract for the theme list screen. The presenter takes only a page number. The model also takes
 * a user_id, which the presenter supplies itself. Both model calls return the same wrapped list of
 * ThemeBean, and the view gets one success callback per request type.
 */
package com.torvero.xueweile.ui.mine.z_theme.contract;

import com.torvero.xueweile.bean.ThemeBean;
import com.torvero.xueweile.common.BaseContract;
import com.torvero.xueweile.retrofit.BaseEntity;
import com.torvero.xueweile.retrofit.BaseListEntity;

import io.reactivex.Flowable;

public interface MineThemeContract {
    interface View extends BaseContract.Baseview {
        void theme_indexSucc(BaseListEntity<ThemeBean> data);

        void theme_attentionSucc(BaseListEntity<ThemeBean> data);
    }

    interface Presenter {
        void theme_index(int page);

        void theme_attention(int page);
    }

    interface Model extends BaseContract.Model {

        Flowable<BaseEntity<BaseListEntity<ThemeBean>>> theme_index(String user_id, int page);
        Flowable<BaseEntity<BaseListEntity<ThemeBean>>> theme_attention(String user_id, int page);
    }
}
