package com.cmstop.ctmediacloud.base;

import android.content.Context;

/**
 * Subscriber that passes a failure's Throwable message to onFailure(String) and ignores upload
 * progress.
 */
public abstract class CmsSubscriber<T> implements UploadSubscriber<T> {

    public CmsSubscriber(Context context) {
    }

    public abstract void onFailure(String errorMsg);

    @Override
    public void onFailure(Throwable throwable) {
        onFailure(throwable.getMessage());
    }

    @Override
    public void onLoading(long total, long current) {
    }
}
