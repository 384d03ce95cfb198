package com.fdy.common.http.utils;

import android.util.Log;

/** Logging of the HTTP layer, on only when EasyHttp.debug(...) turned it on. */
public class HttpLog {
    public static String tag = "EasyHttp";
    public static boolean enabled = false;

    public static void i(String msg) {
        if (enabled) Log.i(tag, String.valueOf(msg));
    }

    public static void d(String msg) {
        if (enabled) Log.d(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        if (enabled) Log.e(tag, String.valueOf(msg));
    }
}
