/*
 * Declares the roles for listing themes and creating a new one by name; ThemeActivity implements
 * View and ThemeModel implements Model.
 */
package com.torvero.xueweile.ui.mine.z_dynamic.contract;

import com.torvero.xueweile.bean.ThemeBean;
import com.torvero.xueweile.common.BaseContract;
import com.torvero.xueweile.retrofit.BaseEntity;

import io.reactivex.Flowable;

import java.util.List;

public interface ThemeContract {

    interface Model extends BaseContract.Model {
        Flowable<BaseEntity<List<ThemeBean>>> theme_list();

        /**
         * Creating returns the single new ThemeBean, which ThemeActivity appends to its shown
         * list.
         */
        Flowable<BaseEntity<ThemeBean>> create_theme( String theme_name);

    }

    interface Presenter {

        void theme_list();

        void create_theme( String theme_name);
    }

    interface View extends BaseContract.Baseview {
        void theme_listSucceed(List<ThemeBean> themeBeans);

        void create_themeSucceed(ThemeBean themeBean);
    }
}
