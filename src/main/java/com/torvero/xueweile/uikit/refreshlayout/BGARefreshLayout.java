package com.torvero.xueweile.uikit.refreshlayout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * Pull-to-refresh container: pulling the content down past the header's height and letting go
 * starts a refresh, which the delegate runs and ends with {@link #endRefreshing()}. It also asks the
 * delegate to load more when the list given to {@link #shouldHandleRecyclerViewLoadingMore} is
 * scrolled to its end.
 */
public class BGARefreshLayout extends LinearLayout {

    public enum RefreshStatus {
        IDLE, PULL_DOWN, RELEASE_REFRESH, REFRESHING
    }

    public interface BGARefreshLayoutDelegate {
        void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout);

        /**
         * @return true when the delegate loads more itself and wants the layout to wait for it
         */
        boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout);
    }

    private final int touchSlop;
    private BGARefreshLayoutDelegate delegate;
    private BGANormalRefreshViewHolder refreshViewHolder;
    private View headerView;
    private int headerHeight;
    private RecyclerView recyclerView;
    private RefreshStatus currentRefreshStatus = RefreshStatus.IDLE;
    private float downY = -1;

    public BGARefreshLayout(Context context) {
        this(context, null);
    }

    public BGARefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setDelegate(BGARefreshLayoutDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Puts the holder's header above the content, hidden until pulled.
     */
    public void setRefreshViewHolder(BGANormalRefreshViewHolder refreshViewHolder) {
        if (headerView != null) {
            removeView(headerView);
        }
        this.refreshViewHolder = refreshViewHolder;
        headerView = refreshViewHolder.getRefreshHeaderView();
        headerHeight = refreshViewHolder.getHeaderHeight();
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight);
        lp.topMargin = -headerHeight;
        addView(headerView, 0, lp);
        changeStatus(currentRefreshStatus);
    }

    /**
     * Makes the layout watch this list: pulling starts only while it is at its top, and scrolling
     * it to its end asks the delegate to load more.
     */
    public void shouldHandleRecyclerViewLoadingMore(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !rv.canScrollVertically(1)
                        && currentRefreshStatus != RefreshStatus.REFRESHING && delegate != null) {
                    delegate.onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout.this);
                }
            }
        });
    }

    public RefreshStatus getCurrentRefreshStatus() {
        return currentRefreshStatus;
    }

    /**
     * Shows the header and starts a refresh, as a pull does.
     */
    public void beginRefreshing() {
        if (currentRefreshStatus == RefreshStatus.REFRESHING) {
            return;
        }
        setHeaderOffset(0);
        changeStatus(RefreshStatus.REFRESHING);
        if (delegate != null) {
            delegate.onBGARefreshLayoutBeginRefreshing(this);
        }
    }

    /**
     * Ends the running refresh and hides the header.
     */
    public void endRefreshing() {
        if (currentRefreshStatus != RefreshStatus.REFRESHING) {
            return;
        }
        changeStatus(RefreshStatus.IDLE);
        setHeaderOffset(-headerHeight);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (headerView == null || currentRefreshStatus == RefreshStatus.REFRESHING) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (downY >= 0 && ev.getY() - downY > touchSlop && !contentCanScrollUp()) {
                    return true;
                }
                break;
            default:
                downY = -1;
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (headerView == null || currentRefreshStatus == RefreshStatus.REFRESHING) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (downY < 0) {
                    downY = ev.getY();
                }
                // half the finger's way, so the header follows with some resistance
                int pull = (int) Math.max(0, (ev.getY() - downY) / 2);
                setHeaderOffset(pull - headerHeight);
                changeStatus(pull >= headerHeight ? RefreshStatus.RELEASE_REFRESH
                        : pull > 0 ? RefreshStatus.PULL_DOWN : RefreshStatus.IDLE);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                downY = -1;
                if (currentRefreshStatus == RefreshStatus.RELEASE_REFRESH) {
                    beginRefreshing();
                } else {
                    changeStatus(RefreshStatus.IDLE);
                    setHeaderOffset(-headerHeight);
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private boolean contentCanScrollUp() {
        if (recyclerView != null) {
            return recyclerView.canScrollVertically(-1);
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView) {
                return child.canScrollVertically(-1);
            }
        }
        return false;
    }

    private void setHeaderOffset(int topMargin) {
        if (headerView == null) {
            return;
        }
        LayoutParams lp = (LayoutParams) headerView.getLayoutParams();
        lp.topMargin = topMargin;
        headerView.setLayoutParams(lp);
    }

    private void changeStatus(RefreshStatus status) {
        currentRefreshStatus = status;
        if (refreshViewHolder != null) {
            refreshViewHolder.changeToStatus(status);
        }
    }
}
