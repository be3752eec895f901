/*
 * Shows the items of one order, identified by the order number passed in, together with its
 * delivery address, and lets the user act on them through OrderListPresenter. The status extra
 * picks the mode: status 1 shows the bottom bar and opens goods details on tap, and any other
 * value hides the bar and opens order details. Loading fills addr_data and the adapter, which the
 * pay step then reads. Each presenter success callback either reloads the order, closes the
 * screen, or hands a server payment payload to PayUtils.
 */
package com.torvero.xueweile.ui.mine.z_order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.torvero.xueweile.R;
import com.torvero.xueweile.adapter.OrderSonAdapter;
import com.torvero.xueweile.bean.CancelOrderBean;
import com.torvero.xueweile.bean.OrderSonBean;
import com.torvero.xueweile.bean.WxPayBean;
import com.torvero.xueweile.bean.eventbus.OrderFragmentBean;
import com.torvero.xueweile.common.BaseMvpActivity;
import com.torvero.xueweile.ui.dialog.CancelOrderDialog;
import com.torvero.xueweile.ui.dialog.ChosePhotoDialog;
import com.torvero.xueweile.ui.dialog.EvaluateDialog;
import com.torvero.xueweile.ui.goods.GoodsDetailsActivity;
import com.torvero.xueweile.ui.learn.PayResultActivity;
import com.torvero.xueweile.ui.mine.z_order.contract.OrderListContract;
import com.torvero.xueweile.ui.mine.z_order.presenter.OrderListPresenter;
import com.torvero.xueweile.utils.AppUtil;
import com.torvero.xueweile.utils.PayUtils;
import com.torvero.xueweile.utils.baseutils.ComUtil;
import com.torvero.xueweile.view.radius.RadiusTextView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OrderListActivity extends BaseMvpActivity<OrderListPresenter> implements OrderListContract.View {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_address)
    AppCompatTextView tv_address;
    @BindView(R.id.tv_address2)
    AppCompatTextView tv_address2;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.tv_cancel)
    RadiusTextView tvCancel;
    @BindView(R.id.tv_pay)
    RadiusTextView tvPay;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    int status;
    String orderNum;
    public OrderSonAdapter adapter;

    /**
     * Both extras are read back by name: orderNum in onCreate, and status in initView with 0 as
     * the default.
     */
    public static void start(Context context, int status,String orderNum) {
        Intent intent = new Intent(context, OrderListActivity.class);
        intent.putExtra("status", status);
        intent.putExtra("orderNum", orderNum);
        context.startActivity(intent);
    }

    @Override
    protected OrderListPresenter initPresenter() {
        return new OrderListPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        setContentView(R.layout.act_orderlist);
        ButterKnife.bind(this);
        orderNum = getIntent().getStringExtra("orderNum");
    }

    @Override
    public void initView() {
        setTitleAndLeft("订单列表");
        status = getIntent().getIntExtra("status", 0);
        // Status 1 is the only mode with the bottom bar, and in that mode an item tap goes to
        // goods details rather than order details.
        if (status == 1) {
            llBottom.setVisibility(View.VISIBLE);
        } else {
            llBottom.setVisibility(View.GONE);
        }
        rvList.setLayoutManager(new LinearLayoutManager(context));
        adapter = new OrderSonAdapter();
        adapter.setType(status);
        rvList.setAdapter(adapter);
        //设置条目点击事件
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            if (status == 1) {
                GoodsDetailsActivity.start(context, false, this.adapter.getItem(position).getGoods_id() + "");
            } else {
                OrderDetailsActivity.start(context,status,this.adapter.getItem(position).getOrder_num());
            }
        });
        //侧滑
        adapter.setOnListener(new OrderSonAdapter.onSwipeListener() {
            @Override
            public void onConfirm(int pos) {//确认收货
                // Confirming receipt reloads the whole order on success through confirm_orderSucc.
                presenter.confirm_order(adapter.getItem(pos).getOrder_num());
            }

            @Override
            public void onAfterSale(int pos) {//申请售后
                // The tapped item is serialized to a JSON string so it travels as a single intent
                // extra.
                ApplyAfterSaleActivity.start(context, JSON.toJSONString(adapter.getItem(pos)));
            }

            @Override
            public void onEvaluate(int pos) {//评价
                new EvaluateDialog(context).setListener(dia -> {
                    // The dialog stores the chosen value in its tag as an Integer, which is
                    // unboxed here and sent with the item's order number.
                    presenter.orderEvaluate(adapter.getItem(pos).getOrder_num(), (int) dia.getTag());
                }).show();
            }
        });
    }

    @Override
    public void onRequestData() {
        presenter.order_show(orderNum);
    }

    /**
     * Remembers which payment option was chosen so update_cart_orderSucc knows how to read the
     * server reply: "1" for Alipay, "2" for WeChat Pay.
     */
    String pay_type="";

    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel: {//取消订单
                presenter.cancel_reason();
                break;
            }
            case R.id.tv_pay: {//去支付
                // When the permission helper returns false, the tap ends here and no payment
                // dialog appears.
                if (!ComUtil.requesPhoneStatePermission(this)) {
                    return;
                }
                new ChosePhotoDialog(context, "支付宝支付", "微信支付")
                        .setListener(dialog -> {
                            toPay("1");
                        })
                        .setListener2(dialog -> {
                            toPay("2");
                        })
                        .show();

                break;
            }
        }
    }

    private void toPay(String type) {
        // The address comes from order_showSucc, so paying before the order has loaded does
        // nothing.
        if (addr_data == null) {
            return;
        }
        pay_type = type;
        JSONArray array = new JSONArray();
        // Builds one entry per listed item. For example, an item with integral 50 goes out as
        // order_num, goods_id and is_integral 1, and one with integral 0 goes out with is_integral
        // 0.
        for (int i = 0; i < adapter.getData().size(); i++) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("order_num", adapter.getData().get(i).getOrder_num());
            jsonObject.put("goods_id", adapter.getData().get(i).getGoods_id());
            if (adapter.getItem(i).getIntegral() != 0) {
                jsonObject.put("is_integral", 1);
            } else {
                jsonObject.put("is_integral", 0);
            }
            array.add(jsonObject);
        }
        // Sends the order number, the address id, the pay type, the item array as a JSON string
        // and the client tag "app"; the reply goes to update_cart_orderSucc.
        presenter.update_cart_order(orderNum, addr_data.getString("id"), type, array.toJSONString(), "app");
    }

    @Override
    public void initData() {

    }

    JSONObject addr_data;

    @Override
    public void order_showSucc(JSONObject data) {
        // The address is kept in a field because toPay needs its id later. The second line shows
        // province, city, area and street separated by spaces, and the first line shows name and
        // phone.
        addr_data = data.getJSONObject("add_data");
        tv_address2.setText(addr_data.getString("provinces") + " " +
                addr_data.getString("citys") + " " +
                addr_data.getString("areas") + " " +
                addr_data.getString("address"));
        tv_address2.setVisibility(View.VISIBLE);
        tv_address.setText(addr_data.getString("name") + " " + addr_data.getString("phone"));
        // The orders array is re-serialized and parsed into OrderSonBean objects, replacing
        // whatever the adapter held.
        List<OrderSonBean> list = JSON.parseArray(data.getJSONArray("orders").toJSONString(),
                OrderSonBean.class);
        adapter.setNewData(list);
    }

    @Override
    public void cancel_reasonSucc(List<CancelOrderBean> list) {
        new CancelOrderDialog(context, list)
                .setListener(dialog -> {
                    // The selected reason arrives as the dialog's tag, cast to String.
                    presenter.cancel_order(orderNum, (String) dialog.getTag());
                }).show();
    }

    @Override
    public void cancel_order(JSONObject jsonObject) {
        // The event is posted before finishing so any OrderFragmentBean subscriber can react to
        // the cancelled order.
        EventBus.getDefault().post(new OrderFragmentBean());
        finish();
    }

    @Override
    public void update_cart_orderSucc(JSONObject jsonObject) {
        //支付
        PayUtils payUtils = new PayUtils(this);
        // pay_type was set in toPay before the request. Either branch ends in PayResultActivity
        // with kind "goods" and the success flag reported back through PayUtils.
        switch (pay_type){
            case "1"://支付宝
                String AlipayCrowdPayOrder = jsonObject.getString("sign");
                // Alipay is launched only when the reply carries a non-empty sign string;
                // otherwise nothing happens.
                if (AppUtil.isNoEmpty(AlipayCrowdPayOrder)) {
                        payUtils.setAlipayBack(success -> {
                            PayResultActivity.startGoodsIntegral(context, "goods", success,false);
                        });
                        payUtils.toAlipay(AlipayCrowdPayOrder);
                }
                break;
            case "2": {
                // For WeChat the whole reply object is mapped onto WxPayBean rather than a single
                // field.
                WxPayBean wxPayBean = JSON.parseObject(jsonObject.toJSONString(), WxPayBean.class);
                payUtils.setWxBack(success -> {
                    PayResultActivity.startGoodsIntegral(context, "goods", success,false);
                });
                payUtils.toClassWx(wxPayBean);
                break;
            }
        }
    }

    @Override
    public void confirm_orderSucc(JSONObject jsonObject) {
        // Reloads the order so the adapter reflects the confirmed item.
        onRequestData();
    }

    @Override
    public void orderEvaluateSucc(JSONObject jsonObject) {
        onRequestData();
    }
}
