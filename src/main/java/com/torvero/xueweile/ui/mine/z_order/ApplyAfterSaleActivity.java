/*
 * Shows one ordered item and lets the user pick an after-sale route for it. The item arrives as a
 * JSON string under the "bean" extra, which start sets. initView parses it into the OrderSonBean
 * held in item and fills the bound views. onViewClick turns the same item back into JSON and hands
 * it to RefundActivity or ReturnGoodsActivity. The views must be bound in onCreate before initView
 * touches them.
 */
package com.torvero.xueweile.ui.mine.z_order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.torvero.xueweile.R;
import com.torvero.xueweile.bean.OrderSonBean;
import com.torvero.xueweile.common.BaseMvpActivity;
import com.torvero.xueweile.ui.mine.z_order.contract.ApplyAfterSaleContract;
import com.torvero.xueweile.ui.mine.z_order.presenter.ApplyAfterSalePresenter;
import com.torvero.xueweile.utils.AppUtil;
import com.torvero.xueweile.utils.GlideUtil;

public class ApplyAfterSaleActivity extends BaseMvpActivity<ApplyAfterSalePresenter> implements ApplyAfterSaleContract.View {


    @BindView(R.id.iv_icon)
    AppCompatImageView ivIcon;
    @BindView(R.id.tv_name)
    AppCompatTextView tvName;
    @BindView(R.id.tv_spec)
    AppCompatTextView tvSpec;
    @BindView(R.id.tv_spec2)
    AppCompatTextView tvSpec2;
    @BindView(R.id.cl_goods)
    ConstraintLayout clGoods;
    @BindView(R.id.cl_bt1)
    ConstraintLayout clBt1;
    @BindView(R.id.cl_bt2)
    ConstraintLayout clBt2;

    /**
     * Parsed from the "bean" extra in initView; stays null when parsing yields no object, and then
     * both the view filling and the click routing are skipped.
     */
    OrderSonBean item;

    /**
     * Callers pass the item already serialized as JSON so it can travel in the Intent as a plain
     * string extra.
     */
    public static void start(Context context, String bean) {
        Intent starter = new Intent(context, ApplyAfterSaleActivity.class);
        starter.putExtra("bean", bean);
        context.startActivity(starter);
    }

    @Override
    protected ApplyAfterSalePresenter initPresenter() {
        return new ApplyAfterSalePresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        setContentView(R.layout.act_applyaftersale);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        setTitleAndLeft("申请售后");
        item = JSON.parseObject(getIntent().getStringExtra("bean"), OrderSonBean.class);
        if (item == null) return;
        String spec;
        // For spec_name_one "Red" and spec_name "L" the text becomes "Red  L"; when spec_name
        // fails AppUtil.isNoEmpty, spec_name followed by two spaces is shown instead.
        if (AppUtil.isNoEmpty(item.getSpec_name())) {
            spec = item.getSpec_name_one() + "  " + item.getSpec_name();
        } else {
            spec = item.getSpec_name() + "  ";
        }
        GlideUtil.loadNormalImage(item.getCover_img(), ivIcon);
        // Concatenating with "" turns whatever getGoods_name returns into a String for setText.
        tvName.setText("" + item.getGoods_name());
        tvSpec.setText(spec);
        tvSpec2.setText("数量：" + item.getNum());
    }

    @Override
    public void onRequestData() {

    }

    @Override
    public void onViewClick(View view) {
        // Without a parsed item there is nothing to forward, so clicks are ignored.
        if (item == null) return;
        switch (view.getId()) {
            case R.id.cl_bt1:
                // Each target screen receives a fresh JSON string of the item, in the same form
                // that start expects here.
                RefundActivity.start(context, JSON.toJSONString(item));
                break;
            case R.id.cl_bt2:
                ReturnGoodsActivity.start(context, JSON.toJSONString(item));
                break;
        }
    }
}
