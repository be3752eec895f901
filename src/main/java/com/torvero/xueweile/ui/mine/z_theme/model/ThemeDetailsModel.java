/*
 * Fetches one page of a theme's DynamicBean2 feed from the API service. user_id, theme_id and page
 * are forwarded unchanged, and RxScheduler.Flo_io_main is applied before the Flowable is handed to
 * ThemeDetailsPresenter.
 */
package com.torvero.xueweile.ui.mine.z_theme.model;

import com.torvero.xueweile.bean.DynamicBean2;
import com.torvero.xueweile.retrofit.ApiUtil;
import com.torvero.xueweile.retrofit.BaseEntity;
import com.torvero.xueweile.retrofit.BaseListEntity;
import com.torvero.xueweile.retrofit.RxScheduler;
import com.torvero.xueweile.ui.mine.z_theme.contract.ThemeDetailsContract;

import io.reactivex.Flowable;

public class ThemeDetailsModel implements ThemeDetailsContract.Model {
  @Override
  public Flowable<BaseEntity<BaseListEntity<DynamicBean2>>> theme_dynamic(String user_id, String theme_id, int page) {
    return ApiUtil.getApiService().theme_dynamic(user_id, theme_id, page).compose(RxScheduler.Flo_io_main());
  }
}
