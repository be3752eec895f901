/*
 * Fetches one goods item's details, toggles its collected state and adds it to the shopping cart,
 * reporting each outcome to the view. Details and cart requests use the goods model, while
 * collecting goes through the class-details model. All three treat status 1 as success and
 * anything else as a failure shown with the server's code and message. A stream error is only
 * logged and the loading indicator hidden, with no failure callback.
 */
package com.torvero.xueweile.ui.goods.presenter;

import com.torvero.xueweile.common.BasePresenter;
import com.torvero.xueweile.common.app.MyApp;
import com.torvero.xueweile.retrofit.BaseEntity;
import com.torvero.xueweile.ui.goods.contract.GoodsDetailsContract;
import com.torvero.xueweile.ui.goods.model.GoodsDetailsModel;
import com.torvero.xueweile.ui.learn.model.ClassDetailsModel;
import com.torvero.xueweile.utils.baseutils.MyLog;

public class GoodsDetailsPresenter
        extends BasePresenter<GoodsDetailsContract.View>
        implements GoodsDetailsContract.Presenter {

    GoodsDetailsModel model = new GoodsDetailsModel();
    /**
     * A model from the learning module supplies the collect request, so this presenter holds two
     * models.
     */
    ClassDetailsModel classDetailsModel = new ClassDetailsModel();

    @Override
    public void shop_show(String id) {
        mView.showLoading();
        // The logged-in user's id from the app presenter is sent with the goods id, so the reply
        // can depend on who is viewing.
        model.shop_show(MyApp.getAppPresenter().getUserId(), id)
                .as(mView.bindAutoDispose())
                .subscribe(entity -> {
                    if (entity.getStatus() == 1)
                        mView.shop_showSucc(entity.getData());
                    else
                        mView.showFaild(entity.getStatus(), entity.getMsg());
                    mView.hideLoading();
                }, e -> {
                    // A thrown error here gives the view no showFaild call, only hideLoading.
                    MyLog.e(e.getMessage() + "");
                    mView.hideLoading();
                });
    }

    @Override
    public void shop_collect(String goodsId, String type) {
        mView.showLoading();
        classDetailsModel.shop_collect(goodsId, type)
                .as(mView.bindAutoDispose())
                .subscribe(entity -> {
                    if (entity.getStatus() == 1)
                        mView.shop_collect(entity.getData());
                    else
                        mView.showFaild(entity.getStatus(), entity.getMsg());
                    mView.hideLoading();
                }, e -> {
                    MyLog.e(e.getMessage() + "");
                    mView.hideLoading();
                });
    }

    @Override
    public void add_shopping(String goodsId, String specId, int number) {
        mView.showLoading();
        // The quantity is sent as text, e.g. 3 becomes "3", while the original int is kept for the
        // success callback.
        model.add_shopping_cart(goodsId, specId, number + "")
                .as(mView.<BaseEntity<String>>bindAutoDispose())
                .subscribe(entity -> {
                    if (entity.getStatus() == 1)
                        mView.add_shoppingSucc(entity.getData(), number);
                    else
                        mView.showFaild(entity.getStatus(), entity.getMsg());
                    mView.hideLoading();
                }, e -> {
                    MyLog.e(e.getMessage() + "");
                    mView.hideLoading();
                });
    }
}
