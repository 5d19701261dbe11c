/*
 * Wraps a subclass-built scrolling view in a vertical LinearLayout under a one-line text header
 * and turns a downward drag at its top into a refresh request. dispatchTouchEvent watches each
 * gesture before the children see it; startRefreshing marks the refreshing state, redraws the
 * header and calls the listener, and the owner must call onPullDownRefreshComplete to restore the
 * idle text. The header text always comes from showHeader, which joins the refreshing flag with
 * the last-updated label.
 */
package com.cmstopcloud.librarys.views.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.*;
import android.widget.*;

import com.xjmty.kzdqrmtzx.R;

public abstract class PullToRefreshBases<T extends View> extends LinearLayout {
    private final TextView headerView;
    private final T refreshableView;
    private OnRefreshListener<T> onRefreshListener;
    private CharSequence lastUpdatedLabel = "";
    private boolean isRefreshing;
    private float downY;

    public PullToRefreshBases(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        headerView = new TextView(context);
        // createRefreshableView runs inside this constructor, before any subclass constructor body
        // or field initializer, so an override may rely only on its Context argument.
        refreshableView = createRefreshableView(context);
        addView(headerView);
        addView(refreshableView, new LayoutParams(-1, -1));
        showHeader();
    }

    protected abstract T createRefreshableView(Context context);

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
    }

    public void setPullLoadEnabled(boolean enabled) {
    }

    public void setScrollLoadEnabled(boolean enabled) {
    }

    public void setLastUpdatedLabel(CharSequence label) {
        lastUpdatedLabel = label;
        showHeader();
    }

    public void doPullRefreshing(boolean smoothScroll, long delayMillis) {
        // Posting on the view's queue runs the refresh on the UI thread once delayMillis has
        // passed, not during this call.
        postDelayed(this::startRefreshing, delayMillis);
    }

    public void onPullDownRefreshComplete() {
        isRefreshing = false;
        showHeader();
    }

    public void onPullUpRefreshComplete() {
        onPullDownRefreshComplete();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The start point of each gesture is kept so that on release the drag length can be
        // measured: pressing at y 100 and lifting at 300 gives 200, past the 20-pixel threshold,
        // and refreshes only when the inner view cannot scroll further up.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP && !refreshableView.canScrollVertically(-1)
                && event.getY() - downY > 20) {
            startRefreshing();
        }
        // The event is still passed on, so the inner view scrolls and takes clicks as usual even
        // when a refresh started.
        return super.dispatchTouchEvent(event);
    }

    private void startRefreshing() {
        isRefreshing = true;
        showHeader();
        onRefreshListener.onPullDownToRefresh(this);
    }

    private void showHeader() {
        // The last-updated label goes in as the format argument of whichever string the refreshing
        // flag picks.
        headerView.setText(getContext().getString(isRefreshing ? R.string.refreshing : R.string.pull_to_refresh,
                lastUpdatedLabel));
    }

    public interface OnRefreshListener<V extends View> {
        void onPullDownToRefresh(PullToRefreshBases<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBases<V> refreshView);
    }
}
