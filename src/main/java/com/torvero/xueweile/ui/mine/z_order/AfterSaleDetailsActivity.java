/*
 * Shows one refund or return record passed in as a JSON string. initView parses it into item, sets
 * the status banner and builds a three-column grid of the record's images. initData fills the
 * goods, quantity, amount, order number and reason texts from item, so it needs initView to have
 * run first. onRequestData sends nothing, so everything shown comes from the extra.
 */
package com.torvero.xueweile.ui.mine.z_order;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.torvero.xueweile.R;
import com.torvero.xueweile.bean.SalesBean;
import com.torvero.xueweile.common.BaseMvpActivity;
import com.torvero.xueweile.common.ListBaseAdapter;
import com.torvero.xueweile.common.SuperViewHolder;
import com.torvero.xueweile.ui.mine.z_order.contract.AfterSaleDetailsContract;
import com.torvero.xueweile.ui.mine.z_order.presenter.AfterSaleDetailsPresenter;
import com.torvero.xueweile.utils.AppUtil;
import com.torvero.xueweile.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class AfterSaleDetailsActivity extends BaseMvpActivity<AfterSaleDetailsPresenter> implements AfterSaleDetailsContract.View {
    @BindView(R.id.iv_hint)
    AppCompatImageView ivHint;
    @BindView(R.id.tv_hint1)
    AppCompatTextView tvHint1;
    @BindView(R.id.tv_hint2)
    AppCompatTextView tvHint2;
    @BindView(R.id.tv_hint3)
    AppCompatTextView tvHint3;
    @BindView(R.id.cl_top)
    ConstraintLayout clTop;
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
    @BindView(R.id.tv_content)
    AppCompatTextView tvContent;
    @BindView(R.id.tv_price)
    AppCompatTextView tvPrice;
    @BindView(R.id.tv_orderNum)
    AppCompatTextView tvOrderNum;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    List<String> list = new ArrayList<>();
    ListBaseAdapter<String> adapter;
    SalesBean item;
    /**
     * The extra is expected to hold a SalesBean serialized as JSON, as AfterSaleActivity passes
     * it, under the "item" key.
     */
    public static void start(Context context,String item) {
        Intent starter = new Intent(context, AfterSaleDetailsActivity.class);
        starter.putExtra("item",item);
        context.startActivity(starter);
    }

    @Override
    protected AfterSaleDetailsPresenter initPresenter() {
        return new AfterSaleDetailsPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        setContentView(R.layout.act_aftersaledetails);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        setTitleAndLeft("退款/售后");
        item = JSON.parseObject(getIntent().getStringExtra("item"),SalesBean.class);
        // Type 1 and type 2 records with is_back 2 get the grey banner with a success text and the
        // formatted check_time; the two branches differ only in that text. Every other
        // combination, such as type 1 with is_back 1, falls to the orange banner, where only
        // tvHint1 is made visible.
        if(item.getType()==1&&item.getIs_back()==2){//退款成功
            ivHint.setImageResource(R.mipmap.g_ic_28);
            clTop.setBackgroundColor(Color.parseColor("#999999"));
            tvHint1.setVisibility(View.GONE);
            tvHint2.setVisibility(View.VISIBLE);
            tvHint3.setVisibility(View.VISIBLE);
            tvHint2.setText("退款成功");
            tvHint3.setText(AppUtil.getDateTime(item.getCheck_time(),"yyyy年MM月dd日  HH:mm"));
        }else if(item.getType()==2&&item.getIs_back()==2){//退货成功
            ivHint.setImageResource(R.mipmap.g_ic_28);
            clTop.setBackgroundColor(Color.parseColor("#999999"));
            tvHint1.setVisibility(View.GONE);
            tvHint2.setVisibility(View.VISIBLE);
            tvHint3.setVisibility(View.VISIBLE);
            tvHint2.setText("退货成功");
            tvHint3.setText(AppUtil.getDateTime(item.getCheck_time(),"yyyy年MM月dd日  HH:mm"));
        }else{
            ivHint.setImageResource(R.mipmap.g_ic_29);
            clTop.setBackgroundColor(Color.parseColor("#FF9B34"));
            tvHint1.setVisibility(View.VISIBLE);
        }
        rvList.setFocusable(false);
        // Three spans match the modulo-3 column checks in onBindItemHolder.
        rvList.setLayoutManager(new GridLayoutManager(this.context,3));
        adapter = new ListBaseAdapter<String>() {
            @Override
            public void onBindItemHolder(SuperViewHolder holder, int position) {
                FrameLayout view = holder.getView(R.id.fl_main);
                int width = mContext.getResources().getDisplayMetrics().widthPixels;
                int margin = mContext.getResources().getDimensionPixelSize(R.dimen.dip_12);
                // Four margins are removed from the screen width: the left margin of each of the
                // three columns plus the right margin of the last. For example, a 1080 px screen
                // with a 36 px margin gives sma 936 and square cells of 312 px, and
                // 36+312+36+312+36+312+36 fills 1080.
                int sma = width-margin*4;
                RecyclerView.LayoutParams fl_main = (RecyclerView.LayoutParams) view.getLayoutParams();
                fl_main.width = sma/3;
                fl_main.height = fl_main.width;
                // Columns 0 and 1 get only a left margin, while column 2 also gets a right one.
                // Every cell gets a bottom margin for spacing between rows.
                if (holder.getLayoutPosition() % 3 == 0) {
                    fl_main.setMargins(margin, 0, 0, margin);
                } else if (holder.getLayoutPosition() % 3 == 1) {
                    fl_main.setMargins(margin, 0, 0, margin);
                } else if (holder.getLayoutPosition() % 3 == 2) {
                    fl_main.setMargins(margin, 0, margin, margin);
                }
                view.setLayoutParams(fl_main);

                ImageView iv_icon = holder.getView(R.id.iv_icon);
                // The image is given the same square size as its cell.
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) iv_icon.getLayoutParams();
                params.width = fl_main.width;
                params.height = fl_main.width;
                iv_icon.setLayoutParams(params);
                GlideUtil.loadNormalImage(getDataList().get(position),iv_icon);
            }

            @Override
            public int getLayoutId() {
                return R.layout.adapter_pic;
            }
        };
        rvList.setAdapter(adapter);
        // The grid shows item's img_data list, and each entry is passed to GlideUtil as an image
        // source.
        adapter.setDataList(item.getImg_data());
    }

    @Override
    public void initData() {
        // When spec_name is not empty, the text is spec_name_one, two spaces, then spec_name; for
        // example "Red" and "XL" give "Red  XL".
        String spece = AppUtil.isNoEmpty(item.getSpec_name())?
                item.getSpec_name_one()+"  "+item.getSpec_name():
                item.getSpec_name()+"  ";
        GlideUtil.loadNormalImage(item.getCover_img(),ivIcon);
        // Concatenating with an empty string shows a null field as the text null instead of
        // passing null to setText.
        tvName.setText(""+item.getGoods_name());
        tvSpec.setText(spece);
        tvSpec2.setText("数量："+item.getNum());
        tvPrice.setText("¥"+item.getMoney());
        tvOrderNum.setText("订单编号："+item.getOrder_num());
        tvContent.setText(""+item.getReasons());
    }

    @Override
    public void onRequestData() {

    }

    @Override
    public void onViewClick(View v) {

    }
}
