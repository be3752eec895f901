/*
 * Shows the shop home screen: a header with a banner pager and a four-column category grid, above
 * a two-column staggered list of hot goods. One presenter.shop_home request fills all of it in
 * shop_homeSucc, which also sets the cart badge from the cart count. Pull-to-refresh repeats the
 * same request. A ShoppingCartNum event from EventBus adjusts or replaces the badge number, and
 * taps on the search box and cart icon open search and the cart.
 */
package com.torvero.xueweile.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.bingoogolapple.badgeview.BGABadgeImageView;

import com.torvero.xueweile.R;
import com.torvero.xueweile.adapter.BannerViewHolder;
import com.torvero.xueweile.adapter.GoodsAdapter;
import com.torvero.xueweile.adapter.GoodsClassifyAdapter;
import com.torvero.xueweile.bean.BannerBean;
import com.torvero.xueweile.bean.GoodsHomeBean;
import com.torvero.xueweile.bean.eventbus.ShoppingCartNum;
import com.torvero.xueweile.common.BaseMvpFragment;
import com.torvero.xueweile.ui.fragment.contract.GoodsContract;
import com.torvero.xueweile.ui.fragment.presenter.GoodsPresenter;
import com.torvero.xueweile.ui.goods.GoodsDetailsActivity;
import com.torvero.xueweile.ui.goods.ShoppingCartActivity;
import com.torvero.xueweile.ui.home.HomeSearchActivity;
import com.torvero.xueweile.utils.AppUtil;
import com.torvero.xueweile.view.MySwipeRefreshLayout;
import com.torvero.xueweile.view.mzbanner.MZBannerView;
import com.torvero.xueweile.view.radius.RadiusTextView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoodsFragment extends BaseMvpFragment<GoodsPresenter> implements GoodsContract.View {


    Unbinder unbinder;
    @BindView(R.id.tv_search)
    RadiusTextView tvSearch;
    /**
     * Found by id in onInitView rather than bound by annotation; its clicks still reach
     * onViewClick through the generated binding.
     */
    BGABadgeImageView bivShopping;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.swf)
    MySwipeRefreshLayout swf;
    /**
     * Set only when shop_homeSucc gets a non-empty banner list; the banner click listener indexes
     * into it by page position.
     */
    private List<BannerBean> bannerList;
    GoodsClassifyAdapter adapter2;
    GoodsAdapter adapter;

    View headView;
    MZBannerView banner_normal;
    RecyclerView rv_mid;

    @Override
    public View onInitView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        final View root = inflater.inflate(R.layout.flg_fourthly, container, false);
        bivShopping = (BGABadgeImageView) getView(root,R.id.biv_shopping);
        unbinder = ButterKnife.bind(this, root);
        EventBus.getDefault().register(this);
        return root;
    }

    @Override
    public void initView() {
        // Inflated without a parent and added as the goods adapter's header, so the banner and
        // categories scroll with the list.
        headView = LayoutInflater.from(context).inflate(R.layout.flg_fourthly_head, null);
        banner_normal = (MZBannerView) getView(headView,R.id.banner_normal);

        banner_normal.setBannerPageClickListener((a,p)->{
            BannerBean bean = bannerList.get(p);
            // Only banners whose mold is 5 open goods details, using content_id; taps on other
            // banners do nothing.
            if(bean.getMold() == 5){
                GoodsDetailsActivity.start(context,false,""+bean.getContent_id());
            }
        });
        rv_mid = (RecyclerView) getView(headView,R.id.rv_mid);
        rv_mid.setLayoutManager(new GridLayoutManager(context,4));
        adapter2 = new GoodsClassifyAdapter();
        rv_mid.setAdapter(adapter2);

        adapter = new GoodsAdapter();
        adapter.addHeaderView(headView);

        // There is no page counter here; each refresh reloads the whole home payload.
        swf.setOnRefreshListener(() -> {
            onRequestData();
        });

        rvList.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        rvList.setAdapter(adapter);
    }

    @Override
    public void onRequestData() {
        presenter.shop_home();
    }

    @Override
    @OnClick({R.id.tv_search, R.id.biv_shopping})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_search:
                HomeSearchActivity.start(context, "goods");
                break;
            case R.id.biv_shopping:
                ShoppingCartActivity.start(context);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering here stops initShoppingCart from receiving events once the view is gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
        this.unbinder.unbind();
    }

    @Override
    protected GoodsPresenter initPresenter() {
        return new GoodsPresenter();
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initShoppingCart(ShoppingCartNum shoppingCartNum) {
        // When operation is true, the event's num is subtracted from the current badge: a badge of
        // "5" with num 2 gives "3". A blank or "0" badge leaves num empty. Otherwise, the event's
        // num replaces the badge.
        String num = "";
        if (shoppingCartNum.operation) {

            String s = bivShopping.getBadgeViewHelper().getBadgeText();
            if (!AppUtil.isEmpty(s) && !s.equals("0"))
                num = String.valueOf(Integer.parseInt(s) - shoppingCartNum.num);
        } else {
            num = String.valueOf(shoppingCartNum.num);
        }

        // An empty or "0" result hides the badge instead of showing zero.
        if (!AppUtil.isEmpty(num) && !num.equals("0")) {
           bivShopping.showTextBadge(num);
        } else {
           bivShopping.hiddenBadge();
        }
    }

    @Override
    public void shop_homeSucc(GoodsHomeBean goodsHomeBean) {
        String num = "";
        // A cart count of 0 leaves num empty, which hides the badge below.
        if (goodsHomeBean.getCart_count() != 0)
            num = String.valueOf(goodsHomeBean.getCart_count());
        if (!AppUtil.isEmpty(num) && !num.equals("0")) {
            bivShopping.showTextBadge(num);
        } else {
            bivShopping.hiddenBadge();
        }

        // With no banners, the previous pages and bannerList are left as they were.
        if (goodsHomeBean.getBanners() != null && goodsHomeBean.getBanners().size() != 0) {
            bannerList = goodsHomeBean.getBanners();
            banner_normal.setPages(bannerList, () -> new BannerViewHolder());
        }
        // Categories and hot goods are replaced on every success.
        adapter2.setDataList(goodsHomeBean.getCategories());
        adapter.setNewData(goodsHomeBean.getHot());
        swf.setRefreshing(false);
    }

    @Override
    public void showFaild(int requestType, String message) {
        super.showFaild(requestType, message);
        // On failure only the refresh spinner stops; the content shown stays.
        swf.setRefreshing(false);
    }


    @Override
    public void initData() {

    }

}
