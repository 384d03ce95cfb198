/*
 * Narrows every Rx error to ApiException: the final onError(Throwable) converts through
 * handleException, so subclasses implement only the ApiException variant and may leave onNext and
 * onComplete empty.
 */
package com.fdy.common.http.subsciber;

import android.content.Context;

import com.fdy.common.http.exception.ApiException;

import io.reactivex.observers.DisposableObserver;

/** Observer of a request: every failure reaches {@link #onError(ApiException)} as an ApiException. */
public abstract class BaseSubscriber<T> extends DisposableObserver<T> {

    public BaseSubscriber() {
    }

    /**
     * The context is accepted but not kept.
     */
    public BaseSubscriber(Context context) {
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public final void onError(Throwable e) {
        onError(ApiException.handleException(e));
    }

    @Override
    public void onComplete() {
    }

    public abstract void onError(ApiException e);
}
