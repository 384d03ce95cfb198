/*
 * Captures the full generic Type of T through an anonymous TypeToken subclass, for Gson.
 */
package com.jalvazo.yuhui.ext

import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

inline fun <reified T> genericType(): Type = object : TypeToken<T>() {}.type
