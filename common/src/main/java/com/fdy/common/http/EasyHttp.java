package com.fdy.common.http;

import android.app.Application;
import android.content.Context;

import com.fdy.common.http.utils.HttpLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Global HTTP configuration (base URL, interceptors, common headers, timeouts) and the OkHttp client built from
 * it, plus the set of running subscriptions so that they can all be cancelled.
 */
public final class EasyHttp {
    private static volatile EasyHttp instance;
    private static Application context;

    private final OkHttpClient.Builder builder = new OkHttpClient.Builder();
    private OkHttpClient client;
    private String baseUrl;
    private final Map<String, String> commonHeaders = new LinkedHashMap<>();
    private int retryCount;
    /** Weak: a finished subscription nobody refers to any more drops out by itself. */
    private final Set<Disposable> subscriptions = Collections.newSetFromMap(new WeakHashMap<>());

    public static void init(Application app) {
        if (context != app) instance = null; // a new application (under tests, each test's) configures afresh
        context = app;
    }

    public static Context getContext() {
        return context;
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

    /** Headers sent with every request (a request's own header of the same name wins). */
    public synchronized EasyHttp addCommonHeaders(Map<String, String> headers) {
        commonHeaders.putAll(headers);
        return this;
    }

    public synchronized Map<String, String> getCommonHeaders() {
        return new LinkedHashMap<>(commonHeaders);
    }

    public synchronized EasyHttp setConnectTimeout(long millis) {
        builder.connectTimeout(millis, TimeUnit.MILLISECONDS);
        client = null;
        return this;
    }

    public synchronized EasyHttp setReadTimeOut(long millis) {
        builder.readTimeout(millis, TimeUnit.MILLISECONDS);
        client = null;
        return this;
    }

    public synchronized EasyHttp setWriteTimeOut(long millis) {
        builder.writeTimeout(millis, TimeUnit.MILLISECONDS);
        client = null;
        return this;
    }

    /** How often a request that failed for network reasons is tried again (default 0). */
    public EasyHttp setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public EasyHttp debug(String tag, boolean enabled) {
        HttpLog.tag = tag;
        HttpLog.enabled = enabled;
        return this;
    }

    public EasyHttp debug(String tag) {
        return debug(tag, true);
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

    public void cancelSubscription(Disposable disposable) {
        if (disposable == null) return;
        synchronized (subscriptions) {
            subscriptions.remove(disposable);
        }
        disposable.dispose();
    }

    /** Cancels every running subscription (e.g. on logout). */
    public void clearSubscription() {
        List<Disposable> all;
        synchronized (subscriptions) {
            all = new ArrayList<>(subscriptions);
            subscriptions.clear();
        }
        for (Disposable d : all) d.dispose();
    }
}
