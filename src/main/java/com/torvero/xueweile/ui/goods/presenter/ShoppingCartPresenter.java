/*
 * Loads the shopping cart and deletes cart entries, reporting to the view. Both requests share one
 * pattern: show loading, subscribe through the view's converter, route status 1 to a success
 * callback and other statuses to showFaild, report stream errors as code 0 and log them, and hide
 * loading at the end.
 */
package com.torvero.xueweile.ui.goods.presenter;

import com.torvero.xueweile.common.BasePresenter;
import com.torvero.xueweile.retrofit.BaseEntity;
import com.torvero.xueweile.ui.goods.contract.ShoppingCartContract;
import com.torvero.xueweile.ui.goods.model.ShoppingCartModel;
import com.torvero.xueweile.utils.baseutils.MyLog;

public class ShoppingCartPresenter
        extends BasePresenter<ShoppingCartContract.View>
        implements ShoppingCartContract.Presenter {

    ShoppingCartModel model = new ShoppingCartModel();

    @Override
    public void del_shopping_cart(String carts) {
        mView.showLoading();
        // The entries to delete arrive as one string and go to the model unchanged, so their
        // format is whatever the caller builds.
        model.del_shopping_cart(carts)
                .as(mView.bindAutoDispose())
                .subscribe(entity -> {
                    if (entity.getStatus() == 1)
                        mView.del_shopping_cartSucc(entity.getData());
                    else
                        mView.showFaild(entity.getStatus(), entity.getMsg());
                    mView.hideLoading();
                }, e -> {
                    mView.showFaild(0, "");
                    MyLog.e(e.getMessage() + "");
                    mView.hideLoading();
                });
    }

    @Override
    public void shopping_cart() {
        mView.showLoading();
        // The request takes no arguments, so which cart is returned is left to the model.
        model.shopping_cart()
                .as(mView.bindAutoDispose())
                .subscribe(entity -> {
                    if (entity.getStatus() == 1)
                        mView.shopping_cartSucc(entity.getData());
                    else
                        mView.showFaild(entity.getStatus(), entity.getMsg());
                    mView.hideLoading();
                }, e -> {
                    mView.showFaild(0, "");
                    MyLog.e(e.getMessage() + "");
                    mView.hideLoading();
                });
    }
}
