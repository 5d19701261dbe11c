package com.cmstop.cloud.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.*;

import com.xjmty.kzdqrmtzx.R;

public class LoadingView extends FrameLayout {
    private final ProgressBar progressBar;
    private final TextView messageView;
    private boolean isLoading;
    private OnFailedClickListener failedClickListener;

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.WHITE);
        setClickable(true);
        setVisibility(GONE);
        progressBar = new ProgressBar(context);
        messageView = new TextView(context);
        addView(progressBar, new LayoutParams(-2, -2, Gravity.CENTER));
        addView(messageView, new LayoutParams(-2, -2, Gravity.CENTER));
    }

    public void setFailedClickListener(OnFailedClickListener listener) {
        failedClickListener = listener;
    }

    public boolean isLoading() {
        return isLoading;
    }

    public void setIsLoading(boolean isLoading) {
        this.isLoading = isLoading;
    }

    public void startLoading() {
        show(true, R.string.no_content);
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
        messageView.setOnClickListener(v -> failedClickListener.onFailedClick());
    }

    private void show(boolean loading, int message) {
        isLoading = loading;
        setVisibility(VISIBLE);
        progressBar.setVisibility(loading ? VISIBLE : GONE);
        messageView.setVisibility(loading ? GONE : VISIBLE);
        messageView.setText(message);
        messageView.setOnClickListener(null);
    }

    public interface OnFailedClickListener {
        void onFailedClick();
    }
}
