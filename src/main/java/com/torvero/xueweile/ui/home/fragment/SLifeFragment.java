/*
 * Shows a paged list of search results for the keywords given to newInstance, using the
 * presenter's life_search with type "3". Pull-to-refresh empties the adapter and resets page to 1,
 * and load-more increments page; both then call onRequestData, which fills the shared map and
 * hands it to the presenter. Results return through life_searchSucceed into loadMoreData. Taps on
 * an item's child views toggle its open state, open a share dialog or send a like request. The
 * like is flipped locally only once dynamic_likeSucceed reports back with the same position.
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

public class SLifeFragment extends BaseMvpFragment<LiteraturePresenter> implements LiteratureContract.View {

    List<ArtBean> artBeanList;
    ArtAdapter artAdapter;
    Unbinder unbinder;
    /**
     * Request parameters reused for every call; onRequestData overwrites the same three keys each
     * time, so the map never grows.
     */
    HashMap<String, String> map = new HashMap<>();




   private final static String  TYPE ="3";


    /**
     * The keywords travel in the arguments bundle and onRequestData reads them back on every
     * request, so the fragment needs to be created through this method.
     */
    public static SLifeFragment newInstance(String keywords){
        SLifeFragment fragment = new SLifeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("keywords",keywords);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected LiteraturePresenter initPresenter() {
        return new LiteraturePresenter();
    }


    @BindView(R.id.rv_bottom)
    RecyclerView rvBottom;
    @BindView(R.id.swf)
    MySwipeRefreshLayout swf;


    @Override
    public View onInitView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        View view = inflater.inflate(R.layout.frg_sliterature, viewGroup, false);
        // The Unbinder is kept so onDestroyView can clear the bound views; unbinding a second time
        // throws.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        rvBottom.setLayoutManager(new LinearLayoutManager(context));
        artAdapter=new ArtAdapter();
        // Refresh clears the list and restarts at page 1 before the request goes out.
        swf.setOnRefreshListener(()->{
            artAdapter.setNewData(new ArrayList<>());
            page=1;
            onRequestData();
        });
        // Load-more raises page first; if that request fails, showFaild steps it back.
        artAdapter.setOnLoadMoreListener(()-> {
            page++;
            onRequestData();
        }, rvBottom);
        artAdapter.disableLoadMoreIfNotFullPage();
        rvBottom.setAdapter(artAdapter);

        artAdapter.setOnItemChildClickListener((adapter, view, i) -> {
            //control buttons
            switch (view.getId()) {

                case R.id.iv_zan:
                    // If loginDialog returns true, the whole listener returns, so neither the like
                    // request nor the redraw below runs.
                    if (MyApp.getAppPresenter().loginDialog())return;
                    // The row position i travels with the request so dynamic_likeSucceed can
                    // update that same row.
                    presenter.dynamic_like(3, artAdapter.getItem(i).getId(),i);
                    break;
                case R.id.iv_share:
                    HomeBean item=artAdapter.getItem(i);
                    // The share link carries type 3 and the item id; only a successful share is
                    // logged.
                    ShareDialog shareDialog = new ShareDialog(context,"",item.getContent(),item.getTitle(),"http://share.example/index/index/share?type=3&id="+item.getId(), new UMShareListener(){
                        @Override 
                        public void onStart(SHARE_MEDIA media) {

                        }
                        @Override 
                        public void onResult(SHARE_MEDIA media) {
                            MyLog.e("分享成功");
                        }
                        @Override 
                        public void onError(SHARE_MEDIA media, Throwable throwable) {

                        }
                        @Override 
                        public void onCancel(SHARE_MEDIA media) {

                        }
                    });
                    shareDialog.show();
                    break;
                case R.id.ll_open:
                    if (artAdapter.getItem(i).isOpen){
                        artAdapter.getItem(i).isOpen=false;
                    }else {
                        artAdapter.getItem(i).isOpen=true;
                    }
                    break;
                default:
            }
            // Redraws every row after any branch that breaks, which is how the isOpen flip becomes
            // visible.
            artAdapter.notifyDataSetChanged();
        });
    }




    @Override
    public void showFaild(int errorType, String msg) {
        // Stops the refresh spinner and ends the load-more state so the adapter can fire it again;
        // with the guard below, a failed page 3 goes back to 2 while a failed page 1 stays at 1.
        super.showFaild(errorType, msg);
        swf.setRefreshing(false);
        // A failed load-more steps the page back so the same page is asked for again.
        if (artAdapter.isLoading() && page > 1) page--;
        artAdapter.loadMoreComplete();
    }

    @Override
    public void onRequestData() {
        map.put("type",TYPE);
        map.put("keywords",getArguments().getString("keywords"));
        map.put("page", page + "");
        presenter.life_search(map);
    }

    @Override
    public void onViewClick(View v) {

    }


    @Override
    public void life_searchSucceed(BaseListEntity<HomeBean> data) {
        loadMoreData(artAdapter,swf,data.data);
    }

    @Override
    public void literature_indexSucceed(BaseListEntity<HomeBean> data) {

    }

    @Override
    public void dynamic_likeSucceed(JSONObject data,int adapterPosition) {
        // Flips is_like and moves like_count by one to match; e.g. is_like 1 with 5 likes becomes
        // 0 with 4, and any value other than 1 counts as not liked and becomes 1 with one more.
        // The response body in data is not read.
        if (artAdapter.getItem(adapterPosition).getIs_like()==1){
            artAdapter.getItem(adapterPosition).setIs_like(0);
            artAdapter.getItem(adapterPosition).setLike_count(artAdapter.getItem(adapterPosition).getLike_count()-1);
        }else {
            artAdapter.getItem(adapterPosition).setIs_like(1);
            artAdapter.getItem(adapterPosition).setLike_count(artAdapter.getItem(adapterPosition).getLike_count()+1);
        }
        artAdapter.notifyDataSetChanged();
    }

    @Override
    public void content_cate_indexSucceed(List<HomeCateBean> data) {

    }

}
