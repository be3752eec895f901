/*
 * Fragment counterpart of BaseMvpActivity: beforeInitView creates and attaches the presenter and
 * builds the loading helper on the host activity, so the fragment must be hosted by a
 * BaseActivity. The first data request comes from the first onResume, or from becoming visible in
 * a pager while resumed after isFirstLoadData was cleared. The presenter loses its view reference
 * when the fragment's view is destroyed.
 */
package com.torvero.xueweile.common;

import android.arch.lifecycle.Lifecycle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.torvero.xueweile.utils.AppUtil;
import com.torvero.xueweile.utils.baseutils.ComUtil;
import com.torvero.xueweile.utils.baseutils.MyToast;
import com.torvero.xueweile.view.MySwipeRefreshLayout;

import java.util.List;

public abstract class BaseMvpFragment<T extends BasePresenter> extends BaseFragment implements BaseContract.Baseview {

    /**
     * Public so that outside code can reset paging; loadMoreData reads it to choose between
     * replacing and appending.
     */
    public int page = 1;
    public boolean isFirstLoadData = false;

    private BaseContract.Baseview mView;
    public T presenter;

    /**
     * init Presenter
     */
    protected abstract T initPresenter();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            // Only the presenter's view reference is cleared; the presenter object stays until the
            // fragment is gone.
            presenter.destroyview();
        }
        super.onDestroyView();
    }

    @Override
    public void showLoading() {
        mView.showLoading();
    }

    @Override
    public void hideLoading() {
        mView.hideLoading();
    }

    @Override
    public void showFaild(int code, String msg) {
        if (AppUtil.isNoEmpty(msg) && ComUtil.isContainChinese(msg)) {
            MyToast.show(context, msg);
        } else {
            MyToast.show(context, "网络异常，请稍后再试");
        }
    }

    @Override
    protected void beforeInitView() {
        presenter = initPresenter();
        presenter.attachview(this);
        // The host activity owns the dialog; a host that is not a BaseActivity makes this cast
        // throw ClassCastException.
        mView = new BaseViewImpl((BaseActivity) getActivity());
    }

    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isFirstLoadData) {
            isFirstLoadData = true;
            // The flag is set before the call, so a visibility change during the request cannot
            // start a second one.
            onRequestData();
        }
    }

    /**
     * A pager page whose isFirstLoadData was cleared (ClassActivity does so when the category
     * changes) loads again when it is shown.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isResumed is required, so a hint that comes before resume leaves the load to onResume.
        if (isVisibleToUser && isResumed() && !isFirstLoadData) {
            isFirstLoadData = true;
            onRequestData();
        }
    }

    /**
     * 加载更多Data数据
     */
    protected <T> void loadMoreData(BaseQuickAdapter adapter, MySwipeRefreshLayout mySwipeRefreshLayout, List<T> lists) {
        // Unlike the activity version, loadMoreComplete runs for every page, including the first,
        // and no empty view is set here.
        if (page == 1) {
            adapter.setNewData(lists);
            mySwipeRefreshLayout.setRefreshing(false);
        } else {
            adapter.addData(lists);
        }

        adapter.loadMoreComplete();
        // Fewer than 10 items means no further page, so load-more is turned off.
        if (lists.size() < 10) {
            adapter.loadMoreEnd();
        }
    }

}
