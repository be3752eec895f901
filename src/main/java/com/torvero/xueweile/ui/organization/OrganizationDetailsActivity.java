/*
 * Shows one organization's details: a photo banner, name, intro, address, phone, and up to two
 * tabs for projects and dynamics. onCreate keeps the id from start's intent, and onRequestData
 * asks OrganizationDetailsPresenter for the details. org_type_detailSucc then stores the bean,
 * fills the views, builds the tabs and hands the bean to each tab fragment. The toolbar switches
 * between a translucent and a solid look as the app bar collapses. Tapping the address or phone
 * opens navigation or the dialer from the stored bean, and Jzvd video is released on pause and
 * gets the first chance at back presses.
 */
package com.torvero.xueweile.ui.organization;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.Jzvd;

import com.flyco.tablayout.SlidingTabLayout;
import com.torvero.xueweile.R;
import com.torvero.xueweile.adapter.BannerView2Holder;
import com.torvero.xueweile.adapter.MyPagerAdapter;
import com.torvero.xueweile.bean.OrganizationBean;
import com.torvero.xueweile.common.BaseMvpActivity;
import com.torvero.xueweile.ui.dialog.NavigationDialog;
import com.torvero.xueweile.ui.organization.contract.OrganizationDetailsContract;
import com.torvero.xueweile.ui.organization.fragment.DynamicFragment;
import com.torvero.xueweile.ui.organization.fragment.ProjectFragment;
import com.torvero.xueweile.ui.organization.presenter.OrganizationDetailsPresenter;
import com.torvero.xueweile.utils.AppUtil;
import com.torvero.xueweile.utils.baseutils.MyToast;
import com.torvero.xueweile.view.NoSrcollViewPage;
import com.torvero.xueweile.view.imgborwser.helper.UTPreImageViewHelper;
import com.torvero.xueweile.view.mzbanner.MZBannerView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OrganizationDetailsActivity extends BaseMvpActivity<OrganizationDetailsPresenter> implements OrganizationDetailsContract.View {

    @BindView(R.id.banner_normal)
    MZBannerView banner_normal;
    @BindView(R.id.tv_name)
    AppCompatTextView tvName;
    @BindView(R.id.tv_intro)
    AppCompatTextView tvIntro;
    @BindView(R.id.tv_address)
    AppCompatTextView tvAddress;
    @BindView(R.id.tv_phone)
    AppCompatTextView tvPhone;
    @BindView(R.id.stllayyout_type)
    SlidingTabLayout stllayyoutType;
    @BindView(R.id.vp_choose_type)
    NoSrcollViewPage vpChooseType;
    @BindView(R.id.head_vLeft)
    ImageView headVLeft;
    @BindView(R.id.head_vTitle)
    TextView title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.app_bar)
    AppBarLayout app_bar;
    @BindView(R.id.v_divider)
    View v_divider;
    List<String> bannerList = new ArrayList<>();

    private ArrayList<Fragment> fragments = new ArrayList<>();
    private final List<String> mTitles = new ArrayList<>();
    private MyPagerAdapter frgAdapter;
    public static void start(Context context, String id, String title) {
        Intent starter = new Intent(context, OrganizationDetailsActivity.class);
        starter.putExtra("id", id);
        starter.putExtra("title", title);
        context.startActivity(starter);
    }

    @Override
    protected OrganizationDetailsPresenter initPresenter() {
        return new OrganizationDetailsPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        // Only on API 24 (VERSION_CODES.N), reflection sets the internal DecorView's
        // semi-transparent status bar color to transparent. Any exception, such as a missing class
        // or field, is swallowed so the screen still opens.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            try {

                Class decorViewClazz = Class.forName("com.android.internal.policy.DecorView");
                Field field = decorViewClazz.getDeclaredField("mSemiTransparentStatusBarColor");
                field.setAccessible(true);
                field.setInt(getWindow().getDecorView(), Color.TRANSPARENT);  //改为透明

            } catch (Exception e) {
            }
        }

        setContentView(R.layout.act_organizationdetails);
        ButterKnife.bind(this);
        organizationId=getIntent().getStringExtra("id");
    }


    String organizationId;

    @Override
    public void initView() {
        // Below API 21 the toolbar padding is zeroed. From API 21 the status bar is made
        // translucent and transparent, so the header draws beneath it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            toolbar.setPadding(0, 0, 0, 0);
        } else {
            Window window = getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;

            window.setAttributes(attributes);

            window.setStatusBarColor(Color.TRANSPARENT);
        }

        app_bar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout1, maxY) -> {

            // maxY is the app bar's vertical offset: zero when expanded and negative when
            // scrolled, so percent is the collapsed fraction. With a scroll range of 400, an
            // offset of -300 gives 0.75 and the solid white toolbar with dark title, dark back
            // icon and divider. An offset of -200 gives 0.5 and the half-transparent black toolbar
            // with white title. A range of 0 gives NaN, which fails the test and keeps the
            // translucent look.
            float tmpY = Math.abs(maxY * 1.0f);
            float percent = tmpY / appBarLayout1.getTotalScrollRange();
            if (percent > 0.6) {
                setStatusBarMode(true);
                headVLeft.setImageResource(R.mipmap.ic_back);
                title.setTextColor(Color.parseColor("#333333"));
                toolbar.setBackgroundColor(Color.parseColor("#ffffff"));
                v_divider.setVisibility(View.VISIBLE);
            } else {
                toolbar.setBackgroundColor(Color.parseColor("#80000000"));
                title.setTextColor(Color.parseColor("#ffffff"));
                setStatusBarMode(false);
                headVLeft.setImageResource(R.mipmap.ic_back_white);
                v_divider.setVisibility(View.GONE);

            }
        });
        hideHeader();
        title.setTextColor(Color.parseColor("#ffffff"));
        title.setText(getIntent().getStringExtra("title"));
        banner_normal.setBannerPageClickListener((view, position) -> {//图片浏览器
            // Clicks before any photos arrive are ignored. Otherwise every banner URL is added to
            // the viewer in order and the viewer opens at the clicked position, so position i
            // shows bannerList entry i.
            if (bannerList == null || bannerList.isEmpty()) return;
            UTPreImageViewHelper helper =
                    new UTPreImageViewHelper(this);


            helper.setIndicatorStyle(
                    2);

            helper.setSaveTextMargin(0, 0, 0, 5000);




            for (int i = 0; i < bannerList.size(); i++) {
                helper.addImageView(
                        new ImageView(context), bannerList.get(i));
            }
            helper.startPreActivity(position);

        });


    }


    @Override
    public void onRequestData() {
        presenter.org_type_detail(organizationId);
    }

    @Override
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_address://导航

                // Both coordinates must be present in the loaded bean. Until org_type_detailSucc
                // runs, bean is null and the toast shows. The dialog takes latitude before
                // longitude.
                if (bean == null || AppUtil.isEmpty(bean.getLongitude()) || AppUtil.isEmpty(bean.getLatitude())) {
                    MyToast.show("暂无地址信息");
                    return;
                }


              new NavigationDialog(context,"设置的标题",bean.getLatitude(),bean.getLongitude()).show();

                break;
            case R.id.tv_phone://拨打电话

                if (bean == null || AppUtil.isEmpty(bean.getTel())) {
                    MyToast.show("暂无电话信息");
                    return;
                }
                callPhone(bean.getTel());

                break;

        }
    }

    /**
     * ACTION_DIAL only opens the dialer with "tel:" plus the number filled in, so no call
     * permission is needed.
     */
    public void callPhone(String phoneNum) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }

    @Override
    public void org_type_detailSucc(OrganizationBean obj) {
        // bean is stored first so the address and phone clicks can use it.
        OrganizationDetailsActivity.this.bean = obj;
        if (AppUtil.isNoEmpty(obj.getPhotos())) {


            // Photos come as one comma-separated string: "a.jpg,b.jpg" yields two banner pages.
            // When the string is empty, bannerList keeps its previous value and the banner gets no
            // pages.
            bannerList = Arrays.asList(obj.getPhotos().split(","));

            banner_normal.setPages(bannerList, () -> new BannerView2Holder());
        }

        tvName.setText(obj.getTitle() + "");

        tvIntro.setText(obj.getIntro() + "");
        tvAddress.setText(obj.getAddress() == null ? "" : obj.getAddress() + "");

        tvPhone.setText(obj.getTel() + "");
        // Projects are always added before dynamics. When both exist, index 0 is the
        // ProjectFragment and index 1 is the DynamicFragment, and the casts in the two-tab branch
        // below depend on this order.
        if (obj.getItems() != null && !obj.getItems().isEmpty()) {
            mTitles.add("项目");
            fragments.add(ProjectFragment.newInstance(1));
        }
        if (obj.getDynamics() != null && !obj.getDynamics().isEmpty()) {
            mTitles.add("动态");
            fragments.add(DynamicFragment.newInstance(1));

        }

        if ((obj.getItems() != null && !obj.getItems().isEmpty() || obj.getDynamics() != null && !obj.getDynamics().isEmpty())) {

            // The offscreen limit equals the tab count, so with two tabs both fragments stay alive
            // while switching.
            vpChooseType.setOffscreenPageLimit(mTitles.size());

            frgAdapter = new MyPagerAdapter(getSupportFragmentManager(), fragments, mTitles);
            vpChooseType.setScanScroll(true);
            vpChooseType.setAdapter(frgAdapter);
            stllayyoutType.setViewPager(vpChooseType);
        } else {
            // With neither list present, pager and tabs are hidden and fragments stays empty, so
            // neither branch below passes the bean on.
            vpChooseType.setVisibility(View.GONE);
            stllayyoutType.setVisibility(View.GONE);
        }
        // A single tab hands the bean to whichever fragment it is and hides the tab strip, leaving
        // only the pager visible.
        if (fragments.size() == 1) {

            if(fragments.get(0) instanceof  ProjectFragment) {

                ((ProjectFragment) fragments.get(0)).onActivityData(obj);
            }
            if(fragments.get(0) instanceof  DynamicFragment) {

                ((DynamicFragment) fragments.get(0)).onActivityData(obj);
            }

            stllayyoutType.setVisibility(View.GONE);
        }else if(fragments.size()==2){
            ProjectFragment projectFragment=(ProjectFragment)fragments.get(0);
            DynamicFragment dynamicFragment=(DynamicFragment)fragments.get(1);
            projectFragment.onActivityData(obj);
            dynamicFragment.onActivityData(obj);

        }

    }

    @Override
    protected void onPause() {
        // Releasing all Jzvd players before super.onPause stops any video once the screen leaves
        // the foreground.
        Jzvd.releaseAllVideos();
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // Jzvd.backPress returns true when the player consumed the press, for example by leaving
        // full screen. In that case the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Null until the first detail response; both click handlers check it.
     */
    OrganizationBean bean;
}
