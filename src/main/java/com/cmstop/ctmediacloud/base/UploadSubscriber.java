/*
 * Callbacks for a parsed result, upload progress in bytes, and failure.
 */
package com.cmstop.ctmediacloud.base;

public interface UploadSubscriber<T> {
    void onSuccess(T t);

    void onLoading(long total, long current);

    void onFailure(Throwable throwable);
}
