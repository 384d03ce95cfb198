package com.fdy.common.base.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/** The stack of live activities (fed by lifecycle callbacks) and activity start/finish helpers. */
public class AppManager implements Application.ActivityLifecycleCallbacks {
    private static final AppManager INSTANCE = new AppManager();
    private final List<Activity> activities = new ArrayList<>();

    public static AppManager getAppManager() {
        return INSTANCE;
    }

    /** Called by BaseApp: a new application starts with an empty stack. */
    void register(Application app) {
        synchronized (activities) {
            activities.clear();
        }
        app.registerActivityLifecycleCallbacks(this);
    }

    /** The most recently created activity that is still alive, or null. */
    public Activity getTopActivity() {
        synchronized (activities) {
            for (int i = activities.size() - 1; i >= 0; i--) {
                if (!activities.get(i).isFinishing()) return activities.get(i);
            }
            return null;
        }
    }

    /** Starts from the top activity, or from the application context in a new task when there is none. */
    public void startActivity(Intent intent) {
        Activity top = getTopActivity();
        if (top != null) {
            top.startActivity(intent);
        } else {
            BaseApp.getContext().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    public void startActivity(Class<?> activityClass) {
        Activity top = getTopActivity();
        Context context = top != null ? top : BaseApp.getContext();
        startActivity(new Intent(context, activityClass));
    }

    /** Finishes every live instance of the class. */
    public void killActivity(Class<?> activityClass) {
        List<Activity> copy;
        synchronized (activities) {
            copy = new ArrayList<>(activities);
        }
        for (Activity a : copy) {
            if (a.getClass().equals(activityClass) && !a.isFinishing()) a.finish();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        synchronized (activities) {
            activities.add(activity);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        synchronized (activities) {
            activities.remove(activity);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
