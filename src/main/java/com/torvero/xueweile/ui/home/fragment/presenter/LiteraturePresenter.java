/*
 * Drives the literature view: each method calls showLoading, calls LiteratureModel, and scopes the
 * subscription with the view's bindAutoDispose. The category, list and search calls also add the
 * current user id as uid. A status of 1 sends the data to the matching success callback, and any
 * other status goes to showFaild with the server's status and message. hideLoading runs on both
 * success and error. mView must be attached before any call, since each method uses it at once.
 */
package com.torvero.xueweile.ui.home.fragment.presenter;

import com.torvero.xueweile.common.BasePresenter;
import com.torvero.xueweile.common.app.MyApp;
import com.torvero.xueweile.ui.home.fragment.contract.LiteratureContract;
import com.torvero.xueweile.ui.home.fragment.model.LiteratureModel;
import com.torvero.xueweile.utils.AppUtil;
import com.torvero.xueweile.utils.baseutils.AppManager;
import com.torvero.xueweile.utils.baseutils.MyLog;
import com.torvero.xueweile.utils.baseutils.MyToast;

import java.util.HashMap;

public class LiteraturePresenter extends BasePresenter<LiteratureContract.View>implements LiteratureContract.Presenter {
    /**
     * One model per presenter, made when the presenter is built; the model keeps no state.
     */
    LiteratureModel model = new LiteratureModel();

    @Override
    public void content_cate_index(String type) {
        mView.showLoading();
        HashMap<String, String> map = new HashMap<>();
        map.put("type", type);
        // uid is added only when AppUtil.isNoEmpty accepts the user id; otherwise the map holds
        // just type.
        if (AppUtil.isNoEmpty(MyApp.getAppPresenter().getUserId())) {
            map.put("uid", MyApp.getAppPresenter().getUserId());
        }
        model.content_cate_index(map)
                .as(mView.bindAutoDispose())
                .subscribe(baseEntity -> {
                            // Only status 1 counts as success; any other value, such as 0, is
                            // passed to showFaild with the server message.
                            if (baseEntity.getStatus() == 1) {
                                mView.content_cate_indexSucceed(baseEntity.getData());
                            } else {
                                mView.showFaild(baseEntity.getStatus(), baseEntity.getMsg());
                            }
                            mView.hideLoading();
                        }
                        , throwable -> {
                            // Errors here are only logged and loading is hidden; the view gets no
                            // showFaild call.
                            MyLog.e("" + throwable.getMessage());
                            mView.hideLoading();
                        });

    }

    @Override
    public void literature_index(HashMap<String, String> params) {
        mView.showLoading();
        if (AppUtil.isNoEmpty(MyApp.getAppPresenter().getUserId())) {
            // uid is written into the caller's own map, so a map reused for the next page still
            // holds it.
            params.put("uid", MyApp.getAppPresenter().getUserId());
        }
        model.literature_index(params
        ).as(mView.bindAutoDispose())
                .subscribe(datas -> {

                            if (datas.getStatus() == 1) {
                                mView.literature_indexSucceed(datas.getData());
                            } else {
                                mView.showFaild(datas.getStatus(), datas.getMsg());

                            }
                            mView.hideLoading();
                        },
                        throwable -> {
                            // Errors first report status 0 with an empty message, then show the
                            // throwable's message as a toast on the top activity.
                            mView.showFaild(0, "");
                            MyToast.show(AppManager.getInstance().getTopActivity(), "" + throwable.getMessage());
                            mView.hideLoading();
                        });
    }

    @Override
    public void life_search(HashMap<String, String> params) {
        mView.showLoading();
        if (AppUtil.isNoEmpty(MyApp.getAppPresenter().getUserId())) {
            // As in literature_index, this writes uid into the map the caller passed in.
            params.put("uid", MyApp.getAppPresenter().getUserId());
        }
        model.life_search(params
        ).as(mView.bindAutoDispose())
                .subscribe(datas -> {

                            if (datas.getStatus() == 1) {
                                mView.life_searchSucceed(datas.getData());
                            } else {
                                mView.showFaild(datas.getStatus(), datas.getMsg());

                            }
                            mView.hideLoading();
                        },
                        throwable -> {
                            // Errors report status 0 with an empty message before the toast, the
                            // same as literature_index.
                            mView.showFaild(0, "");
                            MyToast.show(AppManager.getInstance().getTopActivity(), "" + throwable.getMessage());
                            mView.hideLoading();
                        });
    }

    @Override
    public void dynamic_like(int cid, int status, int position) {
        // No uid is added here; the request carries only cid and status.
        mView.showLoading();
        model.dynamic_like(cid, status
        ).as(mView.bindAutoDispose()).
                subscribe(datas -> {

                            if (datas.getStatus() == 1) {
                                // position is handed back with the response data unchanged.
                                mView.dynamic_likeSucceed(datas.getData(), position);
                            } else {
                                mView.showFaild(datas.getStatus(), datas.getMsg());

                            }
                            mView.hideLoading();
                        },throwable -> {
                            // Errors here only show the toast and hide loading; showFaild is not
                            // called.
                            MyToast.show(AppManager.getInstance().getTopActivity(), "" + throwable.getMessage());
                            mView.hideLoading();
                        });
    }


}
