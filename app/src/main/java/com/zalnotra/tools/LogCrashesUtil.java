package com.zalnotra.tools;

import android.app.Activity;

/**
 * Crash reports of the classroom. No crash-report service is used, so the check does nothing.
 */
public class LogCrashesUtil {
    private static final LogCrashesUtil INSTANCE = new LogCrashesUtil();

    public static LogCrashesUtil getInstance() {
        return INSTANCE;
    }

    public void checkForCrashes(Activity activity, String appHash) {
    }
}
