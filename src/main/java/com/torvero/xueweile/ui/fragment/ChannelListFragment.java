/*
 * Shows one content channel as a pull-to-refresh list that fetches pages through
 * LiteraturePresenter and opens detail screens on tap. initData reads the arguments, initListener
 * picks a video or news adapter, and loadData issues the first request. Every later request, from
 * pull-down, load-more or a tab-refresh event, goes through loadNewData with the shared
 * currentPage counter. literature_indexSucceed converts the returned HomeBean records to News
 * items and prepends them to mNewsList, the list the adapter shows. EventBus events, received
 * between onStart and onStop, trigger tab refreshes and carry comment counts and video progress
 * back from detail screens.
 */
package com.torvero.xueweile.ui.fragment;

import android.arch.lifecycle.Lifecycle;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import cn.jzvd.JZMediaManager;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdMgr;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chaychan.library.BottomBarItem;
import com.google.gson.Gson;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.torvero.xueweile.R;
import com.torvero.xueweile.adapter.NewsListAdapter;
import com.torvero.xueweile.adapter.VideoListAdapter;
import com.torvero.xueweile.bean.HomeBean;
import com.torvero.xueweile.bean.HomeCateBean;
import com.torvero.xueweile.bean.ImageEntity;
import com.torvero.xueweile.bean.News;
import com.torvero.xueweile.bean.NewsRecord;
import com.torvero.xueweile.bean.VideoEntity;
import com.torvero.xueweile.bean.event.DetailCloseEvent;
import com.torvero.xueweile.bean.event.TabRefreshCompletedEvent;
import com.torvero.xueweile.bean.event.TabRefreshEvent;
import com.torvero.xueweile.common.BaseScrollFragment;
import com.torvero.xueweile.retrofit.BaseListEntity;
import com.torvero.xueweile.ui.activity.NewsDetailActivity;
import com.torvero.xueweile.ui.activity.VideoDetailActivity;
import com.torvero.xueweile.ui.activity.WebViewActivity;
import com.torvero.xueweile.ui.home.fragment.contract.LiteratureContract;
import com.torvero.xueweile.ui.home.fragment.presenter.LiteraturePresenter;
import com.torvero.xueweile.uikit.TipView;
import com.torvero.xueweile.uikit.powerfulrecyclerview.PowerfulRecyclerView;
import com.torvero.xueweile.uikit.refreshlayout.BGANormalRefreshViewHolder;
import com.torvero.xueweile.uikit.refreshlayout.BGARefreshLayout;
import com.torvero.xueweile.utils.ListUtils;
import com.torvero.xueweile.view.jzvd.MyJzvdStd;
import com.torvero.xueweile.utils.NetWorkUtils;
import com.torvero.xueweile.utils.UIUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Of the presenter's success callbacks, only literature_indexSucceed has a body here; the loading
 * and failure callbacks are left empty.
 */
public class ChannelListFragment extends BaseScrollFragment<LiteraturePresenter> implements LiteratureContract.View, BGARefreshLayout.BGARefreshLayoutDelegate, BaseQuickAdapter.RequestLoadMoreListener {

  private static final String TAG = ChannelListFragment.class.getSimpleName();
  private String mChannelCode;
  @BindView(R.id.tip_view)
  TipView mTipView;
  @BindView(R.id.refresh_layout)
  BGARefreshLayout mRefreshLayout;

  private List<News> mNewsList = new ArrayList<>();
  @BindView(R.id.fl_content)
  FrameLayout mFlContent;
  @BindView(R.id.rv_news)
  PowerfulRecyclerView mRvNews;
  protected BaseQuickAdapter mNewsAdapter;
  /**
   * Read from the arguments; it selects VideoListAdapter and adds the listener that releases video
   * players when their rows scroll out of view.
   */
  private boolean isVideoList;
  private Gson mGson = new Gson();
  private NewsRecord mNewsRecord;
  /**
   * True when the channel code equals the first entry of R.array.channel_code; only then does
   * dealRepeat change either list.
   */
  private boolean isRecommendChannel;
  private RotateAnimation mRotateAnimation;
  /**
   * Set when a TabRefreshEvent starts a refresh, then cleared by postRefreshCompletedEvent after
   * it posts its single completion event.
   */
  private boolean isClickTabRefreshing;
  /**
   * Whether the latest tab-triggered refresh came from the home tab; a successful response posts
   * completion only when this is true.
   */
  private boolean isHomeTabRefresh;
  private int mChannelType;
  /**
   * Next page to request, starting at 1. It rises by one on every successful response, empty ones
   * included, and is shared by the first load, pull-down and load-more.
   */
  private int currentPage=1;


  @Override
  protected int provideContentViewId() {
    return R.layout.fragment_news_list;
  }

  @Override
  protected LiteraturePresenter createPresenter() {
    return new LiteraturePresenter();
  }



  @Override
  public View getStateViewRoot() {
    return mFlContent;
  }

  @Override
  public void initView(View rootView) {
    mRefreshLayout.setDelegate(this);
    // A span count of 1 lays the items out in a single column.
    mRvNews.setLayoutManager(new GridLayoutManager(mActivity, 1));
    BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(mActivity, false);
    refreshViewHolder.setRefreshViewBackgroundColorRes(R.color.color_F3F5F4);
    refreshViewHolder.setPullDownRefreshText(UIUtils.getString(R.string.refresh_pull_down_text));
    refreshViewHolder.setReleaseRefreshText(UIUtils.getString(R.string.refresh_release_text));
    refreshViewHolder.setRefreshingText(UIUtils.getString(R.string.refresh_ing_text));
    mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
    // Lets the refresh layout follow the RecyclerView's scrolling; the actual load-more comes from
    // the adapter, since onBGARefreshLayoutBeginLoadingMore returns false.
    mRefreshLayout.shouldHandleRecyclerViewLoadingMore(mRvNews);
    mPresenter.attachview(this);

  }

  @Override
  public void initData() {
    // channelCode must be present in the arguments, because mChannelCode.equals below would throw
    // on null; channelType defaults to 0.
    mChannelCode = getArguments().getString("channelCode");
    isVideoList = getArguments().getBoolean("isVideoList", false);
    mChannelType=getArguments().getInt("channelType",0);
    String[] channelCodes = UIUtils.getStringArr(R.array.channel_code);
    isRecommendChannel = mChannelCode.equals(channelCodes[0]);
  }


  @Override
  public void initListener() {

    // The adapter choice reads isVideoList and mChannelCode, so initData must already have run.
    if (isVideoList) {
      mNewsAdapter = new VideoListAdapter(mNewsList);
    } else {
      mNewsAdapter = new NewsListAdapter(mChannelCode, mNewsList);
    }
    mRvNews.setAdapter(mNewsAdapter);

    mNewsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes mNewsList directly, which works because the adapter was built over this
        // same list and no header is added here.
        News news = mNewsList.get(position);

        String itemId = news.item_id;
        // Built from the item id; for example, item id 42 gives a URL ending in i42/info/.
        String detailUrl =new StringBuffer("http://m.toutiao.com/i").append(itemId).append("/info/").toString();
        Intent intent;
        if (news.has_video) {
          intent = new Intent(mActivity, VideoDetailActivity.class);
          // Progress and the video URL are attached only while a player is current, and a position
          // of 0 is left out entirely.
          if(JZMediaManager.instance()!=null&&JzvdMgr.getCurrentJzvd()!=null){
            long mPlayPosition=JZMediaManager.instance().getCurrentPosition();
            if(mPlayPosition!=0){
              intent.putExtra("progress",mPlayPosition);
            }

            VideoEntity videoEntity=news.video_detail_info;
            // Falls back to an empty string when the item has no video info or its parsed URL is
            // empty.
            intent.putExtra("videoUrl",videoEntity!=null&&!TextUtils.isEmpty(videoEntity.parse_video_url)?videoEntity.parse_video_url:"");
          }

        } else {
          // For article_type 1 the raw article_url opens in a WebView, and the early return skips
          // the detail extras below.
          if (news.article_type == 1) {//原生网页
            Intent webViewIntent = new Intent(mActivity, WebViewActivity.class);
            webViewIntent.putExtra("url", news.article_url);
            startActivity(webViewIntent);
            return;
          }

          intent = new Intent(mActivity, NewsDetailActivity.class);
        }

        // onDetailCloseEvent later matches returned events on channelCode and uses position to
        // find the item in mNewsList.
        intent.putExtra("channelCode", mChannelCode);
        intent.putExtra("channelType",mChannelType);
        intent.putExtra("position", position);
        intent.putExtra("commentCount", news.comment_count);
        intent.putExtra("detailUrl", detailUrl);
        intent.putExtra("groupId", news.group_id);
        intent.putExtra("itemId", itemId);

        startActivity(intent);

      }

     
    });

    mNewsAdapter.setEnableLoadMore(true);
    mNewsAdapter.setOnLoadMoreListener(this,mRvNews);

    if (isVideoList) {
      mRvNews.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(View view) {

        }

        @Override
        public void onChildViewDetachedFromWindow(View view) {
          // Rows without a player or data source are skipped. If the detached row holds the URL
          // now playing, all videos are released unless the player is fullscreen.
          MyJzvdStd videoPlayerStandard = view.findViewById(R.id.video_player);
          if (videoPlayerStandard == null || videoPlayerStandard.jzDataSource == null) return;
          if (videoPlayerStandard.jzDataSource.containsTheUrl(JZMediaManager.getCurrentUrl())) {
            Jzvd jzvd = JzvdMgr.getCurrentJzvd();
            if (jzvd != null && jzvd.currentScreen != Jzvd.SCREEN_WINDOW_FULLSCREEN) {
              Jzvd.releaseAllVideos();
            }
          }

        }
      });
    }
  }

  @Override
  protected void loadData() {

      // The loading state is shown only for this first load; later loads leave the current content
      // on screen.
      mStateView.showLoading();
      loadNewData(currentPage);
      //此处是首次进入页面进行加载

  }

  private void loadNewData(int page) {
    // All values are sent as strings; for example, type 0 and page 2 give type "0" and page "2".
    HashMap map = new HashMap();
    map.put("cate_id", mChannelCode);
    map.put("type",mChannelType+"");
    map.put("page", page+"");
    mPresenter.literature_index(map);
    //此处是刷新，加载更多的操作
  }

  @Override
  public void showLoading() {
  }

  @Override
  public void showFaild(int TokenId, String msg) {
  }

  @Override
  public void hideLoading() {

  }

  @Override
  public void life_searchSucceed(BaseListEntity<HomeBean> data) {

  }

  @Override
  public void literature_indexSucceed(BaseListEntity<HomeBean> data) {

    // The refresh indicator is ended and the page counter advanced before the data is checked, so
    // an empty page still moves currentPage forward.
    mRefreshLayout.endRefreshing();
    currentPage++;
    if (isHomeTabRefresh) {
      postRefreshCompletedEvent();
    }
    // A null or empty page marks load-more as finished and shows the empty state only when nothing
    // is listed yet.
    if (null == data || null == data.data || data.data.size()==0) {
      mNewsAdapter.loadMoreEnd();
      if (ListUtils.isEmpty(mNewsList)) {
        mStateView.showEmpty();
      }
      return;
    }
    List<HomeBean> newsList = data.data;
    int count = newsList.size();

    mNewsAdapter.loadMoreComplete();
    // Each HomeBean becomes one News item: its id serves as both tag and item_id, and cate_id
    // becomes group_id. The comment count and hot flag are fixed at 100 and 1.
    List<News> newses = new ArrayList<>(32);
    for (HomeBean bean : newsList) {
        News news = new News();
        news.setTag(bean.getId()+"");
        news.setTitle(bean.getTitle());
        news.setSource(bean.getSubtitle());
        news.setBehot_time(bean.getCreate_time());
        news.setComment_count(100);
        news.setHot(1);
        news.setItem_id(bean.getId()+"");
        news.setGroup_id(bean.getCate_id()+"");
        // photos is a comma-separated list, and each name gets a fixed URL prefix and a 400x400
        // size. middle_image ends as the last photo: "a.jpg,b.jpg" gives a gallery count of 2 with
        // middle_image at b.jpg.
        if (!TextUtils.isEmpty(bean.getPhotos())) {
          news.setHas_image(true);
          String[] photos = bean.getPhotos().split(",");
          List<ImageEntity> image_list= new ArrayList<>();
          for (String photo : photos) {
            ImageEntity imageEntity = new ImageEntity();
            imageEntity.setUrl("http://media-host.example/"+photo);
            imageEntity.setWidth(400);
            imageEntity.setHeight(400);
            image_list.add(imageEntity);
            news.setMiddle_image(imageEntity);
          }
          news.setImage_list(image_list);
          news.setGallary_image_count(photos.length);
        }
        newses.add(news);
      }
    // The first non-empty result switches the state view from loading or empty to content.
    if (ListUtils.isEmpty(mNewsList)) {
      if (ListUtils.isEmpty(newses)) {
        mStateView.showEmpty();
        return;
      }
      mStateView.showContent();
    }

    // count is the number of records returned, taken before any items are dropped below.
    String tipViewMsg = getResources().getString(R.string.app_name) + "推荐引擎有" + count + "更新";
    if (ListUtils.isEmpty(newses)) {
      UIUtils.showToast(UIUtils.getString(R.string.no_news_now));
    } else {

      // An item with an empty title at the head of the batch is dropped.
      if(TextUtils.isEmpty(newses.get(0).title)){
        newses.remove(0);
      }


      dealRepeat(newses);

      // New items go to the top, so refresh and load-more results both appear above existing ones.
      // The whole adapter is then redrawn.
      mNewsList.addAll(0, newses);
      mNewsAdapter.notifyDataSetChanged();
      mTipView.show(tipViewMsg);
    }

  }

  /**
   * 处理重复的推荐新闻
   */
  private void dealRepeat(List<News> newses) {
    // On the recommend channel, when items are already listed, the current first item is removed
    // before the batch is prepended. A fourth batch item tagged "ad" is also dropped.
    if (isRecommendChannel) {
      if (ListUtils.isEmpty(mNewsList)) {
        return;
      }
      mNewsList.remove(0);
      if (newses.size() >= 4) {
        News news = newses.get(3);
        if (news.tag.equals("ad")) {
          newses.remove(news);
        }
      }
    }
  }


 
    public void onGetNewsListSuccess(List<News> rollResult, String msg) {
    }



  /**
   * Retry is offered only when nothing is listed, so existing content stays visible after a
   * failure. Any running refresh is ended and tab-refresh completion is still reported.
   */
  public void onError() {
    mTipView.show();
    if (ListUtils.isEmpty(mNewsList)) {
      mStateView.showRetry();
    }
    if (mRefreshLayout.getCurrentRefreshStatus() == BGARefreshLayout.RefreshStatus.REFRESHING) {
      mRefreshLayout.endRefreshing();
    }
    postRefreshCompletedEvent();
  }

  /**
   * Because posting depends on isClickTabRefreshing, a plain pull-down never sends
   * TabRefreshCompletedEvent. Clearing the flag prevents a second post.
   */
  private void postRefreshCompletedEvent() {
    if (isClickTabRefreshing) {
      EventBus.getDefault().post(new TabRefreshCompletedEvent());
      isClickTabRefreshing = false;
    }
  }

  @Override
  public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {

    // Returning false leaves loading more to the adapter's load-more listener.
    return false;
  }

  @Override
  public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
    if (NetWorkUtils.isNetworkAvailable(mActivity)) {
        // A pull-down requests currentPage, the next page, rather than page 1, and
        // literature_indexSucceed prepends the result.
        loadNewData(currentPage);
    } else {
      // With no network no response will arrive to end the refresh, so the indicator is closed
      // here.
      mTipView.show();
      if (mRefreshLayout.getCurrentRefreshStatus() == BGARefreshLayout.RefreshStatus.REFRESHING) {
        mRefreshLayout.endRefreshing();
      }
    }
  }


  @Override
  public void onLoadMoreRequested() {
    loadNewData(currentPage);
  }

  /**
   * 点击首页tab，且正好显示自己的分类 自动刷新
   *
   * @param event
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onRefreshEvent(TabRefreshEvent event) {
    // Events for other channels are ignored, and a refresh already in progress is not restarted.
    if (!event.getChannelCode().equals(mChannelCode)) {
      return;
    }
    if (mRefreshLayout.getCurrentRefreshStatus() != BGARefreshLayout.RefreshStatus.REFRESHING) {
      if (NetWorkUtils.isNetworkAvailable(mActivity)) {
        isClickTabRefreshing = true;
        // A home-tab refresh swaps the bottom bar icon for a loading icon and spins it endlessly,
        // 0 to 360 degrees about its centre every 800 ms. The animation is created once and
        // reused.
        if (event.isHomeTab()) {
          BottomBarItem bottomBarItem = event.getBottomBarItem();
          bottomBarItem.setIconSelectedResourceId(R.mipmap.tab_loading);
          bottomBarItem.setStatus(true);
          if (mRotateAnimation == null) {
            mRotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            mRotateAnimation.setDuration(800);
            mRotateAnimation.setRepeatCount(Animation.INFINITE);
          }
          ImageView imageView = bottomBarItem.getImageView();
          imageView.setAnimation(mRotateAnimation);
          imageView.startAnimation(mRotateAnimation);
        }
        // Stored for literature_indexSucceed, which posts completion only for home-tab refreshes.
        isHomeTabRefresh = event.isHomeTab();
        // Scrolling to the top first puts the refresh header in view.
        mRvNews.scrollToPosition(0);
        mRefreshLayout.beginRefreshing();
      } else {
        mTipView.show();
        return;
      }
    }
  }


  /**
   * Sticky, so an event posted while this fragment was stopped is delivered once onStart registers
   * it again. It is removed after matching so it is handled only once.
   */
  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  public void onDetailCloseEvent(DetailCloseEvent event) {
    if (!event.getChannelCode().equals(mChannelCode)) {
      return;
    }
    EventBus.getDefault().removeStickyEvent(event);

    int position = event.getPosition();
    int commentCount = event.getCommentCount();
    // position comes from the event and must still fall within mNewsList.
    News news = mNewsList.get(position);
    news.comment_count = commentCount;
    if (news.video_detail_info != null) {
      news.video_detail_info.progress = event.getProgress();
    }
    mNewsAdapter.notifyDataSetChanged();
  }

  @Override
  public void onStart() {
    super.onStart();
    // Subscriptions are registered in onStart and removed in onStop, so only started fragments
    // receive tab-refresh and detail-close events.
    registerEventBus(this);
  }

  @Override
  public void onStop() {
    super.onStop();
    unregisterEventBus(this);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void dynamic_likeSucceed(JSONObject response, int position) {

  }

  @Override
  public <T> AutoDisposeConverter<T> bindAutoDispose() {
    // Rx streams converted with this are disposed when this fragment's lifecycle reaches
    // ON_DESTROY.
    return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));

  }

  @Override
  public void content_cate_indexSucceed(List<HomeCateBean> data) {

  }
}
