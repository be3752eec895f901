/*
 * Base activity that pairs a presenter with a loading-dialog helper. In the beforeInitView hook it
 * creates the presenter with initPresenter, attaches this activity as its view and builds a
 * BaseViewImpl, to which showLoading and hideLoading delegate. onRequestData runs once, on the
 * first onResume. loadMoreData merges each page of results into a list adapter, and onDestroy
 * clears the presenter's reference to this view.
 */
package com.torvero.xueweile.common;

import android.arch.lifecycle.Lifecycle;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.torvero.xueweile.R;
import com.torvero.xueweile.utils.AppUtil;
import com.torvero.xueweile.utils.baseutils.ComUtil;
import com.torvero.xueweile.utils.baseutils.MyToast;
import com.torvero.xueweile.view.MySwipeRefreshLayout;

import java.util.List;

public abstract class BaseMvpActivity<T extends BasePresenter>
        extends BaseActivity implements BaseContract.Baseview {

    private BaseContract.Baseview mView;
    public T presenter;

    /**
     * page 1 means a first load or a refresh; subclasses change it and loadMoreData reads it to
     * decide whether to replace or append.
     */
    protected int page = 1;

    /**
     * Keeps onRequestData to the first onResume, not every return to this screen.
     */
    private boolean isFirstLoadData = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * init Presenter
     */
    protected abstract T initPresenter();

    @Override
    public void showLoading() {
        // mView is set in beforeInitView, so this must not be called before that hook has run.
        mView.showLoading();
    }

    @Override
    public void hideLoading() {
        mView.hideLoading();
    }

    @Override
    public void showFaild(int code, String msg) {
        // The server text is shown only if it is non-empty and contains Chinese; for example
        // "timeout" shows the generic network message instead.
        if (AppUtil.isNoEmpty(msg) && ComUtil.isContainChinese(msg)) {
            MyToast.show(context, msg);
        } else {
            MyToast.show(context, "网络异常，请稍后再试");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.destroyview();
        }
    }

    @Override
    protected void beforeInitView() {
        // initPresenter must return a presenter, because attachview is called on it at once.
        presenter = initPresenter();
        presenter.attachview(this);
        mView = new BaseViewImpl(this);
    }

    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        // Streams bound with this converter are disposed when the activity reaches ON_DESTROY.
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!isFirstLoadData) {
            isFirstLoadData = true;
            onRequestData();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes any open loading dialog when the activity leaves the foreground.
        hideLoading();
    }

    /**
     * 加载更多Data数据
     *
     * @param adapter
     * @param mSwipeRefreshLayout
     * @param lists
     * @param <T>
     */
    protected <T> void loadMoreData(BaseQuickAdapter adapter, MySwipeRefreshLayout mSwipeRefreshLayout, List<T> lists) {
        // Page 1 replaces the list and stops the pull-to-refresh spinner; later pages append and
        // end the load-more state.
        if (page == 1) {
            adapter.setNewData(lists);
            mSwipeRefreshLayout.setRefreshing(false);
        } else {
            adapter.addData(lists);
            adapter.loadMoreComplete();
        }

        // Fewer than 10 items marks the last page, so page 3 with 7 items stops loading more,
        // while exactly 10 items keeps load-more open.
        if (lists.size() < 10) {
            adapter.loadMoreEnd();
        }
        /*设置空布局*/
        if (adapter.getData().isEmpty()) {
            adapter.setEmptyView(View.inflate(this, R.layout.null_view, null));
            adapter.isUseEmpty(true);
        } else {
            adapter.isUseEmpty(false);
        }
    }
}
