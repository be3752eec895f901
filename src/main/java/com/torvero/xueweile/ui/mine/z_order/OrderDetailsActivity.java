/*
 * Shows one order's details and the actions its status allows. onCreate reads the order number and
 * page from the Intent, and onRequestData asks the presenter for the order. orderShowSucc fills in
 * the address, the first logistics entry, the goods, price and order number, then picks the bottom
 * buttons from the status. Clicks open the goods page, confirm receipt or open a rating dialog.
 * Each success callback posts an EventBus event so other screens can refresh, and after a
 * confirmation the order list and this screen are closed.
 */
package com.torvero.xueweile.ui.mine.z_order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.torvero.xueweile.R;
import com.torvero.xueweile.bean.OrderSonBean;
import com.torvero.xueweile.bean.eventbus.MineOrderEventBus;
import com.torvero.xueweile.bean.eventbus.OrderFragmentBean;
import com.torvero.xueweile.common.BaseMvpActivity;
import com.torvero.xueweile.common.app.MyApp;
import com.torvero.xueweile.ui.dialog.EvaluateDialog;
import com.torvero.xueweile.ui.goods.GoodsDetailsActivity;
import com.torvero.xueweile.ui.mine.z_order.contract.OrderDetailsContract;
import com.torvero.xueweile.ui.mine.z_order.presenter.OrderDetailsPresenter;
import com.torvero.xueweile.utils.AppUtil;
import com.torvero.xueweile.utils.GlideUtil;
import com.torvero.xueweile.view.radius.RadiusTextView;

import org.greenrobot.eventbus.EventBus;

public class OrderDetailsActivity extends BaseMvpActivity<OrderDetailsPresenter> implements OrderDetailsContract.View {


    @BindView(R.id.tv_address)
    AppCompatTextView tvAddress;
    @BindView(R.id.tv_address2)
    AppCompatTextView tvAddress2;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.tv_logistics)
    AppCompatTextView tvLogistics;
    @BindView(R.id.tv_time)
    AppCompatTextView tvTime;
    @BindView(R.id.ll_logistics)
    LinearLayout llLogistics;
    @BindView(R.id.iv_icon)
    AppCompatImageView ivIcon;
    @BindView(R.id.tv_name)
    AppCompatTextView tvName;
    @BindView(R.id.tv_spec)
    AppCompatTextView tvSpec;
    @BindView(R.id.tv_spec2)
    AppCompatTextView tvSpec2;
    @BindView(R.id.tv_price)
    AppCompatTextView tvPrice;
    @BindView(R.id.cl_goods)
    ConstraintLayout clGoods;
    @BindView(R.id.tv_orderNum)
    AppCompatTextView tvOrderNum;

    @BindView(R.id.tv_confirm)
    RadiusTextView tvConfirm;
    @BindView(R.id.tv_evaluate)
    RadiusTextView tvEvaluate;

    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.iv_head)
    AppCompatImageView ivHead;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_time2)
    TextView tvTime2;
    @BindView(R.id.iv_evaluate)
    ImageView ivEvaluate;
    @BindView(R.id.tv_evaluate2)
    TextView tvEvaluate2;
    @BindView(R.id.ll_evaluate)
    LinearLayout llEvaluate;

    /**
     * Read from the "page" extra, defaulting to 0 when absent.
     */
    int page;
    /**
     * Key sent with every presenter request here: show, confirm and evaluate.
     */
    String orderNumber;
    JSONArray logistics_info;
    JSONObject addr_data;

    /**
     * Null until orderShowSucc parses the order, which is why the goods click checks it first.
     */
    OrderSonBean item;

    public static void start(Context context, int page, String orderNumber) {
        Intent starter = new Intent(context, OrderDetailsActivity.class);
        starter.putExtra("page", page);
        starter.putExtra("orderNumber", orderNumber);
        context.startActivity(starter);
    }

    @Override
    protected OrderDetailsPresenter initPresenter() {
        return new OrderDetailsPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        setContentView(R.layout.act_orderdetails);
        ButterKnife.bind(this);
        page = getIntent().getIntExtra("page", 0);
        orderNumber = getIntent().getStringExtra("orderNumber");
    }

    @Override
    public void initData() {
        setTitleAndLeft("订单详情");
    }

    @Override
    public void initView() {

    }

    @Override
    public void onRequestData() {
        presenter.orderShow(orderNumber);
    }

    @Override
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.cl_goods:
                // The goods row may be tapped before the order has loaded.
                if (item == null) return;
                GoodsDetailsActivity.start(context, false, "" + item.getGoods_id());
                break;
            case R.id.tv_confirm:
                presenter.confirm_order(orderNumber);
                break;
            case R.id.tv_evaluate:
                // The dialog's tag must hold an Integer rating when the listener runs, otherwise
                // the cast throws ClassCastException.
                new EvaluateDialog(context).setListener(dialog -> {
                    presenter.orderEvaluate(orderNumber, (Integer) dialog.getTag());
                }).show();
                break;
        }
    }

    @Override
    public void orderShowSucc(JSONObject data) {
        addr_data = data.getJSONObject("addr_data");
        // Province, city, area and street are joined by single spaces on the second address line;
        // name and phone go on the first.
        tvAddress2.setText(addr_data.getString("provinces") + " " + addr_data.getString("citys") + " " + addr_data.getString("areas") + " " + addr_data.getString("address"));
        tvAddress2.setVisibility(View.VISIBLE);
        tvAddress.setText(addr_data.getString("name") + " " + addr_data.getString("phone"));
        logistics_info = data.getJSONArray("logistics_info");
        // A missing or empty logistics_info hides the section; otherwise only element 0 is shown,
        // with its context text and time.
        if (logistics_info == null || logistics_info.isEmpty()) {
            llLogistics.setVisibility(View.GONE);
        } else {
            JSONObject jsonObject = logistics_info.getJSONObject(0);
            llLogistics.setVisibility(View.VISIBLE);
            tvLogistics.setText(jsonObject.getString("context"));
            tvTime.setText(jsonObject.getString("time"));
        }
        // The whole response is parsed again as an OrderSonBean, so goods fields are read from the
        // same top-level object as addr_data and logistics_info.
        item = JSON.parseObject(data.toJSONString(), OrderSonBean.class);
        String spec;
        // Same spec rule as the after-sale screen: spec_name_one and spec_name separated by two
        // spaces when spec_name passes AppUtil.isNoEmpty.
        if (AppUtil.isNoEmpty(item.getSpec_name())) {
            spec = item.getSpec_name_one() + "  " + item.getSpec_name();
        } else {
            spec = item.getSpec_name() + "  ";
        }
        GlideUtil.loadNormalImage(item.getCover_img(), ivIcon);
        tvName.setText("" + item.getGoods_name());
        tvSpec.setText(spec);
        tvSpec2.setText("数量：" + item.getNum());
        tvPrice.setText("¥" + item.getMoney());
        tvOrderNum.setText("订单编号：" + item.getOrder_num());

        // Statuses 1 and 2 and any unlisted value hide the whole bottom bar; 3 reveals the confirm
        // button and 4 the evaluate button, leaving the other button as the layout declares it.
        switch (item.getStatus()) {
            case 1://待付款
            case 2://待发货
                llBottom.setVisibility(View.GONE);
                break;
            case 3://待收货
                tvConfirm.setVisibility(View.VISIBLE);
                break;
            case 4://已完成
                tvEvaluate.setVisibility(View.VISIBLE);
                break;
            default:
                llBottom.setVisibility(View.GONE);
                break;
        }
        // Status 5 also falls into the default above, so the bar is hidden and the stored comment
        // is shown instead; getComment must then return an object.
        if (item.getStatus() == 5) {
            llEvaluate.setVisibility(View.VISIBLE);
            GlideUtil.loadCircleImage(item.getComment().getFace(), ivHead);
            tvNickname.setText("" + item.getComment().getNickname());
            tvTime2.setText(AppUtil.getDateTime(item.getComment().getAdd_time(), "MM-dd HH:mm"));
            // Comment status 0, 1 and 2 map to the bad, neutral and good icon and label; any other
            // value leaves both as the layout set them.
            switch (item.getComment().getStatus()) {
                case 0:
                    ivEvaluate.setImageResource(R.mipmap.g_ic_20);
                    tvEvaluate2.setText("差评");
                    break;
                case 1:
                    ivEvaluate.setImageResource(R.mipmap.g_ic_19);
                    tvEvaluate2.setText("中评");
                    break;
                case 2:
                    ivEvaluate.setImageResource(R.mipmap.g_ic_18);
                    tvEvaluate2.setText("好评");
                    break;
            }
        }
    }

    @Override
    public void confirm_orderSucc(JSONObject data) {
        // The event is posted before both screens are closed, so subscribers learn of the
        // confirmation even though this activity goes away.
        EventBus.getDefault().post(new MineOrderEventBus(3));
        MyApp.getAppView().getAppManager().killActivity(
                OrderListActivity.class,
                OrderDetailsActivity.class
        );
    }

    @Override
    public void orderEvaluateSucc(JSONObject data) {
        // OrderFragment subscribes to OrderFragmentBean and reloads its list from page 1; hiding
        // the button stops this screen from offering a second rating.
        EventBus.getDefault().post(new OrderFragmentBean());
        tvEvaluate.setVisibility(View.GONE);
    }
}
