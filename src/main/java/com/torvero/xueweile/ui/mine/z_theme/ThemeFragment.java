/*
 * Shows a paged list of ThemeBean items with pull-to-refresh and load-more, backed by
 * MineThemePresenter. Refresh sets page to 1 and load-more adds one, and both call onRequestData.
 * The isFollow argument decides which presenter request runs and which id a tapped item passes on.
 * Results come back through theme_indexSucc, which feeds them to the base class's loadMoreData
 * together with the adapter and swf.
 */
package com.torvero.xueweile.ui.mine.z_theme;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.torvero.xueweile.R;
import com.torvero.xueweile.adapter.ThemeAdapter;
import com.torvero.xueweile.bean.ThemeBean;
import com.torvero.xueweile.common.BaseMvpFragment;
import com.torvero.xueweile.retrofit.BaseListEntity;
import com.torvero.xueweile.ui.mine.z_theme.contract.MineThemeContract;
import com.torvero.xueweile.ui.mine.z_theme.presenter.MineThemePresenter;
import com.torvero.xueweile.view.MySwipeRefreshLayout;

public class ThemeFragment extends BaseMvpFragment<MineThemePresenter> implements MineThemeContract.View {
  Unbinder unbinder;
  @BindView(R.id.rv_list)
  RecyclerView rvList;
  @BindView(R.id.swf)
  MySwipeRefreshLayout swf;

  private boolean isFollow = false;

  ThemeAdapter adapter;

  /**
   * The flag is stored in the arguments so that initView can read it back. A fragment built
   * without this factory has no arguments to read.
   */
  public static ThemeFragment newInstance(boolean isFollow) {
    ThemeFragment fragment = new ThemeFragment();
    Bundle bundle = new Bundle();
    bundle.putBoolean("isFollow", isFollow);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  protected MineThemePresenter initPresenter() {
    return new MineThemePresenter();
  }

  @Override
  public View onInitView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.frg_rv, container, false);
    // The Unbinder is kept so that onDestroyView can release the bound views.
    unbinder = ButterKnife.bind(this, v);
    return v;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }

  @Override
  public void initView() {
    swf.setBackgroundColor(Color.parseColor("#f3f3f3"));
    // isFollow is read here, before any listener that depends on it can fire.
    isFollow = getArguments().getBoolean("isFollow");

    rvList.setLayoutManager(new LinearLayoutManager(context));
    adapter = new ThemeAdapter();
    // A pull resets paging to the first page and asks for it again.
    swf.setOnRefreshListener(() -> {
      page = 1;
      onRequestData();
    });
    // Each load-more request moves one page on. For example, page 1 becomes 2 and then 3.
    adapter.setOnLoadMoreListener(() -> {
      page += 1;
      onRequestData();
    }, rvList);
    adapter.disableLoadMoreIfNotFullPage();
    rvList.setAdapter(adapter);
    adapter.setOnItemClickListener((adapter1, view1, position) -> {
      // In follow mode the item's own id is passed on, otherwise its theme_id. Either int is
      // turned into a String by concatenating it with "".
      String id = isFollow ? adapter.getItem(position).getId() + "" : adapter.getItem(position).getTheme_id() + "";
      ThemeDetailsActivity.start(context, adapter.getItem(position).getName(), id, isFollow);
    });
  }

  @Override
  public void initData() {

  }

  @Override
  public void onViewClick(View view) {

  }

  @Override
  public void onRequestData() {
    // isFollow true runs theme_index and false runs theme_attention. Both presenter paths report
    // back through theme_indexSucc.
    if (isFollow) {
      presenter.theme_index(page);
    } else {
      presenter.theme_attention(page);
    }
  }

  @Override
  public void theme_indexSucc(BaseListEntity<ThemeBean> bean) {
    loadMoreData(adapter, swf, bean.data);
  }

  @Override
  public void theme_attentionSucc(BaseListEntity<ThemeBean> bean) {

  }
}
