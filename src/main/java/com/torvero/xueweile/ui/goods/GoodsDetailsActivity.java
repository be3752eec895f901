/*
 * Shows one product's details: banner images, name, lowest nonzero price, sales count and an HTML
 * description. The user can collect the product, add it to the cart or buy it, in normal or
 * integral mode. start passes the goods id and mode; onRequestData asks the presenter for the
 * product, and shop_showSucc stores it in bean and fills the views and the attribute dialog. The
 * cart and buy buttons set isAddShopCar and open the dialog. The dialog's confirm callback then
 * either calls add_shopping or opens GoodsOrderActivity.
 */
package com.torvero.xueweile.ui.goods;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.torvero.xueweile.R;
import com.torvero.xueweile.adapter.BannerView2Holder;
import com.torvero.xueweile.bean.GoodsDetailsBean;
import com.torvero.xueweile.bean.GoodsSpecBean;
import com.torvero.xueweile.bean.eventbus.ShoppingCartNum;
import com.torvero.xueweile.common.BaseMvpActivity;
import com.torvero.xueweile.common.app.MyApp;
import com.torvero.xueweile.ui.dialog.GoodsAttributeDialog;
import com.torvero.xueweile.ui.goods.contract.GoodsDetailsContract;
import com.torvero.xueweile.ui.goods.presenter.GoodsDetailsPresenter;
import com.torvero.xueweile.ui.web.MyWebView;
import com.torvero.xueweile.utils.NumberUtils;
import com.torvero.xueweile.utils.baseutils.MyToast;
import com.torvero.xueweile.view.imgborwser.helper.UTPreImageViewHelper;
import com.torvero.xueweile.view.mzbanner.MZBannerView;
import com.torvero.xueweile.view.radius.RadiusTextView;

import java.lang.reflect.Field;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GoodsDetailsActivity extends BaseMvpActivity<GoodsDetailsPresenter> implements GoodsDetailsContract.View {
    /**
     * Puts the mode and goods id in extras under the keys "isIntegral" and "goodsId", which
     * onCreate reads back.
     */
    public static void start(Context context, boolean isIntegral, String goodsId) {
        Intent intent = new Intent(context, GoodsDetailsActivity.class);
        intent.putExtra("isIntegral", isIntegral);
        intent.putExtra("goodsId", goodsId);
        context.startActivity(intent);
    }

    @BindView(R.id.tv_name)
    AppCompatTextView tvName;
    @BindView(R.id.tv_intro)
    AppCompatTextView tvIntro;
    @BindView(R.id.tv_address)
    AppCompatTextView tvAddress;
    @BindView(R.id.head_vLeft)
    ImageView headVLeft;
    @BindView(R.id.head_vTitle)
    TextView title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.app_bar)
    AppBarLayout app_bar;
    @BindView(R.id.web)
    MyWebView web;
    @BindView(R.id.vp_choose_type)
    NestedScrollView vpChooseType;
    @BindView(R.id.iv_collect)
    AppCompatImageView ivCollect;
    @BindView(R.id.tv_shopping)
    RadiusTextView tvShopping;
    @BindView(R.id.tv_pay)
    RadiusTextView tvPay;
    @BindView(R.id.banner_normal)
    MZBannerView banner_normal;
    @BindView(R.id.tv_price)
    AppCompatTextView tvPrice;
    @BindView(R.id.tv_integralPay)
    RadiusTextView tvIntegralPay;
    @BindView(R.id.tv_num)
    AppCompatTextView tvNum;
    /**
     * Created in initView and used by initData's listener, the click handler and the success
     * callbacks that pass it specs and stock.
     */
    GoodsAttributeDialog goodsAttributeDialog;
    boolean flag = false;
    private List<String> bannerList;
    boolean isIntegral;
    /**
     * Null until shop_showSucc runs; onViewClick checks for this before any button uses it.
     */
    GoodsDetailsBean bean;
    String goodsId;

    @Override
    protected GoodsDetailsPresenter initPresenter() {
        return new GoodsDetailsPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        // On API 24 only, this reflects into the platform DecorView and sets its private
        // semi-transparent status bar color to transparent. Any failure is swallowed, so the
        // screen keeps the default color.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            try {
                Class decorViewClazz = Class.forName("com.android.internal.policy.DecorView");
                Field field = decorViewClazz.getDeclaredField("mSemiTransparentStatusBarColor");
                field.setAccessible(true);
                field.setInt(getWindow().getDecorView(), Color.TRANSPARENT);  //改为透明
            } catch (Exception e) {

            }
        }
        setContentView(R.layout.act_goodsdetails);
        ButterKnife.bind(this);
        // Missing extras give false for the mode and null for goodsId.
        isIntegral = getIntent().getBooleanExtra("isIntegral", false);
        goodsId = getIntent().getStringExtra("goodsId");
    }

    @Override
    public void initView() {
        // Before Lollipop the toolbar drops its padding. From Lollipop on, the status bar is made
        // translucent and transparent so the header can draw under it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            toolbar.setPadding(0, 0, 0, 0);
        } else {
            Window window = getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            window.setAttributes(attributes);
            window.setStatusBarColor(Color.TRANSPARENT);
        }

        app_bar.addOnOffsetChangedListener((AppBarLayout appBarLayout, int verticalOffset) -> {
            // Fraction of the app bar scrolled away. With a range of 600 and an offset of -400 it
            // is about 0.67, above 0.6, so the toolbar turns white with a dark title and back
            // icon. At -300 it is 0.5, so it keeps the translucent dark look. A range of 0 with
            // offset 0 gives NaN, which takes the else branch.
            float offsetAlpha = (Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange());
            if (offsetAlpha > 0.6) {
                setStatusBarMode(true);
                headVLeft.setImageResource(R.mipmap.ic_back);
                title.setTextColor(Color.parseColor("#333333"));
                toolbar.setBackgroundColor(Color.parseColor("#ffffff"));
            } else {
                toolbar.setBackgroundColor(Color.parseColor("#80000000"));
                title.setTextColor(Color.parseColor("#ffffff"));
                setStatusBarMode(false);
                headVLeft.setImageResource(R.mipmap.ic_back_white);
            }
        });

        hideHeader();
        title.setText("商品详情");

        // Opens a preview of all banner images, starting at the tapped page index i.
        banner_normal.setBannerPageClickListener((view, i) -> {
            UTPreImageViewHelper helper = new UTPreImageViewHelper(GoodsDetailsActivity.this);
            //设置显示图片数字
            helper.setIndicatorStyle(2);
            helper.setSaveTextMargin(0, 0, 0, 5000);
            for (int j = 0; j < bannerList.size(); j++) {
                helper.addImageView(new ImageView(context), bannerList.get(j));
            }
            helper.startPreActivity(i);
        });

        web.initWebView();

        goodsAttributeDialog = new GoodsAttributeDialog(tvShopping, this, isIntegral);

        // Reads the mode from the intent again. The dialog above got the field copy of the same
        // extra.
        initIntegral(getIntent().getBooleanExtra("isIntegral", false));
    }

    @Override
    public void initData() {
        goodsAttributeDialog.setIDialogListener(new GoodsAttributeDialog.IDialogListener() {
            @Override
            public void onDlgConfirm(int num, String specId) {
                String spec;
                // For spec_type 0 the dialog's specId is ignored and the first spec's id is used.
                // That needs at least one spec, or get(0) throws.
                if (bean.getSpec_type() == 0) {
                    spec = bean.getSpecs().get(0).id;
                } else {
                    spec = specId;
                }

                // The button that opened the dialog set this flag. The cart button adds to the
                // cart through the presenter; the buy and integral buttons open the order screen
                // with the chosen quantity and spec.
                if (isAddShopCar) {
                    presenter.add_shopping(goodsId, spec, num);
                } else {
                    GoodsOrderActivity.start(context, getIntent().getBooleanExtra("isIntegral", false), bean, num, spec, true);
                }
            }

            @Override
            public void onDlgCancel() {
            }
        });
    }

    @Override
    public void onRequestData() {
        presenter.shop_show(goodsId);
    }

    /**
     * Each button in onViewClick sets this before it shows the dialog.
     */
    private boolean isAddShopCar = true;

    @Override
    public void onViewClick(View v) {
        // The click is dropped when loginDialog returns true.
        if (MyApp.getAppPresenter().loginDialog())
            return;
        // Without loaded details no button can work, so the click requests the product again and
        // shows a retry toast.
        if (bean == null) {
            onRequestData();
            MyToast.show("网络异常请重试！");
            return;
        }
        switch (v.getId()) {
            case R.id.iv_collect:
                presenter.shop_collect("2", bean.getId() + "");
                break;
            case R.id.tv_shopping:
                isAddShopCar = true;
                goodsAttributeDialog.display();
                break;
            case R.id.tv_pay:
                isAddShopCar = false;
                goodsAttributeDialog.display();
                break;
            case R.id.tv_integralPay:
                isAddShopCar = false;
                goodsAttributeDialog.display();
                break;
        }
    }

    /**
     * Integral mode hides the collect, cart and buy buttons and shows the price label and integral
     * buy button. Normal mode does the reverse.
     */
    private void initIntegral(boolean isIntegral) {
        if (isIntegral) {
            ivCollect.setVisibility(View.GONE);
            tvShopping.setVisibility(View.GONE);
            tvPay.setVisibility(View.GONE);
            tvPrice.setVisibility(View.VISIBLE);
            tvIntegralPay.setVisibility(View.VISIBLE);
        } else {
            ivCollect.setVisibility(View.VISIBLE);
            tvShopping.setVisibility(View.VISIBLE);
            tvPay.setVisibility(View.VISIBLE);
            tvPrice.setVisibility(View.GONE);
            tvIntegralPay.setVisibility(View.GONE);
        }
    }

    @Override
    public void shop_showSucc(GoodsDetailsBean bean) {
        this.bean = bean;
        // The banner is filled only when there is at least one image; otherwise bannerList keeps
        // its earlier value.
        if (bean.getImg_data() != null && bean.getImg_data().size() != 0) {
            bannerList = bean.getImg_data();

            banner_normal.setPages(bannerList, () -> new BannerView2Holder());
        }

        tvName.setText(bean.getName() + "");
        ivCollect.setImageResource(bean.getIs_collect() == 1 ? R.mipmap.ic_collect_pressed : R.mipmap.ic_collect_normal);
        // maxPrice ends up holding the smallest nonzero price across specs and sub-specs, with 0
        // treated as unset. Prices 0, 30 and a sub-spec of 25 give 30, then 25. If all prices are
        // 0 it stays 0, and a non-numeric price makes parseDouble throw.
        double maxPrice = 0;
        for (GoodsSpecBean goodsSpecBean : bean.getSpecs()) {
            if (Double.parseDouble(goodsSpecBean.price) != 0) {
                if (Double.parseDouble(goodsSpecBean.price) < maxPrice || maxPrice == 0)
                    maxPrice = Double.parseDouble(goodsSpecBean.price);
            }
            if (goodsSpecBean.subspecs != null && !goodsSpecBean.subspecs.isEmpty())
                for (GoodsSpecBean.SonBean son : goodsSpecBean.subspecs) {
                    if (Double.parseDouble(son.price) != 0) {
                        if (Double.parseDouble(son.price) < maxPrice || maxPrice == 0)
                            maxPrice = Double.parseDouble(son.price);
                    }
                }
        }

        // Integral mode appends 积分 to the price; normal mode prefixes it with ¥.
        if (isIntegral) {
            tvIntro.setText(NumberUtils.doubleString(maxPrice) + "积分");
            tvPrice.setText(NumberUtils.doubleString(maxPrice) + "积分");
        } else {
            tvIntro.setText("¥" + NumberUtils.doubleString(maxPrice));
            tvPrice.setText("¥" + NumberUtils.doubleString(maxPrice));
        }
        tvNum.setText(bean.getSales_num() + "人已购买");
        initWeb(bean.getIntros());
        // The price reaches the dialog as a string, so 25 becomes "25.0".
        goodsAttributeDialog.setData(bean.getSpecs(), maxPrice + "", bean.getCover_img(), bean.getStock_num()
                , bean.getSpec_type(), bean.getSpec_name_one(), bean.getSpec_name_two());
    }

    @Override
    public void shop_collect(JSONObject result) {
        // The response is not read. The local collect flag and icon flip: 1 becomes 0, and any
        // other value becomes 1.
        if (bean.getIs_collect() == 1) {
            bean.setIs_collect(0);
            ivCollect.setImageResource(R.mipmap.ic_collect_normal);
        } else {
            bean.setIs_collect(1);
            ivCollect.setImageResource(R.mipmap.ic_collect_pressed);
        }
    }

    @Override
    public void add_shoppingSucc(String result, int stock_num) {
        // result must parse as an integer; it is posted as a ShoppingCartNum on the default
        // EventBus.
        EventBus.getDefault().post(new ShoppingCartNum(Integer.parseInt(result)));
        goodsAttributeDialog.setStockNum(stock_num);
        MyToast.show("加入购物车成功");
    }

    /**
     * Wraps the fragment in a page whose head sets the viewport, limits images to the screen width
     * and zeroes table and block spacing. On load it also rewrites every anchor's href. The page
     * is loaded as UTF-8 with an about:blank base URL.
     */
    public void initWeb(String html) {
        // html是html格式  注意要用html格式
        String head = "<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, " +
                "user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;} table{border:0;margin:0;border-collapse:collapse;border-spacing:0;} table td,table th{padding:0;} body,div,ul,li,ol,table{margin:0px;padding:0px}</style> <script> window.onload = function() { var lists = document.getElementsByTagName('a'); for (var i = 0; i < lists.length; i++) {lists[i].setAttribute('href', \"http://www.baidu.com?id=lists[i].getAttribute('href'))}}</script></head>";
        html = "<html>" + head + "<body>" + html + "</body></html>";

        web.loadDataWithBaseURL("about:blank", html
                , "text/html; charset=" + "utf-8", "utf-8", null);
    }
}
