/*
 * Shows the home screen's channel pages for one of three categories, using a scrolling tab strip
 * over a ViewPager. Picking a category sets currentType and rebuilds the selected and unselected
 * channel lists. They come from the shared-preference JSON cache when both entries exist, and
 * otherwise from the server reply. mSelectedChannels and mChannelFragments are kept index-aligned:
 * initChannelFragments builds one ChannelListFragment per selected channel, and the channel
 * dialog's move callbacks edit both lists in step. When that dialog closes, the pager is refreshed
 * and the edited lists are written back to the cache.
 */
package com.torvero.xueweile.ui.fragment;

import android.arch.lifecycle.Lifecycle;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.torvero.xueweile.R;
import com.torvero.xueweile.adapter.ChannelPagerAdapter;
import com.torvero.xueweile.bean.Channel;
import com.torvero.xueweile.bean.HomeCateBean;
import com.torvero.xueweile.common.BasePresenter;
import com.torvero.xueweile.common.BaseScrollFragment;
import com.torvero.xueweile.common.ChannelDialogFragment;
import com.torvero.xueweile.common.app.MyApp;
import com.torvero.xueweile.listener.OnChannelListener;
import com.torvero.xueweile.retrofit.ApiUtil;
import com.torvero.xueweile.retrofit.RxScheduler;
import com.torvero.xueweile.ui.home.HomeSearchActivity;
import com.torvero.xueweile.uikit.ColorTrackTabLayoutN;
import com.torvero.xueweile.utils.PreUtils;
import com.torvero.xueweile.utils.UIUtils;
import com.torvero.xueweile.utils.baseutils.MyToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens for the channel dialog's edits itself, so those callbacks change this fragment's lists
 * directly.
 */
public class HomeScrollFragment extends BaseScrollFragment implements OnChannelListener {


    @BindView(R.id.tab_channel)
    ColorTrackTabLayoutN mTabChannel;
    @BindView(R.id.iv_operation)
    ImageView ivAddChannel;
    @BindView(R.id.query)
    EditText ivQuery;
    @BindView(R.id.vp_content)

    ViewPager mVpContent;
    @BindView(R.id.ll_top)
    LinearLayout ll_top;
    /**
     * Index i of this list is the channel shown by page i, so it must stay in the same order as
     * mChannelFragments.
     */
    private List<Channel> mSelectedChannels = new ArrayList<>();
    /**
     * Channels offered in the dialog but not shown as pages; the type filter used for the selected
     * list is not applied to it.
     */
    private List<Channel> mUnSelectedChannels = new ArrayList<>();
    private List<ChannelListFragment> mChannelFragments = new ArrayList<>();
    private ChannelPagerAdapter mChannelPagerAdapter;
    /**
     * One Gson instance serves every read and write of the two cached JSON lists.
     */
    private Gson mGson = new Gson();
    @BindView(R.id.iv_1)
    AppCompatImageView iv1;
    @BindView(R.id.iv_2)
    AppCompatImageView iv2;
    @BindView(R.id.iv_3)
    AppCompatImageView iv3;

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_home;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used; channels are fetched straight through ApiUtil in getRomChannel.
        return null;
    }

    @Override
    public void initData() {
        // Runs with currentType still at its initial value of 1, so the first category loaded is
        // the one that onLiterature selects.
        initChannelData();
    }

    @Override
    public void loadData() {

    }

    /**
     * Category code in use: 1, 2 or 3, set by the three category clicks and compared with
     * Channel.itemType and HomeCateBean.getType.
     */
    private int currentType = 1;

    /**
     * Rebuilds both channel lists for currentType. When either cached JSON is empty, the lists
     * fill only when the server replies. Otherwise they fill at once from the cache, and the
     * server reply leaves the cache as it is.
     */
    private void initChannelData() {
        mSelectedChannels.clear();
        mUnSelectedChannels.clear();
        // Both keys must hold text for the cache path to be taken; one empty entry sends the whole
        // load to the server.
        String selectedJson = PreUtils.getString("selectedChannelJson", "");
        String unSelectedJson = PreUtils.getString("unselectChannelJson", "");
        if (TextUtils.isEmpty(selectedJson) || TextUtils.isEmpty(unSelectedJson)) {
            //获取服务端的课程频道
            getRomChannel(true);

        } else {
            //载入本地缓存课程频道
            getRomChannel(false);
            List<Channel> selectedChannels = mGson.fromJson(selectedJson, new TypeToken<List<Channel>>() {
            }.getType());
            List<Channel> unSelectedChannels = mGson.fromJson(unSelectedJson, new TypeToken<List<Channel>>() {
            }.getType());

            // The cached selected list holds the channels of every category, so only those whose
            // itemType equals currentType become pages.
            for (Channel channel : selectedChannels) {
                if (channel.itemType == currentType) {
                    mSelectedChannels.add(channel);
                }
            }
            mUnSelectedChannels.addAll(unSelectedChannels);
            initChannelFragments();
        }
    }

    @Override
    public void initListener() {
    }

    /**
     * With initSelected true the reply fills mSelectedChannels, builds the pages and writes the
     * cached JSON. With false it leaves the cache as it is, so saved edits stay. A status other
     * than 1 changes nothing; a failed request with initSelected true shows a message.
     */
    private void getRomChannel(boolean initSelected) {
        // The subscription is disposed at ON_DESTROY, so a reply that arrives after the fragment
        // is destroyed is not delivered.
        ApiUtil.getApiService()
               .courseChannel(MyApp.getAppPresenter().getUserId())
               .compose(RxScheduler.Flo_io_main())
               .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
               .subscribe(tBaseEntity -> {
                   // Only status 1 is treated as success; any other status leaves the lists and
                   // the cache untouched.
                   if (tBaseEntity.getStatus() == 1) {
                       List<HomeCateBean> data = tBaseEntity.getData();
                       // allChannels gets every channel of the reply; currentTypeChannels gets only
                       // those of currentType.
                       List<Channel> allChannels = new ArrayList<>(data.size());
                       List<Channel> currentTypeChannels = new ArrayList<>(data.size());
                       for (int i = 0; i < data.size(); i++) {
                           HomeCateBean channelItemBean = data.get(i);
                           // The numeric id is turned into a String as the third constructor
                           // argument.
                           Channel channel = new Channel(channelItemBean.getType(),
                                                         channelItemBean.getName(),
                                                         String.valueOf(channelItemBean.getId()));
                           // The lambda reads the currentType field when the reply arrives, so a
                           // category switched while the request was in flight decides the filter.
                           if (channelItemBean.getType() == currentType) {
                               currentTypeChannels.add(channel);
                           }
                           allChannels.add(channel);
                       }
                       if (initSelected) {
                           // A reply for an earlier category switch may already have filled the list.
                           mSelectedChannels.clear();
                           mSelectedChannels.addAll(currentTypeChannels);
                           initChannelFragments();
                           // All categories are cached together, so a later switch to another
                           // category reads its channels from this same JSON.
                           String json = mGson.toJson(allChannels);
                           PreUtils.putString("unselectChannelJson", mGson.toJson(mUnSelectedChannels));
                           PreUtils.putString("selectedChannelJson", json);
                       }
                   }
               }, throwable -> {
                   // With initSelected false the cache has already filled the page, so a failure
                   // stays silent.
                   if (initSelected) {
                       MyToast.show("网络异常，请稍后再试");
                   }
               });
    }

    private void initChannelFragments() {
        // Old pages are dropped so that the list again holds exactly one fragment per entry of
        // mSelectedChannels.
        mChannelFragments.clear();
        for (int i = 0; i < mSelectedChannels.size(); i++) {
            ChannelListFragment channelFragment = new ChannelListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("channelCode", mSelectedChannels.get(i).channelCode);
            bundle.putInt("channelType", mSelectedChannels.get(i).itemType);
            bundle.putBoolean("isVideoList", false);
            channelFragment.setArguments(bundle);
            mChannelFragments.add(channelFragment);
        }
        initTabLayout();
    }

    private void initTabLayout() {
        // A new adapter is made on each rebuild, for example after a category switch.
        mChannelPagerAdapter = new ChannelPagerAdapter(mChannelFragments, mSelectedChannels, getChildFragmentManager());
        mVpContent.setAdapter(mChannelPagerAdapter);
        // Keeps every channel page alive; with 0 channels ViewPager clamps the limit to its
        // minimum of 1.
        mVpContent.setOffscreenPageLimit(mSelectedChannels.size());

        mTabChannel.setTabPaddingLeftAndRight(UIUtils.dip2Px(10), UIUtils.dip2Px(10));
        mTabChannel.setupWithViewPager(mVpContent,true);
        // Deferred with post so it runs after layout, when the measured widths of the tab strip
        // and the add button are known.
        mTabChannel.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup tabTitleView = (ViewGroup) mTabChannel.getChildAt(0);
                tabTitleView.setMinimumWidth(tabTitleView.getMeasuredWidth() + ivAddChannel.getMeasuredWidth());
            }
        });
        // A height of 0 hides the selection indicator.
        mTabChannel.setSelectedTabIndicatorHeight(0);


        mVpContent.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Stops any playing video when another page is selected, so playback does not
                // continue on a page that is off screen.
                Jzvd.releaseAllVideos();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    public String getCurrentChannelCode() {
        // Relies on the pager index matching the order of mSelectedChannels.
        int currentItem = mVpContent.getCurrentItem();
        return mSelectedChannels.get(currentItem).channelCode;
    }

    @OnClick({R.id.tv_search, R.id.iv_operation, R.id.query})
    public void onClick(View v) {
        // The search text and the query field both open the search screen; the field is not typed
        // into here.
        switch (v.getId()) {
            case R.id.tv_search:
            case R.id.query:
                HomeSearchActivity.start(mActivity, "layout");
                break;
            case R.id.iv_operation:
                // The dialog gets both lists, and its edits come back through onItemMove,
                // onMoveToMyChannel and onMoveToOtherChannel.
                ChannelDialogFragment channelDialogFragment = ChannelDialogFragment.newInstance(
                        mSelectedChannels, mUnSelectedChannels);
                channelDialogFragment.setOnChannelListener(this);
                channelDialogFragment.show(getChildFragmentManager(), "CHANNEL");
                channelDialogFragment.setOnDismissListener(
                        new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {

                                // Those callbacks have already reordered, added or removed pages,
                                // so the adapter is told to refresh before the page limit is
                                // reset.
                                mChannelPagerAdapter.notifyDataSetChanged();
                                mVpContent.setOffscreenPageLimit(mSelectedChannels.size());
                                mTabChannel.setCurrentItem(mTabChannel.getSelectedTabPosition());

                                ViewGroup tabTitleView = (ViewGroup) mTabChannel.getChildAt(0);
                                // reset and re-measure so the tab strip leaves room for the add button
                                tabTitleView.setMinimumWidth(0);
                                // A MeasureSpec of 0 is UNSPECIFIED, which measures the strip at
                                // its natural width.
                                tabTitleView.measure(0, 0);
                                tabTitleView.setMinimumWidth(tabTitleView.getMeasuredWidth() + ivAddChannel.getMeasuredWidth());

                                // Both lists are saved in their edited order, so the next
                                // initChannelData loads them from the cache.
                                // Channels of the other categories are kept from the cache.
                                List<Channel> savedChannels = new ArrayList<>();
                                String savedJson = PreUtils.getString("selectedChannelJson", "");
                                if (!TextUtils.isEmpty(savedJson)) {
                                    // Example: the cache holds A(1), B(2), C(3), currentType is 2,
                                    // and the edited list is D(2), B(2). The saved list becomes A,
                                    // C, D, B, with other categories first.
                                    List<Channel> cachedChannels = mGson.fromJson(savedJson, new TypeToken<List<Channel>>() {
                                    }.getType());
                                    for (Channel channel : cachedChannels) {
                                        if (channel.itemType != currentType) {
                                            savedChannels.add(channel);
                                        }
                                    }
                                }
                                savedChannels.addAll(mSelectedChannels);
                                PreUtils.putString("selectedChannelJson", mGson.toJson(savedChannels));
                                PreUtils.putString("unselectChannelJson", mGson.toJson(mUnSelectedChannels));
                            }
                        });
                break;
        }
    }


    @Override
    public void onItemMove(int starPos, int endPos) {
        // Both lists move by the same indices, so each page keeps its channel.
        listMove(mSelectedChannels, starPos, endPos);
        listMove(mChannelFragments, starPos, endPos);
    }

    @Override
    public void onMoveToMyChannel(int starPos, int endPos) {
        // Removing from the unselected list and inserting into the selected list at endPos keeps
        // the channel count unchanged.
        Channel channel = mUnSelectedChannels.remove(starPos);
        mSelectedChannels.add(endPos, channel);
        // A page is created at the same index so that mChannelFragments stays aligned with
        // mSelectedChannels.
        ChannelListFragment channelFragment = new ChannelListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("channelCode", channel.channelCode);
        channelFragment.setArguments(bundle);
        mChannelFragments.add(endPos, channelFragment);
    }

    @Override
    public void onMoveToOtherChannel(int starPos, int endPos) {
        // The inverse move: the channel leaves the selected list and its page is dropped at the
        // same index.
        mUnSelectedChannels.add(endPos, mSelectedChannels.remove(starPos));
        mChannelFragments.remove(starPos);
    }

    /**
     * Takes a raw List so that it can move both channels and fragments. endPos counts after the
     * removal: moving 0 to 2 in [a, b, c] gives [b, c] and then [b, c, a].
     */
    private void listMove(List list, int starPos, int endPos) {
        Object o = list.get(starPos);
        list.remove(starPos);
        list.add(endPos, o);
    }

    @OnClick(R.id.ll_literature)
    public void onLiterature() {
        // currentType must be set before initChannelData, which filters the cached and fetched
        // channels by it.
        currentType = 1;
        updateImageTitle(0, R.mipmap.ic_wenxue_pressed, R.drawable.home_titleback_shape1);
        initChannelData();
    }

    @OnClick(R.id.ll_art)
    public void onArt() {
        currentType = 2;
        updateImageTitle(1, R.mipmap.ic_yishu_pressed, R.drawable.home_titleback_shape2);

        initChannelData();
    }

    @OnClick(R.id.ll_life)
    public void onLife() {
        currentType = 3;
        updateImageTitle(2, R.mipmap.ic_shenghuo_pressed, R.drawable.home_titleback_shape3);
        initChannelData();
    }

    /**
     * index 0 to 2 picks iv1 to iv3 for iconRes; any other index changes nothing. The images of
     * the other two views are not reset here.
     */
    private void updateImageTitle(int index, int iconRes, int backgroundRes) {
        switch (index) {
            case 0:
                iv1.setImageResource(iconRes);
                ll_top.setBackgroundResource(backgroundRes);
                break;
            case 1:
                iv2.setImageResource(iconRes);
                ll_top.setBackgroundResource(backgroundRes);
                break;
            case 2:
                iv3.setImageResource(iconRes);
                ll_top.setBackgroundResource(backgroundRes);
                break;
        }
    }
}
