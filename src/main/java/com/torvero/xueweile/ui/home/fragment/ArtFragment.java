/*
 * Shows three levels: a horizontal row of categories, the selected category's key groups, and a
 * paged list of results filtered by the chosen keys. onRequestData loads the categories. Their
 * success callback checks the first one, fills the key groups, rebuilds the shared query map and
 * requests page 1. Category taps, key selections, pull-to-refresh and load-more all edit that one
 * map and the inherited page counter before calling literature_index again. showFaild steps the
 * page back after a failed load-more. Editing a key group opens TypeSortActivity, and its
 * LiteratureRefresh event with type 2 reloads everything here.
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
import com.torvero.xueweile.bean.ArtBean;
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

public class ArtFragment extends BaseMvpFragment<LiteraturePresenter> implements LiteratureContract.View {
    @BindView(R.id.rv_top)
    RecyclerView rvTop;
    @BindView(R.id.rv_mid)
    CustomRecyclerView rvMid;
    @BindView(R.id.rv_bottom)
    RecyclerView rvBottom;
    @BindView(R.id.scrollview)
    ScrollView scrollview;
    @BindView(R.id.swf)
    MySwipeRefreshLayout swf;

    HomeTopAdapter topAdapter;
    HomeMidAdapter midAdapter;
    ArtAdapter artAdapter;
    List<HomeCateBean> topBeanList;
    List<HomeCateBean.KeysBean> midBeanList;
    List<ArtBean> artBeanList;
    /**
     * Query sent with every literature_index call: type, cate_id, page and, when any key value is
     * selected, val. It is replaced wholesale each time the categories load.
     */
    HashMap<String, String> map = new HashMap<>();
    /**
     * Passed to content_cate_index; the same 2 is used for the map's type, the TypeSortActivity
     * type, the refresh filter and the like call.
     */
    final String TYPE = "2";

    Unbinder unbinder;

    @Override
    protected LiteraturePresenter initPresenter() {
        return new LiteraturePresenter();
    }

    @Override
    public View onInitView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_literature, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Registration is tied to the view's lifetime and undone in onDestroyView, so refresh only
        // runs while the views exist.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Unregistering before unbind means no refresh event can arrive after the bound views are
        // nulled.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void initView() {
        rvTop.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        topAdapter = new HomeTopAdapter(2);
        rvTop.setAdapter(topAdapter);
        // Tapping the already checked category only redraws. Any other tap shows its key groups,
        // makes it the only checked category, clears the results and starts again at page 1.
        topAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                    if (topAdapter.getItem(position).check) {
                        topAdapter.notifyDataSetChanged();
                        return;
                    }
                    midAdapter.setNewData(topAdapter.getData().get(position).getKeys());
                    for (HomeCateBean h : topAdapter.getData()) {
                        h.check = false;
                    }
                    topAdapter.getItem(position).check = true;
                    topAdapter.notifyDataSetChanged();
                    artAdapter.setNewData(new ArrayList<>());
                  page=1;
                    map.put("cate_id", "" + topAdapter.getItem(position).getId());
                    // val is dropped so key selections from the previous category don't filter the
                    // new one.
                    map.remove("val");
                    map.put("page", "" + page);
                    presenter.literature_index(map);
                }

        );
        rvMid.setLayoutManager(new LinearLayoutManager(context));
        midAdapter = new HomeMidAdapter();
        rvMid.setAdapter(midAdapter);
        midAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.iv_down:
                    midAdapter.notifyItemChanged(position);
                    break;
                case R.id.iv_edit:
                    // When loginDialog() returns true, the sort screen is not opened.
                    if (MyApp.getAppPresenter().loginDialog()) return;
                    // Passes the tapped group's index and every group. The 2 comes back in the
                    // LiteratureRefresh event that refresh listens for.
                    TypeSortActivity.start(context, position, midAdapter.getData(), 2);
                    break;
            }
        });
        // Builds val from the id of the first flagged value in each key group, skipping groups
        // with none. Example: flagged ids 5 and 9 in two groups give "5,9," which is trimmed to
        // "5,9"; no flags removes val entirely.
        midAdapter.setOnListener((item, position) -> {
            String val = "";
            for (HomeCateBean.KeysBean kkk : midAdapter.getData()
            ) {
                for (HomeCateBean.KeysBean.ValBean vb : kkk.getVal()) {
                    if (vb.flag) {
                        val += vb.getId() + ",";
                        break;
                    }
                }
            }
            if (val.endsWith(",")) val = val.substring(0, val.length() - 1);
            artAdapter.setNewData(new ArrayList<>());
          page=1;
            map.put("page", "" + page);
            if (AppUtil.isNoEmpty(val)) map.put("val", val);
            else map.remove("val");
            presenter.literature_index(map);
        });


        rvBottom.setLayoutManager(new LinearLayoutManager(context));
        artAdapter = new ArtAdapter();

        // Pull-to-refresh clears the results and reloads the categories; their callback then
        // resets the map and page.
        swf.setOnRefreshListener(() -> {
            artAdapter.setNewData(new ArrayList<>());
            presenter.content_cate_index(TYPE);
        });
        // Keeps the current cate_id and val and only advances page; showFaild undoes the step if
        // the request fails.
        artAdapter.setOnLoadMoreListener(() -> {
            page++;
            map.put("page", "" + page);
            presenter.literature_index(map);
        }, rvBottom);
        artAdapter.disableLoadMoreIfNotFullPage();

        rvBottom.setAdapter(artAdapter);
        artAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.iv_zan:
                    if (MyApp.getAppPresenter().loginDialog()) return;
                    // The position is handed back to dynamic_likeSucceed so the same row can be
                    // updated locally.
                    presenter.dynamic_like(2, artAdapter.getItem(position).getId(), position);
                    break;
                case R.id.iv_share:
                    HomeBean a = artAdapter.getItem(position);
                    // Only a successful share is acted on, and only by logging.
                    ShareDialog dialog = new ShareDialog(context, "", a.getContent(), a.getTitle(), "http://share.example/index/index/share?type=2&id=" + a.getId(), new UMShareListener() {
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
                    dialog.show();
                    break;
                case R.id.ll_open:
                    // Toggles the row's expanded flag; the redraw below applies it.
                    if (artAdapter.getItem(position).isOpen) {
                        artAdapter.getItem(position).isOpen = false;
                    } else {
                        artAdapter.getItem(position).isOpen = true;
                    }
                    break;
            }
            // Runs after every branch, including the like tap before its response arrives.
            artAdapter.notifyDataSetChanged();
        });
    }

    @Override
    public void initData() {
    }

    @Override
    public void onRequestData() {
        // Starts the chain content_cate_index → content_cate_indexSucceed → literature_index.
        presenter.content_cate_index(TYPE);
    }

    @Override
    public void life_searchSucceed(BaseListEntity<HomeBean> item) {

    }

    @Override
    public void content_cate_indexSucceed(List<HomeCateBean> data) {
        // Set before the empty check, so an empty reply still clears the category row while
        // leaving the key groups and results as they were.
        topAdapter.setNewData(data);
        if (data == null || data.isEmpty()) return;
        // The first category is checked by default, and its keys fill the middle list.
        data.get(0).check = true;
        midBeanList = new ArrayList<>();
        for (HomeCateBean.KeysBean k : data.get(0).getKeys()
        ) {
            midBeanList.add(k);
        }
        midAdapter.setNewData(midBeanList);

        // A fresh map discards any earlier cate_id, val and page.
        map = new HashMap<>();
        map.put("type", "2");
        map.put("cate_id", "" + data.get(0).getId());
        page = 1;
        map.put("page", "" + page);
        presenter.literature_index(map);
    }

    @Override
    public void literature_indexSucceed(BaseListEntity<HomeBean> item) {
        // Hands this page's data to the base class's loadMoreData along with the result adapter
        // and the refresh layout.
        loadMoreData(artAdapter, swf, item.data);

    }

    @Override
    public void dynamic_likeSucceed(JSONObject jsonObject, int position) {
        // Flips the like locally instead of reloading; for example, is_like 1 with 7 likes becomes
        // is_like 0 with 6.
        if(artAdapter.getItem(position).getIs_like()==1) {
            artAdapter.getItem(position).setIs_like(0);
            artAdapter.getItem(position).setLike_count(artAdapter.getItem(position).getLike_count() - 1);
        }else{
            artAdapter.getItem(position).setIs_like(1);
            artAdapter.getItem(position).setLike_count(artAdapter.getItem(position).getLike_count()+1);
        }
        artAdapter.notifyDataSetChanged();
    }

    @Override
    public void showFaild(int code, String msg) {
        super.showFaild(code, msg);
        swf.setRefreshing(false);
        // A failed load-more steps the page back so the same page is asked for again.
        if (artAdapter.isLoading() && page > 1) page--;
        // isLoading is read above before this call clears the loading state, which lets another
        // load-more trigger later.
        artAdapter.loadMoreComplete();
    }

    @Override
    public void onViewClick(View v) {

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(LiteratureRefresh refresh) {
        // TypeSortActivity posts the type it was started with, so only events with type 2 reload
        // this screen.
        if(refresh.type==2) onRequestData();
    }
}
