/*
 * Builds a checkout screen for goods, either from one product and the spec chosen on its detail
 * page (the isOne start variant) or from a JSON list of cart rows, and drives payment through the
 * presenter. The delivery address comes from the first entry that address_list returns, or from an
 * AddrBean posted on EventBus. A paid order is first created (creat_order for one product,
 * create_cart_order for cart rows); its success stores order_num and orderJson and calls
 * update_cart_order. Its success hands the sign or WeChat payload to PayUtils according to
 * pay_type. In points mode the pay tap calls integral_pay directly. Once order_num is set, later
 * pay taps skip creation and call update_cart_order again.
 */
package com.torvero.xueweile.ui.goods;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.torvero.xueweile.R;
import com.torvero.xueweile.adapter.GoodsOrderAdapter;
import com.torvero.xueweile.bean.AddrBean;
import com.torvero.xueweile.bean.GoodsDetailsBean;
import com.torvero.xueweile.bean.GoodsOrderBean;
import com.torvero.xueweile.bean.GoodsSpecBean;
import com.torvero.xueweile.bean.UserBean;
import com.torvero.xueweile.bean.WxPayBean;
import com.torvero.xueweile.bean.eventbus.ShoppingCart;
import com.torvero.xueweile.bean.eventbus.ShoppingCartNum;
import com.torvero.xueweile.common.BaseMvpActivity;
import com.torvero.xueweile.ui.dialog.ChosePhotoDialog;
import com.torvero.xueweile.ui.goods.contract.GoodsOrderContract;
import com.torvero.xueweile.ui.goods.presenter.GoodsOrderPresenter;
import com.torvero.xueweile.ui.learn.PayResultActivity;
import com.torvero.xueweile.utils.AppUtil;
import com.torvero.xueweile.utils.NumberUtils;
import com.torvero.xueweile.utils.PayUtils;
import com.torvero.xueweile.utils.baseutils.ComUtil;
import com.torvero.xueweile.utils.baseutils.MyLog;
import com.torvero.xueweile.utils.baseutils.MyToast;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoodsOrderActivity extends BaseMvpActivity<GoodsOrderPresenter> implements GoodsOrderContract.View {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_address)
    AppCompatTextView tv_address;
    @BindView(R.id.tv_address2)
    AppCompatTextView tv_address2;
    GoodsOrderAdapter adapter;
    /**
     * Order rows shown by the adapter; initData replaces this instance with the parsed cart list
     * when a list extra is present.
     */
    List<GoodsOrderBean> list = new ArrayList<>();
    /**
     * Selected delivery address; stays null until an address arrives, and a pay tap is refused
     * while it is null.
     */
    AddrBean addrBean;

    /**
     * pay_type is "1" after the dialog's first option and "2" after its second, and
     * update_cart_orderSucc branches on it. order_num and orderJson stay unset until an order is
     * created.
     */
    String pay_type = "", orderJson, order_num;


    /**
     * Single-product entry: the bean travels as JSON and num as a string, and initData reads them
     * back only because isOne is passed as true here.
     */
    public static void start(Context context, boolean isIntegral, GoodsDetailsBean bean, int num, String attr_id, boolean isOne) {
        Intent starter = new Intent(context, GoodsOrderActivity.class);
        starter.putExtra("isIntegral", isIntegral);
        starter.putExtra("bean", JSON.toJSONString(bean));
        starter.putExtra("num", num + "");
        starter.putExtra("attr_id", attr_id);
        starter.putExtra("isOne", isOne);
        context.startActivity(starter);
    }

    /**
     * Cart entry: the rows travel as JSON, and initData joins their id values into cart_ids.
     */
    public static void start(Context context, boolean isIntegral, List<GoodsOrderBean> list) {
        Intent starter = new Intent(context, GoodsOrderActivity.class);
        starter.putExtra("isIntegral", isIntegral);
        starter.putExtra("list", JSON.toJSONString(list));
        context.startActivity(starter);
    }

    /**
     * Passes only the mode flag, so initData finds no list and leaves the rows empty.
     */
    public static void start(Context context, boolean isIntegral) {
        Intent starter = new Intent(context, GoodsOrderActivity.class);
        starter.putExtra("isIntegral", isIntegral);
        context.startActivity(starter);
    }

    @Override
    protected GoodsOrderPresenter initPresenter() {
        return new GoodsOrderPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        setContentView(R.layout.act_goodsorder);
        ButterKnife.bind(this);
        // Registration lets setRefresh receive AddrBean events; onDestroy unregisters before the
        // activity goes away.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void initView() {

        setTitleAndLeft("订单结算");
        // isIntegral is read here rather than in initData because the adapter needs it before any
        // rows are set.
        isIntegral = getIntent().getBooleanExtra("isIntegral", false);
        rvList.setLayoutManager(new LinearLayoutManager(context));
        adapter = new GoodsOrderAdapter();
        adapter.setIntegral(isIntegral);
        rvList.setAdapter(adapter);
        // Tapping iv_off on a row that uses points turns them off locally. Otherwise
        // presenter.userInfo is asked, and userInfoSucc decides from the balance whether that
        // position may use points.
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {

            if (view.getId() == R.id.iv_off) {
                if (adapter.getItem(position).flag) {
                    adapter.getItem(position).flag = false;
                    adapter.notifyDataSetChanged();
                } else {
                    presenter.userInfo(position);
                }
            }
        });
    }

    @Override
    public void initData() {
        isOne = getIntent().getBooleanExtra("isOne", false);
        if (isOne) {
            bean = JSON.parseObject(getIntent().getStringExtra("bean"), GoodsDetailsBean.class);
            num = getIntent().getStringExtra("num");
            attr_id = getIntent().getStringExtra("attr_id");
            //查找所选规格的单价和名称
            String price = "0";
            String specNameOne = "";
            String specName = "";
            // Finds the chosen spec. A top-level id match takes its price and name and stops the
            // scan. A subspec match takes the sub price, the parent name as spec_name_one and the
            // sub name as spec_name. With no match, price stays "0".
            for (GoodsSpecBean spec : bean.getSpecs()) {
                if (spec.id.equals(attr_id)) {
                    price = spec.price;
                    specNameOne = spec.name;
                    break;
                }
                if (spec.subspecs == null) {
                    continue;
                }
                for (GoodsSpecBean.SonBean sub : spec.subspecs) {
                    if (sub.id.equals(attr_id)) {
                        price = sub.price;
                        specNameOne = spec.name;
                        specName = sub.name;
                        break;
                    }
                }
            }
            GoodsOrderBean orderBean = new GoodsOrderBean();
            orderBean.goods_id = bean.getId();
            orderBean.num = num;
            orderBean.spec_id = attr_id;
            orderBean.name = bean.getName();
            orderBean.cover_img = bean.getCover_img();
            orderBean.spec_type = bean.getSpec_type();
            // Stores the line total rather than the unit price: a unit "12.5" and num "3" give
            // 37.5, formatted by NumberUtils.doubleString.
            orderBean.price = NumberUtils.doubleString(Double.parseDouble(price) * Double.parseDouble(num));
            orderBean.spec_name_one = specNameOne;
            orderBean.spec_name = specName;
            orderBean.integral = bean.getIntegral();
            orderBean.is_integral = bean.getIs_integral();
            orderBean.integral_money = bean.getIntegral_money();
            list.add(orderBean);
            adapter.setNewData(list);
            return;
        }
        // Cart path: rows come from the list extra.
        list = JSON.parseArray(getIntent().getStringExtra("list"), GoodsOrderBean.class);
        // With no list extra, the rows stay empty and cart_ids stays null.
        if (list == null) {
            list = new ArrayList<>();
            return;
        }
        adapter.setNewData(list);
        cart_ids = "";
        // Joins row ids with commas: ids 7 and 9 build "7,9,", and the substring drops the
        // trailing comma to give "7,9".
        for (GoodsOrderBean orderBean : list) {
            cart_ids = cart_ids + orderBean.id + ",";
        }
        cart_ids = cart_ids.substring(0, cart_ids.length() - 1);
    }

    @Override
    public void onRequestData() {
        presenter.address_list();
    }

    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.ll_top:
                AddressListActivity.start(context);
                break;
            case R.id.tv_pay:

                //首先判断是否有权限
                if (!ComUtil.requesPhoneStatePermission(this)) {
                    return;
                }
                if (addrBean == null) {
                    MyToast.show("请选择收货地址");
                    return;
                }
                // Points mode skips the storage check and the payment dialog and pays with the
                // product's id and spec.
                if (isIntegral) {
                    presenter.integral_pay(bean.getId() + "", attr_id);
                } else {
                    if (!ComUtil.requesStoragetPermission(this)) {
                        return;
                    }
                    // Both options differ only in pay_type. An existing order_num is reused;
                    // otherwise an order is created by the path that matches how the screen was
                    // started.
                    new ChosePhotoDialog(context, "支付宝支付", "微信支付").setListener(dialog -> {
                        pay_type = "1";
                        if (AppUtil.isNoEmpty(order_num)) {
                            presenter.update_cart_order(order_num, addrBean.getId() + "", pay_type, orderJson, "app");
                        } else if (isOne) {
                            presenter.creat_order(bean.getId() + "", num, attr_id);
                        } else {
                            presenter.create_cart_order(cart_ids);
                        }
                    }).setListener2(dialog -> {
                        pay_type = "2";
                        if (AppUtil.isNoEmpty(order_num)) {
                            presenter.update_cart_order(order_num, addrBean.getId() + "", pay_type, orderJson, "app");
                        } else if (isOne) {
                            presenter.creat_order(bean.getId() + "", num, attr_id);
                        } else {
                            presenter.create_cart_order(cart_ids);
                        }
                    }).show();
                }

                break;
        }
    }

    /**
     * Runs on the main thread for posted events and is also called directly by address_listSucc.
     * It stores the address and fills both address lines.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setRefresh(AddrBean addrBean) {
        this.addrBean = addrBean;
        tv_address2.setText(addrBean.getProvinces() + addrBean.getCitys() + addrBean.getAreas() + addrBean.getAddress());
        tv_address2.setVisibility(View.VISIBLE);
        tv_address.setText(addrBean.getName() + " " + addrBean.getPhone());
    }

    @Override
    public void userInfoSucc(JSONObject jo, int position) {
        UserBean userBean = JSON.parseObject(jo.toJSONString(), UserBean.class);
        double num = 0;
        for (GoodsOrderBean bean : adapter.getData()) {
            if (bean.flag) {
                num += bean.integral;
            }
        }
        num += adapter.getItem(position).integral;
        if (AppUtil.isNoEmpty(userBean.getIntegral()) && Double.parseDouble(userBean.getIntegral()) >= num) {
            adapter.getItem(position).flag = true;
            adapter.notifyDataSetChanged();
        } else {
            MyToast.show("积分不足");
        }
    }

    @Override
    public void address_listSucc(List<AddrBean> list) {
        if (list != null && !list.isEmpty()) {
            setRefresh(list.get(0));
        }
    }

    @Override
    public void creat_orderSucc(JSONObject jo) {
        JSONArray array = new JSONArray();
        JSONObject obj = new JSONObject();
        obj.put("order_num", jo.getJSONArray("data").getJSONObject(0).getString("order_num"));
        obj.put("goods_id", jo.getJSONArray("data").getJSONObject(0).getJSONObject("goods_data").getString("goods_id"));
        if (adapter.getItem(0).flag) {
            obj.put("is_integral", 1);
        } else {
            obj.put("is_integral", 0);
        }
        array.add(obj);
        orderJson = array.toJSONString();
        order_num = jo.getString("order_num");

        presenter.update_cart_order(order_num, addrBean.getId() + "", pay_type, orderJson, "app");
    }

    /**
     * Comma-separated cart row ids; set only on the cart path.
     */
    String cart_ids;

    /**
     * Spec id and quantity strings from the intent; set only on the single-product path.
     */
    String attr_id, num;

    @Override
    public void create_cart_orderSucc(JSONObject jo) {
        EventBus.getDefault().post(new ShoppingCartNum(adapter.getData().size(), true));//更新购物车数量
        EventBus.getDefault().post(new ShoppingCart());//更新购物车列表数据
        JSONArray array = new JSONArray();
        JSONArray arrays = jo.getJSONArray("data");
        for (int i = 0; i < arrays.size(); i++) {
            JSONObject obj = new JSONObject();
            obj.put("order_num", arrays.getJSONObject(i).getString("order_num"));
            obj.put("goods_id", arrays.getJSONObject(i).getJSONObject("goods_data").getString("goods_id"));
            if (adapter.getItem(i).flag) {
                obj.put("is_integral", 1);
            } else {
                obj.put("is_integral", 0);
            }
            array.add(obj);
        }

        orderJson = array.toJSONString();
        order_num = jo.getString("order_num");
        presenter.update_cart_order(order_num, addrBean.getId() + "", pay_type, orderJson, "app");
    }

    /**
     * Set only on the single-product path; creat_order and integral_pay read its id.
     */
    GoodsDetailsBean bean;

    boolean isOne = false;

    @Override
    public void update_cart_orderSucc(JSONObject jo) {
        PayUtils payUtils = new PayUtils(GoodsOrderActivity.this);
        switch (pay_type) {
            case "1":
                String sign = jo.getString("sign");
                if (AppUtil.isNoEmpty(sign)) {
                    payUtils.setAlipayBack(isSuccess -> PayResultActivity.startGoodsIntegral(context, "goods", isSuccess, isIntegral));
                    payUtils.toAlipay(sign);
                }
                break;
            case "2":
                WxPayBean payBean = JSON.parseObject(jo.toJSONString(), WxPayBean.class);
                payUtils.setWxBack(isSuccess -> PayResultActivity.startGoodsIntegral(context, "goods", isSuccess, isIntegral));
                payUtils.toClassWx(payBean);
                break;

        }
    }

    private boolean isIntegral = false;

    @Override
    public void integral_paySucc(JSONObject jo) {
        PayResultActivity.startGoodsIntegral(context, "goods", true, isIntegral);
    }

    @Override
    public void integral_payFail(JSONObject jo) {
        PayResultActivity.startGoodsIntegral(context, "goods", false, isIntegral);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == ComUtil.STORAGE_REQUEST_CODE) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                MyLog.d("获取权限成功");
            } else {
                MyToast.show(context, "获取权限失败，请去权限管理中心开启");
            }
        }
    }
}
