/*
 * Loads theme list pages for the view. Each request shows loading, fetches with the current user's
 * id from MyApp, and ties the subscription to the view through bindAutoDispose. On status 1 the
 * data is delivered; any other status goes to showFaild with the server's status and message. On
 * an error it calls showFaild(0, "") and logs the message, and loading is hidden on both paths.
 */
package com.torvero.xueweile.ui.mine.z_theme.presenter;

import com.torvero.xueweile.common.BasePresenter;
import com.torvero.xueweile.common.app.MyApp;
import com.torvero.xueweile.ui.mine.z_theme.contract.MineThemeContract;
import com.torvero.xueweile.ui.mine.z_theme.model.MineThemeModel;
import com.torvero.xueweile.utils.baseutils.MyLog;

public class MineThemePresenter extends BasePresenter<MineThemeContract.View> implements MineThemeContract.Presenter {

  MineThemeModel model = new MineThemeModel();


  @Override
  public void theme_index(int page) {
    mView.showLoading();
    model.theme_index(MyApp.getAppPresenter().getUserId(), page)
        .as(mView.bindAutoDispose())
        .subscribe(bean -> {
          // Only a status of 1 counts as success. A status of 0 or 2, for example, ends in
          // showFaild with that status.
          if (1 == bean.getStatus()) {
            mView.theme_indexSucc(bean.getData());
          } else {
            mView.showFaild(bean.getStatus(), bean.getMsg());
          }

          mView.hideLoading();
        }, (Throwable throwable) -> {
          mView.showFaild(0, "");
          // Concatenating "" makes sure a null message is logged as the text "null".
          MyLog.e(throwable.getMessage() + "");

          mView.hideLoading();
        });
  }

  @Override
  public void theme_attention(int page) {
    mView.showLoading();
    model.theme_attention(MyApp.getAppPresenter().getUserId(), page)
        .as(mView.bindAutoDispose())
        .subscribe(bean -> {
          if (1 == bean.getStatus()) {
            // The attention list is delivered through theme_indexSucc as well.
            mView.theme_indexSucc(bean.getData());
          } else {
            mView.showFaild(bean.getStatus(), bean.getMsg());
          }

          mView.hideLoading();
        }, (Throwable throwable) -> {
          mView.showFaild(0, "");
          MyLog.e(throwable.getMessage() + "");

          mView.hideLoading();
        });
  }
}
