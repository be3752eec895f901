/*
 * Shows a points store: a header with the user's avatar, nickname, points balance and sign-in
 * button sits above a two-column staggered grid of goods, loaded page by page through the
 * presenter. initData fills the header at once from the user cached in MyApp. onRequestData then
 * asks for fresh user info, and the goods request is made only from its success callback, so the
 * header is refreshed before the first goods page loads. Pull-to-refresh and load-more both change
 * the inherited page counter and call integral_goods, and every result goes through loadMoreData.
 * A successful sign-in updates the button and balance in place and writes the user back to MyApp.
 */
package com.torvero.xueweile.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torvero.xueweile.R;
import com.torvero.xueweile.adapter.GoodsAdapter;
import com.torvero.xueweile.bean.GoodsBean;
import com.torvero.xueweile.bean.UserBean;
import com.torvero.xueweile.common.BaseMvpActivity;
import com.torvero.xueweile.common.app.MyApp;
import com.torvero.xueweile.retrofit.BaseListEntity;
import com.torvero.xueweile.ui.mine.contract.IntegralShoppingContract;
import com.torvero.xueweile.ui.mine.presenter.IntegralShoppingPresenter;
import com.torvero.xueweile.utils.AppUtil;
import com.torvero.xueweile.utils.GlideUtil;
import com.torvero.xueweile.utils.NumberUtils;
import com.torvero.xueweile.view.MySwipeRefreshLayout;
import com.torvero.xueweile.view.radius.RadiusTextView;

import java.util.ArrayList;
import java.util.List;

public class IntegralShoppingActivity extends BaseMvpActivity<IntegralShoppingPresenter> implements IntegralShoppingContract.View {
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.swf)
    MySwipeRefreshLayout swf;
    GoodsAdapter adapter;
    View headView;

    AppCompatImageView iv_head;
    AppCompatTextView tv_name;
    RadiusTextView tv_integral, tv_qiandao;
    List<String> list = new ArrayList<>();

    public static void start(Context mContext) {
        Intent intent = new Intent(mContext, IntegralShoppingActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    protected IntegralShoppingPresenter initPresenter() {
        return new IntegralShoppingPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        setContentView(R.layout.act_rv);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        // Inflated with no parent because the adapter, not a layout, attaches it as the list
        // header.
        headView = LayoutInflater.from(context).inflate(R.layout.act_integralshopping_head, null);
        iv_head = (AppCompatImageView) getView(headView, R.id.iv_head);
        tv_name = (AppCompatTextView) getView(headView, R.id.tv_name);
        tv_integral = (RadiusTextView) getView(headView, R.id.tv_integral);

        tv_qiandao = (RadiusTextView) getView(headView, R.id.tv_qiandao);
        adapter = new GoodsAdapter();
        // Switches the adapter into its points-goods mode, so this list is not shown as ordinary
        // goods.
        adapter.setIntegral(true);
        adapter.addHeaderView(headView);
        swf.setBackgroundColor(Color.parseColor("#f3f3f3"));
        swf.setOnRefreshListener(() -> {
            // Refresh starts again from the first page; load-more below adds one to the same
            // counter, so both share the paging state.
            page = 1;
            showLoading();
            presenter.integral_goods(page);
        });
        adapter.setOnLoadMoreListener(() -> {
            page++;
            showLoading();
            presenter.integral_goods(page);
        }, rvList);
        // With few items, the first page may not fill the screen, and this keeps load-more from
        // firing on its own in that case.
        adapter.disableLoadMoreIfNotFullPage();
        rvList.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        rvList.setAdapter(adapter);
    }

    @Override
    public void initData() {
        setTitleAndLeft("积分商城");
        // Serialising the cached user and parsing it back gives a UserBean built from the stored
        // JSON.
        userBean = JSON.parseObject(MyApp.getAppPresenter().getUser().toJSONString(), UserBean.class);
        setData(userBean);
    }

    private void setData(UserBean user) {
        GlideUtil.loadCircleImage(user.getFace(), iv_head);

        // is_sign 1 means the user has already signed in today: grey button labelled "signed in".
        // Any other value gets the orange "sign in" button.
        if (user.getIs_sign() == 1) {
            tv_qiandao.setTextColor(Color.parseColor("#ffffff"));
            tv_qiandao.getDelegate().setBackgroundColor(Color.parseColor("#999999"));
            tv_qiandao.setText("已签到");
        } else {
            tv_qiandao.setTextColor(Color.parseColor("#333333"));
            tv_qiandao.getDelegate().setBackgroundColor(Color.parseColor("#FF9B34"));
            tv_qiandao.setText("签到");
        }

        // A missing or empty nickname shows as a blank name.
        tv_name.setText(AppUtil.isNoEmpty(user.getNickname()) ? user.getNickname() : "");
        // The balance is shown as stored, with the "points" suffix added, for example "120积分".
        tv_integral.setText(user.getIntegral() + "积分");
    }

    @Override
    public void onRequestData() {
        presenter.userInfo();
    }

    @Override
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_qiandao:
                // Sends the sign-in only when a user is loaded and has not signed, so tapping the
                // grey button does nothing.
                if (userBean != null && userBean.getIs_sign() == 0) {
                    presenter.add_sign();
                }
                break;
        }
    }

    @Override
    public void showFaild(int faild, String msg) {
        super.showFaild(faild, msg);
        // Also clears the loading indicator that refresh and load-more showed, so a failed request
        // does not leave it spinning.
        hideLoading();
    }

    @Override
    public void userInfoSucc(JSONObject json) {
        userBean = JSON.parseObject(json.toJSONString(), UserBean.class);
        setData(userBean);
        // The goods request is chained here, so goods never load before user info has come back.
        presenter.integral_goods(page);
    }

    @Override
    public void integral_goodsSucc(BaseListEntity<GoodsBean> data) {
        loadMoreData(adapter, swf, data.data);
    }

    @Override
    public void add_signSucc(JSONObject json) {
        // Marking the local copy as signed makes the click guard above block any further sign-in
        // request.
        userBean.setIs_sign(1);
        tv_qiandao.setTextColor(Color.parseColor("#ffffff"));
        tv_qiandao.getDelegate().setBackgroundColor(Color.parseColor("#999999"));
        tv_qiandao.setText("已签到");

        // The balance is a string, so it is parsed, increased by the "zeng" amount in the reply,
        // and formatted back. For example "120" plus 5.0 gives 125.0 before
        // NumberUtils.doubleString formats it. A balance that is not numeric would make
        // parseDouble throw.
        userBean.setIntegral(NumberUtils.doubleString(Double.parseDouble(userBean.getIntegral()) + json.getDouble("zeng")));
        tv_integral.setText(userBean.getIntegral()+"积分");

        // Stores the updated user, with its new sign state and balance, as the app-wide user, so
        // the next initData reads these values.
        MyApp.getAppPresenter().login(JSON.parseObject(JSON.toJSONString(userBean)));
    }

    /**
     * The user shown in the header. It is replaced on each user-info success, and the click
     * handler checks it for null.
     */
    UserBean userBean;
}
