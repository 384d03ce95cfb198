package com.fdy.common.base.app;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Base Application: static access to the instance and a main-thread handler; feeds AppManager. */
public class BaseApp extends Application {
    private static BaseApp instance;
    private static Handler handler;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppManager.getAppManager().register(this);
    }

    @SuppressWarnings("unchecked")
    public static <T extends BaseApp> T me() {
        return (T) instance;
    }

    public static Context getContext() {
        return instance;
    }

    public static synchronized Handler handler() {
        if (handler == null) handler = new Handler(Looper.getMainLooper());
        return handler;
    }

    /** Runs at once on the main thread, otherwise posts to it. */
    public void runOnUiThread(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            handler().post(action);
        }
    }
}
