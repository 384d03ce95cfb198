package com.fdy.common.http;

import android.app.Application;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import io.reactivex.disposables.Disposable;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Global HTTP configuration (base URL, interceptors) and the OkHttp client built from it, plus the set of running
 * subscriptions that the app hands over.
 */
public final class EasyHttp {
    private static volatile EasyHttp instance;
    private static Application context;

    private final OkHttpClient.Builder builder = new OkHttpClient.Builder();
    private OkHttpClient client;
    private String baseUrl;
    /** Weak: a finished subscription nobody refers to any more drops out by itself. */
    private final Set<Disposable> subscriptions = Collections.newSetFromMap(new WeakHashMap<>());

    public static void init(Application app) {
        if (context != app) instance = null; // a new application (under tests, each test's) configures afresh
        context = app;
    }

    public static EasyHttp getInstance() {
        if (instance == null) {
            synchronized (EasyHttp.class) {
                if (instance == null) instance = new EasyHttp();
            }
        }
        return instance;
    }

    public EasyHttp setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public synchronized EasyHttp addInterceptor(Interceptor interceptor) {
        builder.addInterceptor(interceptor);
        client = null;
        return this;
    }

    public synchronized OkHttpClient getOkHttpClient() {
        if (client == null) client = builder.build();
        return client;
    }

    public void addSubscription(Disposable disposable) {
        if (disposable == null || disposable.isDisposed()) return;
        synchronized (subscriptions) {
            subscriptions.add(disposable);
        }
    }
}
