/*
 * A FrameLayout that overlays a state on its own content. notifyUIStatus first creates the state
 * views on its first call. It then shows the view for the new status and hides the others. The
 * content children stay visible only for SUCCESS. The error and empty texts pass their status to
 * the refresh listener when tapped.
 */
package com.welrevel.znzi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Wraps a page's content and lays a state over it: loading, network error (tap to retry) or
 * no data. SUCCESS shows the content alone.
 */
public class UILoaderLayout extends FrameLayout {

    public enum UIStatus {
        LOADING, SUCCESS, NET_ERROR, DATA_EMPTY
    }

    /** Called when the user taps the error or empty state, with the state tapped. */
    public interface UILoaderIRefreshListener {
        void refresh(UIStatus uiStatus);
    }

    public interface RefreshListener extends UILoaderIRefreshListener {
    }

    /**
     * Starts as SUCCESS and without state views, so the content shows normally until
     * notifyUIStatus is first called.
     */
    private UIStatus mStatus = UIStatus.SUCCESS;
    private UILoaderIRefreshListener mRefreshListener;
    private View mLoadingView;
    private TextView mErrorView;
    private TextView mEmptyView;

    public UILoaderLayout(Context context) {
        this(context, null);
    }

    public UILoaderLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UILoaderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public UIStatus getUIStatus() {
        return mStatus;
    }

    public void setRefreshListener(UILoaderIRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void notifyUIStatus(UIStatus status) {
        // A null status is treated as SUCCESS.
        mStatus = status == null ? UIStatus.SUCCESS : status;
        ensureStateViews();
        mLoadingView.setVisibility(mStatus == UIStatus.LOADING ? VISIBLE : GONE);
        mErrorView.setVisibility(mStatus == UIStatus.NET_ERROR ? VISIBLE : GONE);
        mEmptyView.setVisibility(mStatus == UIStatus.DATA_EMPTY ? VISIBLE : GONE);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == mLoadingView || child == mErrorView || child == mEmptyView) continue;
            // Non-success states make the content INVISIBLE rather than GONE, so it keeps its size
            // and the layout doesn't collapse.
            child.setVisibility(mStatus == UIStatus.SUCCESS ? VISIBLE : INVISIBLE);
        }
    }

    private void ensureStateViews() {
        // Creates the state views once; they stay as children from then on.
        if (mLoadingView != null) return;
        LayoutParams center = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        ProgressBar progressBar = new ProgressBar(getContext());
        mLoadingView = progressBar;
        // Added after the content, so the FrameLayout draws them above it.
        addView(mLoadingView, center);
        mErrorView = stateText("网络异常，点击重试", UIStatus.NET_ERROR);
        mEmptyView = stateText("暂无数据", UIStatus.DATA_EMPTY);
    }

    private TextView stateText(String text, final UIStatus status) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setOnClickListener(v -> {
            // The listener is read at click time, so one set after the views were created still
            // receives the tap.
            if (mRefreshListener != null) mRefreshListener.refresh(status);
        });
        // Fills the whole layout, so a tap anywhere on the error or empty state counts.
        addView(tv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return tv;
    }
}
