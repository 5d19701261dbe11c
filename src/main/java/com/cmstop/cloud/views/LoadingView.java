/*
 * Status label that covers content while loading, when there is nothing to show, or after a
 * failure, and is hidden otherwise. It starts hidden.
 */
package com.cmstop.cloud.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.xjmty.kzdqrmtzx.R;

public class LoadingView extends TextView {
    private boolean isLoading;
    private OnFailedClickListener failedClickListener;

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        setVisibility(GONE);
    }

    public void setFailedClickListener(OnFailedClickListener listener) {
        failedClickListener = listener;
    }

    /**
     * True only after startLoading or setIsLoading(true); stopLoading, showEmpty and showFailed
     * all set it false.
     */
    public boolean isLoading() {
        return isLoading;
    }

    public void setIsLoading(boolean isLoading) {
        this.isLoading = isLoading;
    }

    public void startLoading() {
        show(true, R.string.loading);
    }

    public void stopLoading() {
        isLoading = false;
        setVisibility(GONE);
    }

    public void showEmpty() {
        show(false, R.string.no_content);
    }

    public void showFailed() {
        show(false, R.string.load_failed);
        // The failed state is the only clickable one, because show clears the listener first and
        // this line sets it afterwards.
        setOnClickListener(v -> failedClickListener.onFailedClick());
    }

    private void show(boolean loading, int message) {
        isLoading = loading;
        setVisibility(VISIBLE);
        setText(message);
        // Clearing the listener here keeps a retry handler from an earlier failure off the loading
        // and empty states.
        setOnClickListener(null);
    }

    public interface OnFailedClickListener {
        void onFailedClick();
    }
}
