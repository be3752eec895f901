/*
 * Drives a theme detail screen using three models. ThemeDetailsModel loads the feed,
 * MineDynamicModel handles attention, focus and share count, and LiteratureModel handles likes.
 * Every request shows loading, binds its subscription to the view with bindAutoDispose and treats
 * status 1 as success. Any other status is sent to showFaild, and loading is hidden on every
 * outcome. The way errors are reported differs: a feed error calls showFaild(0, ""), while the
 * four action methods show a toast with the throwable's message on the top activity from
 * AppManager. The position given to each action is captured by its lambda and handed back with the
 * result.
 */
package com.torvero.xueweile.ui.mine.z_theme.presenter;

import com.torvero.xueweile.common.BasePresenter;
import com.torvero.xueweile.common.app.MyApp;
import com.torvero.xueweile.ui.home.fragment.model.LiteratureModel;
import com.torvero.xueweile.ui.mine.model.MineDynamicModel;
import com.torvero.xueweile.ui.mine.z_theme.contract.ThemeDetailsContract;
import com.torvero.xueweile.ui.mine.z_theme.model.ThemeDetailsModel;
import com.torvero.xueweile.utils.baseutils.AppManager;
import com.torvero.xueweile.utils.baseutils.MyLog;
import com.torvero.xueweile.utils.baseutils.MyToast;

public class ThemeDetailsPresenter extends BasePresenter<ThemeDetailsContract.View> implements ThemeDetailsContract.Presenter {

  /**
   * The feed comes from this model. The per-item actions use the two models below.
   */
  ThemeDetailsModel model = new ThemeDetailsModel();
  MineDynamicModel dynamicModel = new MineDynamicModel();
  LiteratureModel literatureModel = new LiteratureModel();


  @Override
  public void theme_dynamic(String theme_id, int page) {
    mView.showLoading();
    // The user id is read from MyApp at call time, not cached, so the current user is always the
    // one used.
    model.theme_dynamic(MyApp.getAppPresenter().getUserId(), theme_id, page)
        .as(mView.bindAutoDispose())
        .subscribe(bean -> {
          if (1 == bean.getStatus()) {
            mView.theme_dynamicSucc(bean.getData());
          } else {
            mView.showFaild(bean.getStatus(), bean.getMsg());
          }

          mView.hideLoading();
        }, (Throwable throwable) -> {
          // Feed errors go through the view's failure handler with status 0 and an empty message,
          // unlike the action errors below.
          mView.showFaild(0, "");
          MyLog.e(throwable.getMessage() + "");

          mView.hideLoading();
        });
  }


  @Override
  public void dynamic_attention(String dynamic_id, int position) {
    mView.showLoading();
    dynamicModel.dynamic_attention(dynamic_id)
        .as(mView.bindAutoDispose())
        .subscribe(bean -> {
          if (1 == bean.getStatus()) {
            // The position captured from the call is returned unchanged alongside the server's
            // JSONObject. For example, a tap at row 3 updates row 3.
            mView.dynamic_attentionSucceed(bean.getData(), position);
          } else {
            mView.showFaild(bean.getStatus(), bean.getMsg());
          }
          mView.hideLoading();
        }, (Throwable throwable) -> {
          // Action errors are toasted on whatever activity is on top, rather than passed to
          // showFaild.
          MyToast.show(AppManager.getInstance().getTopActivity(), throwable.getMessage() + "");
          mView.hideLoading();
        });
  }


  @Override
  public void dynamic_focus(String user_id, int position) {
    mView.showLoading();
    // The given id is forwarded to dynamic_focus unchanged.
    dynamicModel.dynamic_focus(user_id)
        .as(mView.bindAutoDispose())
        .subscribe(bean -> {
          if (1 == bean.getStatus()) {
            mView.dynamic_focusSucceed(bean.getData(), position);
          } else {
            mView.showFaild(bean.getStatus(), bean.getMsg());
          }
          mView.hideLoading();
        }, (Throwable throwable) -> {
          MyToast.show(AppManager.getInstance().getTopActivity(), throwable.getMessage() + "");
          mView.hideLoading();
        });
  }


  @Override
  public void dynamic_share_count(String dynamic_id, int position) {
    mView.showLoading();
    dynamicModel.dynamic_share_count(dynamic_id)
        .as(mView.bindAutoDispose())
        .subscribe(bean -> {
          if (1 == bean.getStatus()) {
            mView.dynamic_share_countSucceed(bean.getData(), position);
          } else {
            mView.showFaild(bean.getStatus(), bean.getMsg());
          }
          mView.hideLoading();
        }, (Throwable throwable) -> {
          MyToast.show(AppManager.getInstance().getTopActivity(), throwable.getMessage() + "");
          mView.hideLoading();
        });
  }

  @Override
  public void dynamic_like(int flag, int id, int position) {
    mView.showLoading();
    // flag and id are passed in the order they were received, and only position is kept for the
    // callback.
    literatureModel.dynamic_like(flag, id)
        .as(mView.bindAutoDispose())
        .subscribe(bean -> {
          if (1 == bean.getStatus()) {
            mView.dynamic_likeSucceed(bean.getData(), position);
          } else {
            mView.showFaild(bean.getStatus(), bean.getMsg());
          }
          mView.hideLoading();
        }, (Throwable throwable) -> {
          MyToast.show(AppManager.getInstance().getTopActivity(), throwable.getMessage() + "");
          mView.hideLoading();
        });
  }
}
