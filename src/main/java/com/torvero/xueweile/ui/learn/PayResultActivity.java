/*
 * Shows the result of a payment for a class, project or goods order, and closes the screens that
 * led to it. Callers pass pageType and isSuccess, and startGoodsIntegral also passes isIntegral
 * for points exchanges. initView uses these values to set the title, icon, hint and button text.
 * onViewClick, and onLeftClick (which back also reaches), close named activity classes through the
 * app manager. On class or project success, onViewClick first posts an EventBus event. pageType is
 * set in initView, and both click handlers switch on it.
 */
package com.torvero.xueweile.ui.learn;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvero.xueweile.R;
import com.torvero.xueweile.bean.eventbus.ClassPaySucced;
import com.torvero.xueweile.bean.eventbus.ProjectPaySucced;
import com.torvero.xueweile.common.BaseMvpActivity;
import com.torvero.xueweile.common.app.MyApp;
import com.torvero.xueweile.ui.goods.GoodsClassifyActivity;
import com.torvero.xueweile.ui.goods.GoodsDetailsActivity;
import com.torvero.xueweile.ui.goods.GoodsOrderActivity;
import com.torvero.xueweile.ui.goods.GoodsSearchResultActivity;
import com.torvero.xueweile.ui.learn.contract.PayResultContract;
import com.torvero.xueweile.ui.learn.presenter.PayResultPresenter;
import com.torvero.xueweile.ui.mine.IntegralShoppingActivity;
import com.torvero.xueweile.ui.mine.MineOrderActivity;
import com.torvero.xueweile.ui.organization.OrganizationDetailsActivity;
import com.torvero.xueweile.ui.organization.ProjectDetailsActivity;
import com.torvero.xueweile.ui.organization.ProjectOrderActivity;
import com.torvero.xueweile.view.radius.RadiusTextView;

import org.greenrobot.eventbus.EventBus;

public class PayResultActivity extends BaseMvpActivity<PayResultPresenter> implements PayResultContract.View {

    @BindView(R.id.iv_icon)
    AppCompatImageView ivIcon;
    @BindView(R.id.tv_hint)
    AppCompatTextView tvHint;
    @BindView(R.id.tv_see)
    RadiusTextView tvSee;
    @BindView(R.id.tv_hint2)
    AppCompatTextView tvHint2;

    private String pageType;
    private boolean isSuccess;
    /**
     * Defaults to false when the screen is opened through start, because only startGoodsIntegral
     * puts this extra.
     */
    private boolean isIntegral; //是否积分兑换的商品


    public static void start(Context context, String pageType, boolean isSuccess) {
        Intent starter = new Intent(context, PayResultActivity.class);
        starter.putExtra("isSuccess", isSuccess);
        starter.putExtra("pageType", pageType);
        context.startActivity(starter);
    }

    public static void startGoodsIntegral(Context context, String pageType, boolean isSuccess, boolean isIntegral) {
        Intent starter = new Intent(context, PayResultActivity.class);
        starter.putExtra("isSuccess", isSuccess);
        starter.putExtra("pageType", pageType);
        starter.putExtra("isIntegral", isIntegral);
        context.startActivity(starter);
    }

    @Override
    protected PayResultPresenter initPresenter() {
        return new PayResultPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        setContentView(R.layout.act_payresult);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {

        pageType = getIntent().getStringExtra("pageType");
        isSuccess = getIntent().getBooleanExtra("isSuccess", false);
        isIntegral = getIntent().getBooleanExtra("isIntegral", false);

        // Switching on a String requires pageType to be non-null, so every caller must pass it. A
        // value other than the three cases leaves the layout's default texts and sets no title.
        switch (pageType) {
            case "class":
            // Class and project payments share the same texts and icons.
            case "project":
                if (isSuccess) {
                    setTitleAndLeft("支付成功");
                    ivIcon.setImageResource(R.mipmap.ic_succeed);
                    tvHint.setText("恭喜您支付成功");
                    tvSee.setText("立即查看");
                } else {
                    setTitleAndLeft("支付失败");
                    ivIcon.setImageResource(R.mipmap.ic_failure);
                    tvHint.setText("支付失败");
                    tvSee.setText("重新支付");
                    // Points exchanges cannot be paid again, so the retry button is hidden and
                    // tvHint2 is shown in its place.
                    if (isIntegral) { //积分兑换支付，不能重新支付
                        tvSee.setVisibility(View.GONE);
                        tvHint2.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case "goods":
                if (isSuccess) {
                    setTitleAndLeft("支付成功");
                    ivIcon.setImageResource(R.mipmap.ic_succeed);
                    tvHint.setText("恭喜您支付成功");
                    // The goods success button carries different text from the class and project
                    // one, and its click starts no detail screen.
                    tvSee.setText("再逛逛");
                } else {
                    setTitleAndLeft("支付失败");
                    ivIcon.setImageResource(R.mipmap.ic_failure);
                    tvHint.setText("支付失败");
                    tvSee.setText("重新支付");
                    if (isIntegral) { //积分兑换支付，不能重新支付
                        tvSee.setVisibility(View.GONE);
                        tvHint2.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void onRequestData() {

    }

    @Override
    public void onViewClick(View v) {
        // On failure every type only finishes this screen, which returns to the screen that opened
        // it.
        switch (pageType) {
            case "class":
                if (isSuccess) {
                    // The event is posted before the screens are closed, so subscribers learn of
                    // the success. Then ClassOrderActivity and this screen are killed.
                    EventBus.getDefault().post(new ClassPaySucced());
                    MyApp.getAppView().getAppManager().killActivity(ClassOrderActivity.class, PayResultActivity.class);
                } else {
                    finish();
                }
                break;
            case "project":
                if (isSuccess) {
                    EventBus.getDefault().post(new ProjectPaySucced());
                    MyApp.getAppView().getAppManager().killActivity(ProjectOrderActivity.class, PayResultActivity.class);
                } else {
                    finish();
                }
                break;
            case "goods":
                if (isSuccess) {
                    // For points goods, the order list is started before the points shop, goods
                    // detail, order and result screens are killed. For ordinary goods, the search,
                    // classify, detail, order and result screens are killed, and no new screen is
                    // started.
                    if (isIntegral) {
                        MineOrderActivity.start(context);
                        MyApp.getAppView().getAppManager().killActivity(IntegralShoppingActivity.class, GoodsDetailsActivity.class, GoodsOrderActivity.class, PayResultActivity.class);
                    } else {
                        MyApp.getAppView().getAppManager().killActivity(GoodsSearchResultActivity.class, GoodsClassifyActivity.class, GoodsDetailsActivity.class, GoodsOrderActivity.class, PayResultActivity.class);
                    }
                } else {
                    finish();
                }
                break;
        }
    }


    @Override
    public void onBackPressed() {
        // Back behaves like the title bar's left button, so it closes the whole order chain and
        // not only this screen.
        onLeftClick();
    }

    @Override
    public void onLeftClick() {
        // Ignores isSuccess. For class and project it closes more screens than the success button
        // does: it also closes the detail screens. For points goods it also closes
        // GoodsDetailsActivity.
        switch (pageType) {
            case "class":
                MyApp.getAppView().getAppManager().killActivity(ClassOrderActivity.class, ClassDetailsActivity.class, PayResultActivity.class);
                break;
            case "project":
                MyApp.getAppView().getAppManager().killActivity(ProjectOrderActivity.class, ProjectDetailsActivity.class, OrganizationDetailsActivity.class, PayResultActivity.class);
                break;
            case "goods":
                if (isIntegral) {
                    MyApp.getAppView().getAppManager().killActivity(GoodsDetailsActivity.class, GoodsOrderActivity.class, PayResultActivity.class);
                } else {
                    MyApp.getAppView().getAppManager().killActivity(GoodsOrderActivity.class, PayResultActivity.class);
                }
                break;
        }

    }
}
