/*
 * Displays one project, chosen by the id string in the "id" extra. It shows banner images, the
 * title, the intro and HTML content in a web view, plus either a price and pay button or a call
 * button, depending on whether the project was bought. onRequestData asks the presenter for the
 * details, and item_detailSucc keeps the ProjectBean, fills the views and builds the banner list.
 * The activity registers with the default EventBus in onCreate and unregisters in onDestroy; a
 * ProjectPaySucced event triggers a reload so the bought state updates. Scrolling the app bar
 * switches the toolbar between a translucent dark style and an opaque white one.
 */
package com.torvero.xueweile.ui.organization;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvero.xueweile.R;
import com.torvero.xueweile.adapter.BannerView2Holder;
import com.torvero.xueweile.bean.ProjectBean;
import com.torvero.xueweile.bean.eventbus.ProjectPaySucced;
import com.torvero.xueweile.common.BaseMvpActivity;
import com.torvero.xueweile.ui.organization.contract.ProjectDetailsContract;
import com.torvero.xueweile.ui.organization.presenter.ProjectDetailsPresenter;
import com.torvero.xueweile.ui.web.MyWebView;
import com.torvero.xueweile.utils.AppUtil;
import com.torvero.xueweile.utils.baseutils.MyToast;
import com.torvero.xueweile.view.imgborwser.helper.UTPreImageViewHelper;
import com.torvero.xueweile.view.mzbanner.MZBannerView;
import com.torvero.xueweile.view.radius.RadiusTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 项目详情
 */

public class ProjectDetailsActivity extends BaseMvpActivity<ProjectDetailsPresenter>
        implements ProjectDetailsContract.View{

    @BindView(R.id.banner_normal)
    MZBannerView banner_normal;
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
    @BindView(R.id.web)
    MyWebView web;
    @BindView(R.id.vp_choose_type)
    NestedScrollView vpChooseType;
    @BindView(R.id.tv_pay)
    RadiusTextView tvPay;
    @BindView(R.id.tv_price)
    AppCompatTextView tvPrice;
    @BindView(R.id.app_bar)
    AppBarLayout app_bar;
    @BindView(R.id.tv_phone)
    RadiusTextView tvPhone;
    @BindView(R.id.v_divider)
    View v_divider;

    /**
     * Replaced as a whole in item_detailSucc; it starts empty, so a banner tap before any data
     * arrives adds no images.
     */
    List<String> bannerList = new ArrayList<>();
    /**
     * Null until the first details arrive; the phone click checks for that.
     */
    ProjectBean bean;

    @Override
    protected ProjectDetailsPresenter initPresenter() {
        return new ProjectDetailsPresenter();
    }
    public static void start(Context context,int id){
        Intent intent = new Intent(context,ProjectDetailsActivity.class);
        // The int id is stored as a string, for example 42 becomes "42", because onRequestData
        // reads it back with getStringExtra.
        intent.putExtra("id",id+"");
        context.startActivity(intent);
    }
    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        // Makes the status bar translucent so the collapsing header can draw beneath it.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.act_projectdetails);
        ButterKnife.bind(this);
        // This registration must be paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP){
            toolbar.setPadding(0,0,0,0);
        }
        app_bar.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            // per is the fraction of the app bar collapsed. An offset of -300 with a range of 500
            // gives 0.6, which is not above 0.6, so the dark style stays; -350 gives 0.7 and
            // switches to white. A scroll range of 0 makes per NaN, and NaN comparisons are false,
            // so the dark style is chosen.
            float per = Math.abs(verticalOffset* 1.0f)/ appBarLayout.getTotalScrollRange();
            // Past 60% collapsed, the toolbar turns white with dark status-bar icons, a dark back
            // arrow, a dark title and a visible divider. Otherwise it is half-transparent black
            // with a white title and no divider.
            if (per>0.6){
                setStatusBarMode(true);
                headVLeft.setImageResource(R.mipmap.ic_back);
                title.setTextColor(Color.parseColor("#333333"));
                toolbar.setBackgroundColor(Color.parseColor("#ffffff"));
                v_divider.setVisibility(View.VISIBLE);
            }else {
                toolbar.setBackgroundColor(Color.parseColor("#80000000"));
                title.setTextColor(Color.parseColor("#ffffff"));
                setStatusBarMode(false);
                headVLeft.setImageResource(R.mipmap.ic_back_white);
                v_divider.setVisibility(View.GONE);
            }
        });



        hideHeader();
        title.setText("项目详情");
        // Must run before initWeb loads any content into this view.
        web.initWebView();
        banner_normal.setBannerPageClickListener((view, position) -> {
            if (bannerList == null && bannerList.isEmpty()) return;
            // Builds a new image viewer on each tap, adding every banner URL in list order, then
            // opens it at the tapped position so the indexes line up with bannerList.
            UTPreImageViewHelper helper = new UTPreImageViewHelper(this);
            helper.setIndicatorStyle(2);
            helper.setSaveTextMargin(0,0,0,5000);
            for (int i = 0;i<bannerList.size();i++){
                helper.addImageView(new ImageView(context),bannerList.get(i));
            }
            helper.startPreActivity(position);
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void onRequestData() {
        // The page counter is sent along with the id.
        presenter.item_detail(getIntent().getStringExtra("id"),page);
    }

    @Override
    public void onViewClick(View v) {
        switch (v.getId()){
            case R.id.tv_pay:
                ProjectOrderActivity.start(context,bean);
                break;
            case R.id.tv_phone:
                // Does nothing until details have loaded and a phone number is present.
                if (bean == null ||  AppUtil.isEmpty(bean.phone))return;
                callPhone(bean.phone);
                break;

        }
    }
    /**
     * ACTION_DIAL opens the dialer with the number filled in but places no call, so no call
     * permission is needed.
     */
    public void callPhone(String num){
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + num);
        intent.setData(data);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, so the toast and reload are safe
     * wherever the event was posted from.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProjectPaid(ProjectPaySucced succed) {
        MyToast.show("正在刷新");
        onRequestData();
    }

    @Override
    public void item_detailSucc(ProjectBean projectBean) {
        bean = projectBean;
        // thumb holds comma-separated image URLs; "a.jpg,b.jpg" becomes two banner pages. If thumb
        // is empty, the earlier bannerList and banner pages are kept.
        if (AppUtil.isNoEmpty(projectBean.getThumb())){
            // Arrays.asList returns a fixed-size list backed by the split array, so this list
            // cannot have items added or removed.
            bannerList = Arrays.asList(projectBean.getThumb().split(","));
            banner_normal.setPages(bannerList, () -> new BannerView2Holder());
        }
        tvName.setText(projectBean.getTitle()+"");
        tvIntro.setText(projectBean.getIntro()+"");
        initWeb(projectBean.getContent());
        tvPrice.setText("¥"+ projectBean.getPrice());
        // is_buy of 1 means already bought: pay and price are hidden and the call button is shown.
        // Any other value shows the purchase controls.
        if (1 == (projectBean.getIs_buy())){
            tvPay.setVisibility(View.GONE);
            tvPrice.setVisibility(View.GONE);
            tvPhone.setVisibility(View.VISIBLE);
        }else {
            tvPay.setVisibility(View.VISIBLE);
            tvPrice.setVisibility(View.VISIBLE);
            tvPhone.setVisibility(View.GONE);
        }
    }
    /**
     * Wraps the HTML fragment in a full page. The page fixes the viewport to the device width with
     * no zoom, scales images to fit the width, strips table and body spacing, and runs a load-time
     * script that overwrites the href of every link.
     */
    public void initWeb(String data){
        String html = "<html>" +
                "<head>" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">" +
                " <style>" +
                "img{max-width: 100%; width:auto; height:auto;} " +
                "table{border:0;margin:0;border-collapse:collapse;border-spacing:0;} " +
                "table td,table th{padding:0;} " +
                "body,div,ul,li,ol,table{margin:0px;padding:0px}" +
                "</style> " +
                "<script> " +
                "window.onload = function() { " +
                "var lists = document.getElementsByTagName('a'); for (var i = 0; i < lists.length; i++) {lists[i].setAttribute('href', \"http://www.baidu.com?id=lists[i].getAttribute('href'))}}" +
                "</script>" +
                "</head>" +
                "<body>" + data+
                "</body>" +
                "</html>";
        // With about:blank as the base URL, relative paths in the content have no host to resolve
        // against; declaring UTF-8 keeps the Chinese text intact.
        web.loadDataWithBaseURL("about:blank", html, "text/html; charset=" + "utf-8", "utf-8", null);
    }
}
