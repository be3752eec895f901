/*
 * Implements the theme Model by calling the ApiUtil service's theme_list and create_theme and
 * passing each Flowable through RxScheduler.Flo_io_main().
 */
package com.torvero.xueweile.ui.mine.z_dynamic.model;

import com.torvero.xueweile.bean.ThemeBean;
import com.torvero.xueweile.retrofit.ApiUtil;
import com.torvero.xueweile.retrofit.BaseEntity;
import com.torvero.xueweile.retrofit.RxScheduler;
import com.torvero.xueweile.ui.mine.z_dynamic.contract.ThemeContract;

import io.reactivex.Flowable;

import java.util.List;

public class ThemeModel implements ThemeContract.Model {


    @Override
    public Flowable<BaseEntity<List<ThemeBean>>> theme_list() {
        return ApiUtil.getApiService().theme_list().compose(RxScheduler.Flo_io_main());
    }

    @Override
    public Flowable<BaseEntity<ThemeBean>> create_theme(String theme_name) {
        // The name goes to the service unchanged; ThemeActivity rejects an empty name before
        // calling its presenter.
        return ApiUtil.getApiService().create_theme(theme_name).compose(RxScheduler.Flo_io_main());
    }
}
