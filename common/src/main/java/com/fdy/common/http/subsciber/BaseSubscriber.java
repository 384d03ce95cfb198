package com.fdy.common.http.subsciber;

import android.content.Context;

import com.fdy.common.http.exception.ApiException;
import com.fdy.common.http.utils.HttpLog;

import java.lang.ref.WeakReference;

import io.reactivex.observers.DisposableObserver;

/** Observer of a request: every failure reaches {@link #onError(ApiException)} as an ApiException. */
public abstract class BaseSubscriber<T> extends DisposableObserver<T> {
    protected WeakReference<Context> contextWeakReference;

    public BaseSubscriber() {
    }

    public BaseSubscriber(Context context) {
        if (context != null) contextWeakReference = new WeakReference<>(context);
    }

    @Override
    protected void onStart() {
        HttpLog.d("-->http is onStart");
    }

    @Override
    public void onNext(T t) {
        HttpLog.d("-->http is onNext");
    }

    @Override
    public final void onError(Throwable e) {
        HttpLog.e("-->http is onError: " + e);
        onError(ApiException.handleException(e));
    }

    @Override
    public void onComplete() {
        HttpLog.d("-->http is onComplete");
    }

    public abstract void onError(ApiException e);
}
