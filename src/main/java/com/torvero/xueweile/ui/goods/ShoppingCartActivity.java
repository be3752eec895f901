/*
 * Shows the user's cart, lets them check rows, keeps a running price for the checked rows, and
 * either sends the checked rows to checkout or asks the presenter to delete them. Which of these
 * the submit button does depends on the header's right-hand label, which onRightClick toggles and
 * onViewClick reads back. The field total is shared by the row-click listener, select-all, delete
 * success and the ShoppingCart event handler, and each writes tvPrice from it. The presenter loads
 * data through onRequestData and answers through shopping_cartSucc and del_shopping_cartSucc.
 * EventBus registration in onCreate is paired with unregistering in onDestroy.
 */
package com.torvero.xueweile.ui.goods;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.torvero.xueweile.R;
import com.torvero.xueweile.adapter.ShoppingCarAdapter;
import com.torvero.xueweile.bean.GoodsOrderBean;
import com.torvero.xueweile.bean.eventbus.ShoppingCart;
import com.torvero.xueweile.bean.eventbus.ShoppingCartNum;
import com.torvero.xueweile.common.BaseMvpActivity;
import com.torvero.xueweile.ui.goods.contract.ShoppingCartContract;
import com.torvero.xueweile.ui.goods.presenter.ShoppingCartPresenter;
import com.torvero.xueweile.utils.AppUtil;
import com.torvero.xueweile.utils.NumberUtils;
import com.torvero.xueweile.utils.baseutils.MyToast;
import com.torvero.xueweile.view.radius.RadiusTextView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 购物车
 */
public class ShoppingCartActivity extends BaseMvpActivity<ShoppingCartPresenter> implements ShoppingCartContract.View{

    /**
     * Passes no extras; the cart rows come from the presenter request in onRequestData.
     */
    public static void start(Context context){
        context.startActivity(new Intent(context,ShoppingCartActivity.class));
    }

    ShoppingCarAdapter adapter;

    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.tv_goto)
    RadiusTextView tvGoto;
    @BindView(R.id.cl_empty)
    ConstraintLayout clEmpty;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.v_line)
    View vLine;
    @BindView(R.id.tv_selelc_all)
    TextView tvSelelcAll;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.llayout_total)
    LinearLayout llayoutTotal;
    @BindView(R.id.tv_submit)
    RadiusTextView tvSubmit;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.ll_main)
    LinearLayout llMain;

    List<GoodsOrderBean> list = new ArrayList<>();

    private float totalPrice;

    @Override
    protected ShoppingCartPresenter initPresenter() {
        return new ShoppingCartPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        setContentView(R.layout.act_shoppingcart);
        // Binding must follow setContentView so ButterKnife can find the views, and registering
        // lets initShopping receive ShoppingCart events.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        setTitleAndLeftAndRi("购物车","编辑");

        // Starts with the list and bottom bar shown and the empty-state layout hidden.
        rvList.setVisibility(View.VISIBLE);
        clEmpty.setVisibility(View.GONE);
        llBottom.setVisibility(View.VISIBLE);

        rvList.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ShoppingCarAdapter();
        rvList.setAdapter(adapter);
        // Tapping iv_check flips isCheck and adds or subtracts that row's price × num, e.g. price
        // "12.5" and num "2" moves total by 25.0. Both fields are strings parsed with
        // Double.parseDouble, so a non-numeric value throws NumberFormatException.
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            GoodsOrderBean goodsItem = adapter.getItem(position);
            if (view.getId() == R.id.iv_check) {
                if (adapter.getItem(position).isCheck) {
                    ((GoodsOrderBean) adapter.getItem(position)).isCheck = false;
                    total -= Double.parseDouble(goodsItem.price) * Double.parseDouble(goodsItem.num);
                } else {
                    ((GoodsOrderBean) adapter.getItem(position)).isCheck = true;
                    total += Double.parseDouble(goodsItem.price) * Double.parseDouble(goodsItem.num);
                }
                tvPrice.setText("¥" + NumberUtils.doubleString(total));
                checkSelectAll();
            }
            // The list refresh runs for any child click, not just iv_check.
            adapter.notifyDataSetChanged();
        });
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // goods_id is turned into a string by concatenation before opening the details screen.
            GoodsDetailsActivity.start(context,false,adapter.getItem(position).goods_id+"");
        });
    }

    @Override
    public void onRequestData() {
        presenter.shopping_cart();
    }

    @Override
    public void onViewClick(View view) {
        switch (view.getId()){
            case R.id.tv_selelc_all:
                // If every row is already checked, all are unchecked and the f_ic_10 icon is
                // shown; otherwise all are checked and f_ic_9 is shown. An empty list counts as
                // all checked, so it takes the uncheck branch.
                if (isShoppingAll()) {
                    setShoppingCheck(false);
                    tvSelelcAll.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.f_ic_10), null, null, null);
                } else {
                    setShoppingCheck(true);
                    tvSelelcAll.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.f_ic_9), null, null, null);
                }
                break;
            case R.id.tv_submit:
                TextView rightTv = (TextView) getHeaderRight();
                String s = rightTv.getText().toString();
                // "编辑" on the header means checkout mode; in delete mode the header reads "完成".
                if (s.equals("编辑")) {
                    // Kept in a field because initShopping later removes these rows from the
                    // adapter when the ShoppingCart event arrives.
                    orderList = new ArrayList<>();
                    for (GoodsOrderBean goodsBean:adapter.getData()){
                        if (goodsBean.isCheck){
                            orderList.add(goodsBean);
                        }
                    }
                    if (!orderList.isEmpty()) {
                        GoodsOrderActivity.start(context, false, orderList);
                    }
                    else {
                        MyToast.show("请选择要结算的商品");
                    }

                } else {
                    List<GoodsOrderBean> list = adapter.getData();
                    String ids = "";
                    for (GoodsOrderBean goodsBean:list){
                        if(goodsBean.isCheck){
                            // Each checked id is followed by a comma, e.g. ids 3 and 7 give
                            // "3,7,", which is trimmed to "3,7" below.
                            ids += goodsBean.id+",";
                        }
                    }
                    if(AppUtil.isNoEmpty(ids)){
                        //去掉最后一个逗号
                        ids = ids.substring(0,ids.length()-1);
                        // Rows stay in the list until del_shopping_cartSucc confirms the deletion.
                        presenter.del_shopping_cart(ids);
                    }else{
                        MyToast.show("请选择要删除的商品");
                    }
                }
                break;
        }
    }

    List<GoodsOrderBean> orderList;

    @Override
    public void onRightClick(View view) {
        // Toggles between checkout and delete mode, changing the submit label and its selected
        // state to match, so onViewClick can choose the action from the header text.
        TextView rightTv = (TextView) getHeaderRight();
        String s = rightTv.getText().toString();
        if (s.equals("编辑")) {
            rightTv.setText("完成");
            tvSubmit.setText("删除");
            tvSubmit.setSelected(true);
        } else {
            rightTv.setText("编辑");
            tvSubmit.setText("结算");
            tvSubmit.setSelected(false);
        }
    }


    /**
     * Running sum of price × num over checked rows; row toggles and deletion change it step by
     * step, while setShoppingCheck and initShopping reset it.
     */
    double total;

    /***
     * 设置是否选择
     */
    private void setShoppingCheck(boolean is) {
        // Rebuilds total from zero; when unchecking, no row adds anything and the label shows
        // ¥0.00.
        total = 0;
        List<GoodsOrderBean> shoppingCarBeans = adapter.getData();
        for (GoodsOrderBean item : shoppingCarBeans) {
            item.isCheck = is;
            if (item.isCheck) {
                total += Double.parseDouble(item.price) * Double.parseDouble(item.num);
            }
        }


        if (is) {
            tvPrice.setText("¥" + NumberUtils.doubleString(total));
        }
        else {
            tvPrice.setText("¥0.00");
        }

        adapter.notifyDataSetChanged();

    }


    /**
     * Returns true for an empty list because the loop never finds an unchecked row.
     */
    private boolean isShoppingAll() {
        List<GoodsOrderBean> shoppingCarBeans = adapter.getData();
        for (GoodsOrderBean item : shoppingCarBeans) {
            if (!item.isCheck) {
                return false;
            }
        }
        return true;

    }


    private void checkSelectAll() {
        // isAll becomes true as soon as any row is unchecked; the filled f_ic_9 icon is set only
        // when no row is unchecked and the list is non-empty.
        boolean isAll = false;
        for (GoodsOrderBean item : adapter.getData()) {
            if (!item.isCheck) {
                isAll = true;
            }
        }

        if (!isAll && adapter.getData() != null && !adapter.getData().isEmpty()) {
            tvSelelcAll.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.f_ic_9), null, null, null);
        }
        else {
            tvSelelcAll.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.f_ic_10), null, null, null);
        }

    }


    /**
     * Runs on the main thread. It clears the shown price and removes from the adapter the rows of
     * the last orderList built in checkout mode that are still checked.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initShopping(ShoppingCart shoppingCart) {
        total = 0;
        tvPrice.setText("¥0.00");
        for (GoodsOrderBean bean : orderList) {
            if (bean.isCheck) {
                adapter.getData().remove(bean);
            }
        }
        adapter.notifyDataSetChanged();
        checkSelectAll();
    }

    @Override
    public void shopping_cartSucc(List<GoodsOrderBean> shoppingCarList) {
        // Replaces the adapter's rows with the fetched list.
        adapter.setNewData(shoppingCarList);
    }

    @Override
    public void del_shopping_cartSucc(JSONObject jsonObject) {
        // Loops over a copy so that removing from adapter.getData() does not break the iteration.
        // Each removed checked row's price × num is taken off total.
        List<GoodsOrderBean> lists = new ArrayList<>();
        lists.addAll(adapter.getData());
        for (GoodsOrderBean item:lists
             ) {
            if (item.isCheck) {
                total -= Double.parseDouble(item.price) * Double.parseDouble(item.num);
                adapter.getData().remove(item);
            }
        }
        tvPrice.setText("¥"+NumberUtils.doubleString(total));
        adapter.notifyDataSetChanged();
        // After the icon is updated, the remaining row count is posted as ShoppingCartNum so
        // subscribers see the new cart size.
        checkSelectAll();
        // 购物车数量改变
        EventBus.getDefault().post(new ShoppingCartNum(adapter.getData().size()));
    }
}
