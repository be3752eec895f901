/*
 * Lists search results for a keyword passed in the fragment arguments, with paging, pull to
 * refresh, and like, expand and share actions per item. onRequestData builds the query from the
 * fixed type, the keyword and the current page and calls life_search; life_searchSucceed passes
 * the rows to the base load-more helper. Refresh sets page back to 1 and load-more advances it,
 * and both reuse onRequestData; showFaild rolls back a failed load-more. The category and
 * literature callbacks are empty, so only search and like results are handled.
 */
package com.torvero.xueweile.ui.home.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONObject;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.torvero.xueweile.R;
import com.torvero.xueweile.adapter.ArtAdapter;
import com.torvero.xueweile.bean.ArtBean;
import com.torvero.xueweile.bean.HomeBean;
import com.torvero.xueweile.bean.HomeCateBean;
import com.torvero.xueweile.common.BaseMvpFragment;
import com.torvero.xueweile.common.app.MyApp;
import com.torvero.xueweile.retrofit.BaseListEntity;
import com.torvero.xueweile.ui.dialog.ShareDialog;
import com.torvero.xueweile.ui.home.fragment.contract.LiteratureContract;
import com.torvero.xueweile.ui.home.fragment.presenter.LiteraturePresenter;
import com.torvero.xueweile.utils.baseutils.MyLog;
import com.torvero.xueweile.view.MySwipeRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SArtFragment extends BaseMvpFragment<LiteraturePresenter> implements LiteratureContract.View {
    private static final String TYPE = "2";
    Unbinder unbinder;
    @BindView(R.id.rv_bottom)
    RecyclerView rvBottom;
    @BindView(R.id.swf)
    MySwipeRefreshLayout swf;
    List<ArtBean> artBeanList;
    ArtAdapter artAdapter;
    HashMap<String, String> map = new HashMap<>();

    /**
     * Stores the keyword in the arguments bundle, where onRequestData reads it. A fragment created
     * without these arguments gives onRequestData no bundle to read from.
     */
    public static SArtFragment newInstance(String keyWords) {
        SArtFragment fragment = new SArtFragment();
        Bundle bundle = new Bundle();
        bundle.putString("keywords", keyWords);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected LiteraturePresenter initPresenter() {
        return new LiteraturePresenter();
    }

    @Override
    public View onInitView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_sliterature, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void initView() {
        rvBottom.setLayoutManager(new LinearLayoutManager(context));
        artAdapter = new ArtAdapter();
        // The list is cleared and page reset before the request, so the refreshed result starts
        // again from page 1.
        swf.setOnRefreshListener(() -> {
            artAdapter.setNewData(new ArrayList<>());
            page = 1;
            onRequestData();
        });
        // page moves forward before the request; showFaild steps it back on failure.
        artAdapter.setOnLoadMoreListener(() -> {
            page++;
            onRequestData();
        }, rvBottom);
        artAdapter.disableLoadMoreIfNotFullPage();
        rvBottom.setAdapter(artAdapter);
        artAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.iv_zan://点赞
                    if (MyApp.getAppPresenter().loginDialog()) return;
                    // Sends the like only; is_like and like_count change in dynamic_likeSucceed
                    // for the same position.
                    presenter.dynamic_like(2, artAdapter.getItem(position).getId(), position);
                    break;
                case R.id.ll_open://展开
                    // Flips the item's expanded state in memory; the notifyDataSetChanged after
                    // the switch redraws it.
                    if (artAdapter.getItem(position).isOpen) {
                        artAdapter.getItem(position).isOpen = false;
                    } else {
                        artAdapter.getItem(position).isOpen = true;
                    }
                    break;
                case R.id.iv_share://分享
                    HomeBean bean = artAdapter.getItem(position);
                    // Shares the title and content with a link built from the item id; of the
                    // listener callbacks, only a successful result is logged.
                    new ShareDialog(context, "", bean.getContent(), bean.getTitle(), "http://app.example/index/index/share?type=2&id=" + bean.getId(), new UMShareListener() {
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
                    }).show();
                    break;
            }
            artAdapter.notifyDataSetChanged();
        });
    }

    @Override
    public void onViewClick(View view) {
    }

    @Override
    public void onRequestData() {
        // The map is reused, so each call overwrites type, keywords and page. For example,
        // starting at page 1, two load-mores send page as "3".
        map.put("type", TYPE);
        map.put("keywords", getArguments().getString("keywords"));
        map.put("page", "" + page);
        presenter.life_search(map);
    }

    @Override
    public void initData() {

    }

    @Override
    public void content_cate_indexSucceed(List<HomeCateBean> datas) {

    }

    @Override
    public void literature_indexSucceed(BaseListEntity<HomeBean> t) {

    }

    @Override
    public void life_searchSucceed(BaseListEntity<HomeBean> t) {
        loadMoreData(artAdapter, swf, t.data);
    }

    @Override
    public void dynamic_likeSucceed(JSONObject object, int position) {
        // Mirrors the server toggle: a liked item (is_like 1) becomes 0 with one less like,
        // otherwise it becomes 1 with one more. For example, 5 likes while liked becomes 4 and
        // unliked.
        if (artAdapter.getItem(position).getIs_like() == 1) {  //取消赞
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
        // Clears the adapter's loading state so load-more can fire again after the failure.
        artAdapter.loadMoreComplete();
    }
}
