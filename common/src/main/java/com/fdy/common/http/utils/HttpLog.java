package com.fdy.common.http.utils;

/** Logging of the HTTP layer: nothing turns it on, so a message goes nowhere. */
public class HttpLog {
    public static void i(String msg) {
    }
}
