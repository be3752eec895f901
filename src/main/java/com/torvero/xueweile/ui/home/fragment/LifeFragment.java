/*
 * Shows the life-type (type 3) content screen as three stacked lists: first-level categories in a
 * horizontal row, each category's filter keys in the middle, and the matching articles at the
 * bottom. Loading starts with content_cate_index("3"). Its callback selects the first category and
 * builds the shared query map. The map, together with the page counter, drives every
 * literature_index call. Category clicks, filter changes, load-more and pull-to-refresh all edit
 * that map and page before asking the presenter again. Failures and like results come back through
 * the contract callbacks, and an event-bus message can force a full reload.
 */
package com.torvero.xueweile.ui.home.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONObject;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.torvero.xueweile.R;
import com.torvero.xueweile.adapter.ArtAdapter;
import com.torvero.xueweile.adapter.HomeMidAdapter;
import com.torvero.xueweile.adapter.HomeTopAdapter;
import com.torvero.xueweile.bean.HomeBean;
import com.torvero.xueweile.bean.HomeCateBean;
import com.torvero.xueweile.bean.eventbus.LiteratureRefresh;
import com.torvero.xueweile.common.BaseMvpFragment;
import com.torvero.xueweile.common.app.MyApp;
import com.torvero.xueweile.retrofit.BaseListEntity;
import com.torvero.xueweile.ui.dialog.ShareDialog;
import com.torvero.xueweile.ui.home.TypeSortActivity;
import com.torvero.xueweile.ui.home.fragment.contract.LiteratureContract;
import com.torvero.xueweile.ui.home.fragment.presenter.LiteraturePresenter;
import com.torvero.xueweile.utils.AppUtil;
import com.torvero.xueweile.utils.baseutils.MyLog;
import com.torvero.xueweile.view.CustomRecyclerView;
import com.torvero.xueweile.view.MySwipeRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 生活列表
 */
public class LifeFragment extends BaseMvpFragment<LiteraturePresenter> implements LiteratureContract.View {
    /**
     * Holds the view binding made in onInitView; onDestroyView releases it.
     */
    Unbinder unbinder;
    @BindView(R.id.rv_top)
    RecyclerView rvTop;
    @BindView(R.id.rv_mid)
    CustomRecyclerView rvMid;
    @BindView(R.id.rv_bottom)
    RecyclerView rvBottom;

    /**
     * The three adapters are created in initView and must exist before any presenter callback
     * touches them.
     */
    HomeTopAdapter topAdapter;
    HomeMidAdapter midAdapter;
    ArtAdapter artAdapter;
    @BindView(R.id.scrollview)
    ScrollView scrollview;
    @BindView(R.id.swf)
    MySwipeRefreshLayout swf;

    List<HomeCateBean> topBeanList;
    /**
     * A separate list filled from the first category's keys; it becomes the middle adapter's data.
     */
    List<HomeCateBean.KeysBean> midBeanList;
    List<HomeBean> artBeanList;

    /**
     * 3: 生活
     */
    private final String TYPE = "3";

    @Override
    protected LiteraturePresenter initPresenter() {
        return new LiteraturePresenter();
    }

    @Override
    public View onInitView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.frg_literature, container, false);
        unbinder = ButterKnife.bind(this, inflate);
        EventBus.getDefault().register(this);
        return inflate;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onViewClick(View v) {

    }

    @Override
    public void initView() {
        rvTop.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        topAdapter = new HomeTopAdapter(3);
        rvTop.setAdapter(topAdapter);

        // Clicking the already-selected category only redraws the row. Any other category swaps in
        // its keys, moves the check mark, clears the articles and refetches page 1. The old "val"
        // filter is dropped because it belonged to the previous category's keys.
        topAdapter.setOnItemChildClickListener((adapter1, view, position) -> {
            if (topAdapter.getItem(position).check) {
                topAdapter.notifyDataSetChanged();
                return;
            } else {
                midAdapter.setNewData(topAdapter.getData().get(position).getKeys());
            }
            for (HomeCateBean data : topAdapter.getData()) {
                data.check = false;
            }
            topAdapter.getItem(position).check = true;
            topAdapter.notifyDataSetChanged();

            artAdapter.setNewData(new ArrayList<>());
            page = 1;
            // "type" is left as set in content_cate_indexSucceed; only cate_id, val and page
            // change here.
            map.put("cate_id", topAdapter.getItem(position).getId() + "");
            map.remove("val");
            map.put("page", page + "");
            presenter.literature_index(map);
        });

        rvMid.setLayoutManager(new LinearLayoutManager(context));
        midAdapter = new HomeMidAdapter();
        rvMid.setAdapter(midAdapter);
        midAdapter.setOnItemChildClickListener((adapter12, view, position) -> {
            switch (view.getId()) {
                case R.id.iv_edit:
                    // When loginDialog() returns true, the click stops here and the sort screen is
                    // not opened.
                    if (MyApp.getAppPresenter().loginDialog()) return;
                    TypeSortActivity.start(context, position, midAdapter.getData(),3);
                    break;
                case R.id.iv_down:
                    midAdapter.notifyItemChanged(position);
                    break;
                default:
                    break;
            }
        });

        // Builds "val" from the first flagged value of each key, in key order. For example, key A
        // with value 4 flagged and key B with value 7 flagged gives "4,7," and then "4,7" after
        // trimming. Keys with nothing flagged add nothing.
        midAdapter.setOnListener((position, item) -> {
            String val = "";
            for (HomeCateBean.KeysBean keysBean : midAdapter.getData()) {
                for (HomeCateBean.KeysBean.ValBean valBean : keysBean.getVal()) {
                    if (valBean.flag) {
                        val += valBean.getId() + ",";
                        break;
                    }
                }
            }
            if (val.endsWith(",")) {
                val = val.substring(0, val.length() - 1);
            }

            artAdapter.setNewData(new ArrayList<>());
            page = 1;
            map.put("page", page + "");
            // With no flagged values the filter is removed rather than sent empty, so the request
            // falls back to the category alone.
            if (AppUtil.isNoEmpty(val)) {
                map.put("val", val);
            } else {
                map.remove("val");
            }
            presenter.literature_index(map);

        });

        rvBottom.setLayoutManager(new LinearLayoutManager(context));
        artAdapter = new ArtAdapter();
        // Pull-to-refresh reloads the categories rather than the articles. The callback then
        // rebuilds the map, reselects the first category and fetches page 1.
        swf.setOnRefreshListener(() -> {
            artAdapter.setNewData(new ArrayList<>());
            presenter.content_cate_index("3");
        });
        artAdapter.setOnLoadMoreListener(() -> {
            //加载更多
            page++;
            map.put("page", page + "");
            presenter.literature_index(map);
        }, rvBottom);
        // Set before the adapter is attached to the list.
        artAdapter.disableLoadMoreIfNotFullPage();
        rvBottom.setAdapter(artAdapter);
        artAdapter.setOnItemChildClickListener((adapter13, view, position) -> {
            switch (view.getId()) {
                case R.id.iv_zan:
                    if (MyApp.getAppPresenter().loginDialog()) return;
                    // The like result arrives in dynamic_likeSucceed with this same position,
                    // which is used to find the row to update.
                    presenter.dynamic_like(3, artAdapter.getItem(position).getId(), position);
                    break;
                case R.id.iv_share:
                    HomeBean item = artAdapter.getItem(position);
                    ShareDialog shareDialog = new ShareDialog(context, "", item.getContent(), item.getTitle(), "http://share.example/index/index/share?type=3&id=" + item.getId(), new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {

                        }

                        @Override
                        public void onResult(SHARE_MEDIA share_media) {
                            MyLog.e("分享成功");
                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media) {

                        }
                    });
                    shareDialog.show();
                    break;
                // Flips the row's expanded state; the notify after the switch redraws it.
                case R.id.ll_open:
                    if (artAdapter.getItem(position).isOpen) {
                        artAdapter.getItem(position).isOpen = false;
                    } else {
                        artAdapter.getItem(position).isOpen = true;
                    }
                    break;
            }
            // Runs for every child click, including share, so the list is redrawn each time.
            artAdapter.notifyDataSetChanged();
        });
    }

    @Override
    public void onRequestData() {
        // Reached on first load and from the refresh event; the type sent is always "3".
        presenter.content_cate_index("3");
    }

    /**
     * 一级分类
     *
     * @param list
     */
    @Override
    public void content_cate_indexSucceed(List<HomeCateBean> list) {
        // The top row is replaced even when the list is empty. With no categories the method then
        // stops, leaving the middle list and the query map as they were.
        topAdapter.setNewData(list);
        if (list == null || list.isEmpty()) return;
        list.get(0).check = true;
        midBeanList = new ArrayList<>();
        for (HomeCateBean.KeysBean item : list.get(0).getKeys()) {
            midBeanList.add(item);
        }
        midAdapter.setNewData(midBeanList);

        // A fresh map discards any cate_id, val or page left from earlier browsing, so a refresh
        // always starts from the first category, unfiltered, at page 1.
        map = new HashMap<>();
        page = 1;
        map.put("type", "3");
        map.put("cate_id", list.get(0).getId() + "");
        map.put("page", page + "");
        presenter.literature_index(map);
    }

    /**
     * Shared query parameters for literature_index. Initialised empty, so load-more before the
     * first category load would send only "page".
     */
    HashMap<String, String> map = new HashMap<>();

    /**
     * 文学列表
     *
     * @param listEntity
     */
    @Override
    public void literature_indexSucceed(BaseListEntity<HomeBean> listEntity) {
        // The page's rows, the adapter and the refresh layout are passed to the base class helper,
        // which appends or replaces the articles.
        loadMoreData(artAdapter, swf, listEntity.data);
    }

    @Override
    public void life_searchSucceed(BaseListEntity<HomeBean> listEntity) {

    }

    @Override
    public void dynamic_likeSucceed(JSONObject data, int position) {
        // Toggles the local like state from the row's current value rather than from the server
        // reply. A liked row with 5 likes becomes unliked with 4; an unliked row with 5 becomes
        // liked with 6.
        if (artAdapter.getItem(position).getIs_like() == 1) {
            artAdapter.getItem(position).setIs_like(0);
            artAdapter.getItem(position).setLike_count(artAdapter.getItem(position).getLike_count() - 1);
        } else {
            artAdapter.getItem(position).setIs_like(1);
            artAdapter.getItem(position).setLike_count(artAdapter.getItem(position).getLike_count() + 1);
        }
        artAdapter.notifyDataSetChanged();
    }

    @Override
    public void showFaild(int code, String msg) {
        super.showFaild(code, msg);
        swf.setRefreshing(false);
        // A failed load-more steps the page back so the same page is asked for again.
        if (artAdapter.isLoading() && page > 1) page--;
        artAdapter.loadMoreComplete();
    }

    /**
     * Delivered on the main thread because onRequestData leads to adapter updates. Messages for
     * other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(LiteratureRefresh literatureRefresh) {
        if (literatureRefresh.type == 3) {
            onRequestData();
        }
    }
}
