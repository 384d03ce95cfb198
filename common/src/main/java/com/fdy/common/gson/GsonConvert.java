/*
 * Holds a single Gson instance, created once; create() returns it and fromJson uses it for every
 * parse.
 */
package com.fdy.common.gson;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/** The shared Gson instance. */
public class GsonConvert {
    private static final Gson GSON = new Gson();

    public static Gson create() {
        return GSON;
    }

    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
