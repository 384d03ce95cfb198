// Stand-in for RxLife (not served) with RxJava 2: as(owner) ends the subscription when the owner is destroyed
// (silently, without onComplete).
package com.rxjava.rxlife;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.Observable;
import io.reactivex.ObservableConverter;
import io.reactivex.disposables.Disposable;

public final class RxLife {
    /**
     * This stub's converter gives a plain Observable, unlike the real RxLife, whose as(owner)
     * gives its own ObservableLife type.
     */
    public static <T> ObservableConverter<T, Observable<T>> as(LifecycleOwner owner) {
        return upstream -> Observable.defer(() -> {
            Disposable[] subscription = new Disposable[1];
            LifecycleEventObserver observer = (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY && subscription[0] != null) subscription[0].dispose();
            };
            onMain(() -> owner.getLifecycle().addObserver(observer));
            return upstream
                    .doOnSubscribe(d -> subscription[0] = d)
                    .doFinally(() -> onMain(() -> owner.getLifecycle().removeObserver(observer)));
        });
    }

    private static void onMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else new Handler(Looper.getMainLooper()).post(r);
    }
}
