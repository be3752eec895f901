package com.torvero.xueweile.uikit.refreshlayout;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Header of a {@link BGARefreshLayout}: a bar whose text tells to pull, to release, or that the
 * refresh is running.
 */
public class BGANormalRefreshViewHolder {

    private final Context context;
    private final TextView headerView;
    private String pullDownRefreshText = "";
    private String releaseRefreshText = "";
    private String refreshingText = "";

    /**
     * isLoadingMoreEnabled: whether the layout shows its own loading-more footer. This layout has
     * none; load-more is left to the list's adapter.
     */
    public BGANormalRefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        this.context = context;
        headerView = new TextView(context);
        headerView.setGravity(Gravity.CENTER);
        headerView.setTextColor(0xFF999999);
        headerView.setTextSize(14);
    }

    public void setRefreshViewBackgroundColorRes(int colorRes) {
        headerView.setBackgroundColor(ContextCompat.getColor(context, colorRes));
    }

    public void setPullDownRefreshText(String text) {
        pullDownRefreshText = text;
    }

    public void setReleaseRefreshText(String text) {
        releaseRefreshText = text;
    }

    public void setRefreshingText(String text) {
        refreshingText = text;
    }

    View getRefreshHeaderView() {
        return headerView;
    }

    /**
     * Height of the header in pixels; pulling further than this starts a refresh on release.
     */
    int getHeaderHeight() {
        return (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    void changeToStatus(BGARefreshLayout.RefreshStatus status) {
        switch (status) {
            case PULL_DOWN:
                headerView.setText(pullDownRefreshText);
                break;
            case RELEASE_REFRESH:
                headerView.setText(releaseRefreshText);
                break;
            case REFRESHING:
                headerView.setText(refreshingText);
                break;
            default:
                headerView.setText(pullDownRefreshText);
                break;
        }
    }
}
