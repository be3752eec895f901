/*
 * Drives the order screen through three models. The user model refreshes the stored user profile,
 * the address model lists delivery addresses, and the order model creates, updates and pays orders
 * with points. Each method shows loading, subscribes through the view's converter and hides
 * loading on every path. Status 1 calls the matching success callback, and any other status goes
 * to showFaild. Most stream errors log and report code 0; userInfo shows a toast instead of
 * logging.
 */
package com.torvero.xueweile.ui.goods.presenter;

import com.torvero.xueweile.common.BasePresenter;
import com.torvero.xueweile.common.app.MyApp;
import com.torvero.xueweile.retrofit.BaseEntity;
import com.torvero.xueweile.ui.goods.contract.GoodsOrderContract;
import com.torvero.xueweile.ui.goods.model.AddressListModel;
import com.torvero.xueweile.ui.goods.model.GoodsOrderModel;
import com.torvero.xueweile.ui.mine.model.MineInfoModel;
import com.torvero.xueweile.utils.baseutils.AppManager;
import com.torvero.xueweile.utils.baseutils.MyLog;
import com.torvero.xueweile.utils.baseutils.MyToast;

public class GoodsOrderPresenter
        extends BasePresenter<GoodsOrderContract.View>
        implements GoodsOrderContract.Presenter {

    GoodsOrderModel model = new GoodsOrderModel();
    /**
     * The address model here is the same one the address list screen uses, so both get the
     * address_list request from the same model class.
     */
    AddressListModel listModel = new AddressListModel();
    MineInfoModel infoModel = new MineInfoModel();

    @Override
    public void userInfo(int position) {
        mView.showLoading();
        // The current user id is passed twice, as both arguments of user_info, so the profile
        // fetched is the user's own.
        infoModel.user_info(MyApp.getAppPresenter().getUserId(),
                MyApp.getAppPresenter().getUserId())
                .as(mView.bindAutoDispose())
                .subscribe(entity -> {
                    if (entity.getStatus() == 1) {
                        // The app presenter's stored user is updated from the reply before the
                        // view is notified, so code run from userInfoSucc already sees the new
                        // data.
                        MyApp.getAppPresenter().login(entity.getData());
                        mView.userInfoSucc(entity.getData(), position);
                    } else mView.showFaild(entity.getStatus(), entity.getMsg());
                    mView.hideLoading();
                }, e -> {
                    mView.showFaild(0, "");
                    // The toast is shown on whichever activity AppManager reports as topmost;
                    // appending "" turns a null message into "null".
                    MyToast.show(AppManager.getInstance().getTopActivity(), e.getMessage() + "");
                    mView.hideLoading();
                });
    }

    @Override
    public void address_list() {
        mView.showLoading();
        listModel.address_list()
                .as(mView.bindAutoDispose())
                .subscribe(entity -> {
                    if (entity.getStatus() == 1)
                        mView.address_listSucc(entity.getData());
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
    public void creat_order(String goodsId, String addrId, String content) {
        mView.showLoading();
        // The goods id, address id and order note are passed as given to create an order for one
        // item.
        model.creat_order(goodsId, addrId, content)
                .as(mView.bindAutoDispose())
                .subscribe(entity -> {
                    if (entity.getStatus() == 1)
                        mView.creat_orderSucc(entity.getData());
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
    public void create_cart_order(String cartId) {
        mView.showLoading();
        // Builds an order from the cart entry id alone; address, coupon and payment type are set
        // later through update_cart_order.
        model.create_cart_order(cartId)
                .as(mView.bindAutoDispose())
                .subscribe(entity -> {
                    if (entity.getStatus() == 1)
                        mView.create_cart_orderSucc(entity.getData());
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
    public void update_cart_order(String shopCartId, String addrId, String couponId, String content, String payType) {
        mView.showLoading();
        // All five values go to the model in this order, matching update_cart_order's parameter
        // list.
        model.update_cart_order(shopCartId, addrId, couponId, content, payType)
                .as(mView.bindAutoDispose())
                .subscribe(entity -> {
                    if (entity.getStatus() == 1)
                        mView.update_cart_orderSucc(entity.getData());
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
    public void integral_pay(String orderNo, String payPwd) {
        mView.showLoading();
        // Pays an order by number with the user's pay password, sending the current user id first.
        model.integral_pay(MyApp.getAppPresenter().getUserId(), orderNo, payPwd)
                .as(mView.bindAutoDispose())
                .subscribe(entity -> {
                    if (entity.getStatus() == 1)
                        mView.integral_paySucc(entity.getData());
                    else {
                        // A failed payment calls two view methods in this order: first the generic
                        // failure with the server's code and message, then integral_payFail with
                        // whatever data the reply carried.
                        mView.showFaild(entity.getStatus(), entity.getMsg());
                        mView.integral_payFail(entity.getData());
                    }
                    mView.hideLoading();
                }, e -> {
                    mView.showFaild(0, "");
                    MyLog.e(e.getMessage() + "");
                    mView.hideLoading();
                });
    }
}
