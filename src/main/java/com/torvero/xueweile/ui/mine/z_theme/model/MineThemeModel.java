/*
 * Turns the two theme list requests into Flowables from the shared API service and applies
 * RxScheduler.Flo_io_main to each. MineThemePresenter subscribes to them. user_id and page are
 * passed to the service unchanged.
 */
package com.torvero.xueweile.ui.mine.z_theme.model;

import com.torvero.xueweile.bean.ThemeBean;
import com.torvero.xueweile.retrofit.ApiUtil;
import com.torvero.xueweile.retrofit.BaseEntity;
import com.torvero.xueweile.retrofit.BaseListEntity;
import com.torvero.xueweile.retrofit.RxScheduler;
import com.torvero.xueweile.ui.mine.z_theme.contract.MineThemeContract;

import io.reactivex.Flowable;

public class MineThemeModel implements MineThemeContract.Model {
  @Override
  public Flowable<BaseEntity<BaseListEntity<ThemeBean>>> theme_index(String user_id, int page) {
    return ApiUtil.getApiService().theme_index(user_id, page).compose(RxScheduler.Flo_io_main());
  }

  @Override
  public Flowable<BaseEntity<BaseListEntity<ThemeBean>>> theme_attention(String user_id, int page) {
    return ApiUtil.getApiService().theme_attention(user_id, page).compose(RxScheduler.Flo_io_main());
  }
}
