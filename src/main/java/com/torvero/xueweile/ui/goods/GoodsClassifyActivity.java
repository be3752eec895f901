/*
 * Shows the goods of one class in a two-column staggered grid with pull-to-refresh, load-more and
 * three sort headers. The title and classId come from the launching intent. Each request goes
 * through onRequestData with classId, the current orderby code as a string, and the inherited page
 * counter. Refreshing or changing the sort resets page to 1, load-more increments it, and
 * showFaild steps it back on failure. Results are handed, together with the adapter and refresh
 * layout, to the inherited loadMoreData.
 */
package com.torvero.xueweile.ui.goods;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvero.xueweile.R;
import com.torvero.xueweile.adapter.GoodsAdapter;
import com.torvero.xueweile.bean.GoodsBean;
import com.torvero.xueweile.common.BaseMvpActivity;
import com.torvero.xueweile.retrofit.BaseListEntity;
import com.torvero.xueweile.ui.goods.contract.GoodsClassifyContract;
import com.torvero.xueweile.ui.goods.presenter.GoodsClassifyPresenter;
import com.torvero.xueweile.utils.AppUtil;
import com.torvero.xueweile.view.MySwipeRefreshLayout;
import com.torvero.xueweile.view.radius.RadiusTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:商品分类页面
 */
public class GoodsClassifyActivity extends BaseMvpActivity<GoodsClassifyPresenter> implements GoodsClassifyContract.View {


    @BindView(R.id.llayout_good_first)
    LinearLayout llayoutGoodFirst;
    @BindView(R.id.tv_good_first)
    RadiusTextView tvGoodFirst;
    @BindView(R.id.tv_sale_first)
    RadiusTextView tvSaleFirst;
    @BindView(R.id.llayot_sale_first)
    LinearLayout llayotSaleFirst;
    @BindView(R.id.llayout_price_first)
    LinearLayout llayoutPriceFirst;
    @BindView(R.id.tv_price_first)
    RadiusTextView tvPriceFirst;
    @BindView(R.id.iv_price)
    ImageView ivPrice;

    @BindView(R.id.rv_list)
    RecyclerView rvList;

    @BindView(R.id.swf)
    MySwipeRefreshLayout swf;

    /**
     * Sort code sent with each request: 0 until a header is tapped, then 1 for llayout_good_first,
     * 2 for llayot_sale_first, and 3 or 4 for the price header.
     */
    private int orderby = 0;
    /**
     * Price toggle: 0 means the next price tap sends 4, and 1 means it sends 3.
     */
    private int order_by_price = 0;
    private List<String> list = new ArrayList<>();

    String classId;

    public static void start(Context context, String title, String classId) {
        Intent intent = new Intent(context, GoodsClassifyActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("classId", classId);
        context.startActivity(intent);
    }

    @Override
    protected GoodsClassifyPresenter initPresenter() {
        return new GoodsClassifyPresenter();
    }


    GoodsAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        setContentView(R.layout.act_goodsclassifytop);
        ButterKnife.bind(this);
        // Read once; every goods_list request reuses it.
        classId = getIntent().getStringExtra("classId");
    }

    @SuppressLint("WrongConstant")
    @Override
    public void initView() {
        setTitleAndLeft(getIntent().getStringExtra("title"));
        rvList.setBackgroundColor(Color.parseColor("#f3f3f3"));
        adapter = new GoodsAdapter();
        swf.setBackgroundColor(Color.parseColor("#f3f3f3"));
        // Adds 7 dp of horizontal padding, converted to pixels, on both sides of the grid.
        swf.setPadding(AppUtil.dip2px(context, 7), 0, AppUtil.dip2px(context, 7), 0);
        swf.setOnRefreshListener(() -> {
            // A refresh always restarts from page 1.
            page = 1;
            onRequestData();
        });

        adapter.setOnLoadMoreListener(() -> {
            // The page is advanced before the request; showFaild undoes this if the request fails.
            page++;
            onRequestData();
        }, rvList);
        adapter.disableLoadMoreIfNotFullPage();
        rvList.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        rvList.setAdapter(adapter);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onRequestData() {
        presenter.goods_list(classId, orderby + "", page);
    }

    @Override
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.llayout_good_first:
                // Tapping a header that is already selected sends no new request.
                if (!tvGoodFirst.isSelected()) {
                    tvGoodFirst.setSelected(true);
                    tvSaleFirst.setSelected(false);
                    tvPriceFirst.setSelected(false);
                    ivPrice.setImageResource(R.mipmap.c2_ic_1);
                    orderby = 1;
                    page =1;
                    onRequestData();
                }
                break;
            case R.id.llayot_sale_first:
                if (!tvSaleFirst.isSelected()) {
                    tvGoodFirst.setSelected(false);
                    tvSaleFirst.setSelected(true);
                    tvPriceFirst.setSelected(false);
                    ivPrice.setImageResource(R.mipmap.c2_ic_1);
                    orderby = 2;
                    page =1;
                    onRequestData();
                }
                break;
            // There is no selection guard here, so each tap flips the direction: the first tap
            // sends 4 and sets the toggle to 1, and the next sends 3 and sets it back to 0.
            case R.id.llayout_price_first:
                tvGoodFirst.setSelected(false);
                tvSaleFirst.setSelected(false);
                tvPriceFirst.setSelected(true);
                if (order_by_price == 0) {
                    orderby = 4;
                    order_by_price = 1;
                    ivPrice.setImageResource(R.mipmap.f_ic_2);
                } else {
                    orderby = 3;
                    order_by_price = 0;
                    ivPrice.setImageResource(R.mipmap.f_ic_3);
                }
                // A new sort order starts over from the first page.
                page =1;
                onRequestData();
                break;
        }
    }

    @Override
    public void showFaild(int code, String error) {
        super.showFaild(code, error);
        // Stops both spinners so a failed request leaves neither running.
        swf.setRefreshing(false);
        adapter.loadMoreComplete();
        // A failed load-more steps the page back so the same page is asked for again.
        if (page > 1) {
            // A failed first page leaves page at 1; a failed load of page 3 sets it back to 2, so
            // the next load-more requests page 3 again.
            page--;
        }
    }

    @Override
    public void goods_listSucc(BaseListEntity<GoodsBean> entity) {
        // Only the data list is passed on.
        loadMoreData(adapter, swf, entity.data);
    }


}
